/*
 * Handles a fetched clean item on the result activity. It may first cancel the pending clean
 * action, then dismisses the scan dialog. It then either hands the item's groups over through
 * ItemRegistry and opens the select screen for a result, or opens the nothing-to-clean screen.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.content.Intent
import app.feedback.CleanItem
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import app.pending.ItemRegistry

class CleanSelectLauncher(
    private val cancelPending: Boolean,
    private val activity: CleanResultActivity,
    private val cleanType: Int
) : (CleanItem) -> Unit {

    override fun invoke(cleanItem: CleanItem) {
        // With cancelPending false, as CleanHomeCallback passes, activity.cleanAction stays
        // posted.
        if (cancelPending) {
            ThreadUtils.mainHandler.removeCallbacks(activity.cleanAction)
        }
        activity.scanDialog?.dismiss()
        activity.needsFragmentRemoval = true
        if (cleanItem.totalSize > 0L) {
            val mediaList = cleanItem.groups
            val queuedItems = ItemRegistry.getInstance().items
            // The registry list is cleared first, so only this item's groups remain; the groups go
            // through the registry, not through the intent.
            queuedItems.clear()
            queuedItems.addAll(mediaList)
            activity.lastDataSize = mediaList.size
            val fromNotification = activity.fromNotification
            val intent = Intent(activity, CleanSelectActivity::class.java)
            intent.putExtra("clean_type", cleanType)
            intent.putExtra("PARAM_FROM_NOTIFICATION", fromNotification)
            intent.putExtra("clean_select_activity_from_deep_clean", false)
            // The result comes back under request code 8888. A totalSize of zero takes the else
            // branch.
            activity.startActivityForResult(intent, 8888)
        } else {
            activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
        }
    }
}
