/*
 * Runs the prepare phase of one startup task as a suspend function value, logging entry and
 * returning the time prepare() took, measured by the manager.
 */
package gallery.hidepictures.photovault.lockgallery.lib.startup

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import tasks.StartupTask

internal class AppStartupTaskManagerExecuteTaskPrepareResultClosure1x1(
    private val manager: AppStartupTaskManager,
    private val taskName: String,
    private val task: StartupTask<*>
) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {
        // A monotonic nanosecond clock, so the measured time is unaffected by wall-clock changes.
        val start = SystemClock.elapsedRealtimeNanos()
        manager.logMessage("[$taskName] enter prepare phase")
        task.prepare()
        return manager.elapsedMillis(start)
    }
}
