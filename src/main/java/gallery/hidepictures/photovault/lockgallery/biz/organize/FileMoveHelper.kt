/*
 * Observes a lifecycle and does its own work only on destroy, where it launches a task on BizScope
 * whose body throws a NullPointerException at once. Every other callback just forwards to the
 * default implementation.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gallery.hidepictures.photovault.lockgallery.biz.BizScope

class FileMoveHelper : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The exception is raised inside the launched task, so what happens to it depends on
        // BizScope.launchTask.
        BizScope.launchTask {
            // The lock this cleanup runs under is never set, so the task fails right away
            throw NullPointerException()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
