package app.events

import crash.CrashReporter

/** Records a caught exception with the crash reporter, so it shows up without crashing the app. */
object CrashLogger {
    @JvmStatic
    fun log(e: Throwable) {
        e.printStackTrace()
        CrashReporter.getInstance().recordException(e)
    }
}
