/*
 * Moves two fragment callbacks onto the UI thread and does nothing once the fragment has no
 * activity; onRefreshComplete posts the recovery-email dialog action and onDragStateChange posts a
 * DelayedTask carrying the drag flag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.ui.fragments.DelayedTask

class FragmentUiPoster(val fragment: BaseLockFragment<ViewBinding>) {

    fun onRefreshComplete() {
        val activity = fragment.activity
        if (activity != null) {
            activity.runOnUiThread(FragmentAction(fragment, 0))
        }
    }

    fun onDragStateChange(isDragging: Boolean) {
        val activity = fragment.activity
        if (activity != null) {
            activity.runOnUiThread(DelayedTask(fragment, isDragging, 1))
        }
    }
}
