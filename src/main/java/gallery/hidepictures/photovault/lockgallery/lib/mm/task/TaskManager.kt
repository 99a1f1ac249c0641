/*
 * A process-wide lifecycle observer that holds tasks back until its owner starts. While started is
 * false, TaskHelper queues tasks in pendingTasks. onStart sets started, moves the queue out under
 * the write lock, releases the lock and then runs the moved tasks in ItemComparator order. onStop
 * clears started so that tasks queue again, and onDestroy sets destroyed, after which TaskHelper
 * drops new tasks.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.task

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.query.ItemComparator
import app.media.query.TaskHandle
import java.util.concurrent.locks.ReentrantReadWriteLock

class TaskManager private constructor() : DefaultLifecycleObserver {
    val lock: ReentrantReadWriteLock.WriteLock = ReentrantReadWriteLock().also { it.readLock() }.writeLock()
    val pendingTasks: MutableList<TaskHandle> = mutableListOf()
    val tasksByTag: MutableMap<String, TaskHandle> = mutableMapOf()
    var started = false
    var destroyed = false

    companion object {
        @Volatile
        private var instance: TaskManager? = null

        /**
         * This is double-checked locking: the volatile read skips synchronization once an instance
         * exists, and the second check inside synchronized stops two racing threads from each
         * creating one.
         */
        fun getInstance(): TaskManager {
            return instance ?: synchronized(this) {
                instance ?: TaskManager().also { created: TaskManager ->
                    instance = created
                }
            }
        }

        fun runTask(task: TaskHandle) {
            val status = TaskStatus.PENDING
            val startTime = System.currentTimeMillis()

            // On success the task completes with null, null and 10. On failure it completes with
            // its callback, the exception and 1. The exception is logged and not rethrown, so one
            // failing task does not stop the others from running.
            try {
                task.owner.invoke()
                TaskHandle.complete(task, null, null, 10)
            } catch (e: Exception) {
                Log.e(
                    "TaskManager",
                    "Task " + "task_toast_complete" + " execution failed",
                    e
                )
                TaskHandle.complete(task, task.callback, e, 1)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        lock.lock()

        val remainingTasks = try {
            val tasks = pendingTasks.toMutableList()
            pendingTasks.removeAll(tasks)

            for (task in tasks) {
                tasksByTag.remove("task_toast_complete")
            }
            tasks
        } finally {
            lock.unlock()
        }
        remainingTasks.size

        for (task in remainingTasks.sortedWith(ItemComparator(0))) {
            runTask(task)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroyed = true
    }
}
