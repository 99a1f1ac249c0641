package logging

import crash.CrashReporter

/** Gives the logger that background work reports its failures and breadcrumbs to. */
object CoroutineLauncher {
    @JvmStatic
    fun getLogger(): CrashReporter = CrashReporter.getInstance()
}
