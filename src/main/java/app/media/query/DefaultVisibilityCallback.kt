package app.media.query

import android.util.Log

/**
 * The error callback of a queued task ([TaskHandle]): it is told the exception a task threw and
 * writes it to the log under the task's kind ([kind] 0: the "task complete" toast).
 */
class DefaultVisibilityCallback(val kind: Int) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        val task = when (kind) {
            0 -> "task_toast_complete"
            else -> "task_$kind"
        }
        Log.e("TaskManager", "Task $task failed", e)
    }
}
