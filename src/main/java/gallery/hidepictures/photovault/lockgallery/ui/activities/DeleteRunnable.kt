/*
 * Runnable from the pager screen that either finishes a delete (kind 0) or copies to a folder (any
 * other kind). payload is cast to whatever that kind needs.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import analytics.AnalyticsConstants
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.launch
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityHandleDeletionClosure2x1x1
import java.io.Serializable

class DeleteRunnable(
    val activity: ViewPagerActivity,
    val payload: Serializable,
    val kind: Int
) :
    Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                // Progress is marked complete before the dialog closes. Then the deletion
                // coroutine starts on the activity's lifecycle scope, and the remaining media in
                // payload go to handleGotMedia.
                activity.progressDialog?.updateProgress(1, 1)
                activity.progressDialog?.dismissSafely()

                // Launch delete job
                activity.lifecycleScope.launch(block = ViewPagerActivityHandleDeletionClosure2x1x1(activity))

                activity.handleGotMedia(
                    payload as ArrayList<Medium>,
                    false
                )
                // Private and regular deletes are counted as separate analytics events.
                if (activity.isPrivate) {
                    AnalyticsConstants.logPrivateDelete()
                } else {
                    AnalyticsConstants.logDelete()
                }
            }

            else -> {
                // For this kind, payload must be the destination folder path as a String.
                activity.copyToFolder(payload as String)
            }
        }
    }
}
