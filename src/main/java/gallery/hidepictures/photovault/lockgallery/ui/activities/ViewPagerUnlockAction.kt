/*
 * Unlock click action: it records daily usage and analytics events, then, if there is a current
 * medium and the activity is not finishing, launches unlockFileV2 in the activity's
 * lifecycleScope.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import analytics.UsageTracker
import kotlinx.coroutines.launch

class ViewPagerUnlockAction(private val activity: ViewPagerActivity) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        UsageTracker.trackDailyUsage()
        activity.viewModel.trackPvPhotoUnlockClick(
            activity.getCurrentFragment(),
            activity.isPrivate,
            activity.isRecycleBinMode()
        )
        activity.logPrivateVideoEvent("privideo_detail_unlock")
        // The analytics above are recorded even when there is no current medium and the action
        // returns here.
        val currentMedium = activity.getCurrentMedium() ?: return
        if (!activity.isFinishing()) {
            activity.lifecycleScope.launch {
                activity.unlockFileV2(currentMedium)
            }
        }
    }
}
