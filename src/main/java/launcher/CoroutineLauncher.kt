package launcher

import analytics.Analytics
import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the screens' coroutines (the Java code's form of `scope.launch`) and takes the failures
 * and events of background work: failures go to [CrashReporter], events to [Analytics].
 */
object CoroutineLauncher {
    /** The reporter that background work logs its breadcrumbs and failures to. */
    @JvmStatic
    fun getInstance(): CrashReporter = CrashReporter.getInstance()

    @JvmStatic
    fun instance(): CrashReporter = CrashReporter.getInstance()

    @JvmStatic
    fun getLogger(): CrashReporter = CrashReporter.getInstance()

    /** A fresh parent job for a scope whose children fail on their own. */
    @JvmStatic
    fun newContext(): CoroutineContext = SupervisorJob()

    /**
     * Launches [block] in [scope]; a null [context] or [start] means none and DEFAULT. [mask] is
     * the Java callers' mark of which arguments they left to their defaults.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = launch(scope, context, start, block, mask)

    /** A failure of a coroutine, recorded as a non-fatal. */
    @JvmStatic
    fun handleError(error: Throwable?) = CrashReporter.getInstance().recordException(error)

    @JvmStatic
    fun logException(error: Throwable?) = CrashReporter.getInstance().recordException(error)

    @JvmStatic
    fun logEvent(category: String?, label: String?) = Analytics.send(null, category, Analytics.ACTION, label)
}
