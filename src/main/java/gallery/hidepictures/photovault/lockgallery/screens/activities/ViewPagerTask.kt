/*
 * Carries work back to a ViewPagerActivity. Kind 0 finishes progress, starts a database cleanup,
 * hands the Medium list to handleGotMedia and logs an analytics event; any other kind locks the
 * medium whose path is the payload.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.launch
import app.analytics.AnalyticsConstants
import java.io.Serializable

class ViewPagerTask(val activity: ViewPagerActivity, val payload: Serializable, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            // Sets the progress dialog to 1 of 1 before dismissing it; the cleanup runs in the
            // activity's lifecycle scope, concurrently with the handoff below.
            0 -> {
                activity.progressDialog?.updateProgress(1, 1)
                activity.progressDialog?.dismissSafely()
                activity.lifecycleScope.launch {
                    activity.removeDeletedFromDatabase()
                }
                @Suppress("UNCHECKED_CAST")
                ViewPagerActivity.handleGotMedia(activity, payload as ArrayList<Medium>, false, 28)
                when (activity.isPrivate) {
                    true -> AnalyticsConstants.openLockManage()
                    else -> AnalyticsConstants.openManage()
                }
            }

            else -> {
                // For non-zero kinds the payload must be a String path; any other type throws a
                // ClassCastException here.
                payload as String
                activity.lockCurrentMedium(payload)
            }
        }
    }
}
