/*
 * Builds a normal-priority TaskHandle and hands it to the shared TaskManager. Once the manager is
 * destroyed, the task is dropped. Otherwise, while holding the manager's lock, the task runs at
 * once if the manager is started, or is queued and indexed under the tag task_toast_complete.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.task

import android.content.Context
import app.dispatch.RadioInitializer
import app.dispatch.SwitchSupplier2
import app.media.query.DefaultVisibilityCallback
import app.media.query.TaskHandle

object TaskHelper {
    fun enqueueToast(context: Context) {
        val taskManager = TaskManager.getInstance()
        val task = TaskHandle(
            TaskPriority.NORMAL,
            { SwitchSupplier2(RadioInitializer(context, 1), 2).invoke() },
            DefaultVisibilityCallback(0)
        )

        enqueueTask(taskManager, task)
    }

    private fun enqueueTask(taskManager: TaskManager, task: TaskHandle) {
        if (!taskManager.destroyed) {
            val lock = taskManager.lock
            lock.lock()

            try {
                if (taskManager.started) {
                    TaskManager.runTask(task)
                } else {
                    // Queued tasks are run later by TaskManager.onStart, which empties both this
                    // list and the tag map.
                    taskManager.pendingTasks.add(task)
                    taskManager.tasksByTag.put("task_toast_complete", task)
                }
            } finally {
                lock.unlock()
            }
        }
    }
}
