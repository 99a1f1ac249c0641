/*
 * Holds a task's priority, owner function and failure callback, and makes sure completion is
 * handled at most once. The static complete method checks and sets the volatile finished flag
 * while holding the handle's monitor, so only the first caller gets past it. That caller then
 * invokes the callback, and only when an exception was given. Exceptions thrown by the callback
 * are logged rather than propagated. ItemComparator mode 0 orders handles by the priority stored
 * here.
 */
package app.media.query;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskPriority;
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskStatus;

public final class TaskHandle {

    public final TaskPriority priority;
    public final Function0<?> owner;
    public final DefaultVisibilityCallback callback;

    /**
     * Set only inside complete while holding the handle's lock; volatile makes the true value
     * visible to other threads.
     */
    public volatile boolean finished;

    public TaskHandle(
            TaskPriority priority,
            Function0<?> owner,
            DefaultVisibilityCallback callback
    ) {
        this.priority = priority;
        this.owner = owner;
        this.callback = callback;
        TaskStatus status = TaskStatus.PENDING;
        System.currentTimeMillis();
    }

    // Bit 2 of the mask drops the callback, bit 8 drops the exception.
    public static void complete(
            TaskHandle taskHandle,
            DefaultVisibilityCallback defaultVisibilityCallback,
            Exception exc,
            int i
    ) {
        if ((i & 2) != 0) {
            defaultVisibilityCallback = null;
        }
        if ((i & 8) != 0) {
            exc = null;
        }
        // Locking the handle makes the check and the set one atomic step. When two threads
        // complete at once, exactly one proceeds and the other returns here.
        synchronized (taskHandle) {
            if (taskHandle.finished) return;
            taskHandle.finished = true;
        }
        System.currentTimeMillis();
        try {
            // A mask of 10 sets both bits 2 and 8, so the handle is only marked finished and
            // nothing is invoked. A null exception never reaches the callback.
            if (exc != null) {
                // Call the error-specific callback on failure
                TaskStatus status = TaskStatus.PENDING;
                if (defaultVisibilityCallback != null) {
                    defaultVisibilityCallback.invoke(exc);
                }
            } else {
                TaskStatus status = TaskStatus.PENDING;
            }
        } catch (Exception e) {
            Log.e("TaskManager", "Callback execution failed for task ".concat("task_toast_complete"), e);
        }
    }
}
