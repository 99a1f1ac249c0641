package gallery.hidepictures.photovault.lockgallery.lib.startup

import tasks.StartupTask

/**
 * Hands a start-up task's [result] to its onResult on the main thread, and logs the task's whole
 * time from [startTime] (elapsedRealtimeNanos when the task started, prepare phase included).
 * An exception from onResult is logged and reported to the task's onError.
 */
internal class StartupResultRunnable(
    private val taskName: String,
    private val task: StartupTask<*>,
    private val result: Any,
    private val startTime: Long
) : Runnable {

    override fun run() {
        try {
            @Suppress("UNCHECKED_CAST")
            (task as StartupTask<Any>).onResult(result)
            AppStartupTaskManager.logMessage(
                "[$taskName] task completed, total cost: ${AppStartupTaskManager.elapsedMillis(startTime)} ms"
            )
        } catch (e: Exception) {
            AppStartupTaskManager.logException("[$taskName] onResult callback execution failed: ${e.message}", e)
            task.runCatching { onError(StartUpException(taskName, "result", e)) }
        }
    }
}
