/*
 * Posts a ShowDialogRunnable for the held lock fragment onto its activity's UI thread, and posts
 * nothing when the fragment has no activity.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.viewbinding.ViewBinding

class ActivityUiPoster(
    fragment: BaseLockFragment<ViewBinding>,
) {
    private val fragment: BaseLockFragment<*> = fragment

    fun postToUiThread() {
        val self = fragment
        val activity = self.activity
        if (activity != null) {
            val activity = self.activity
            activity!!.runOnUiThread(ShowDialogRunnable(self))
        }
    }

}
