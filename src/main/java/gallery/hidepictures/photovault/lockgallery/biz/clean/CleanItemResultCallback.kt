/*
 * Handles a fetched category result. It first cancels the pending cleanAction when told to,
 * dismisses the scan dialog and flags the fragment for removal. Then it opens the selection screen
 * (request 8888) with the entries placed in SelectedItemsHolder, or opens the empty-state page
 * when the size is 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.content.Intent
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import selection.SelectedItemsHolder

class CleanItemResultCallback(private val removeTimeout: Boolean, private val activity: CleanResultActivity, private val cleanType: Int) : (Any?) -> Unit {

    override operator fun invoke(context: Any?) {
        // A null or non-CleanOverviewItem value throws here.
        val item = context as CleanOverviewItem
        // Only the callback created with true removes the delayed cleanAction, so a late or
        // missing result leaves that fallback in place.
        if (removeTimeout) {
            ThreadUtils.handler.removeCallbacks(activity.cleanAction)
        }
        val progress = activity.scanDialog
        if (progress != null) {
            progress.dismiss()
        }
        activity.needsFragmentRemoval = true
        // A total photo size of 0 or less means nothing to select, so the else branch opens the
        // empty-state page.
        if (item.totalPhotosSize > 0L) {
            val holder = SelectedItemsHolder.get()
            val items = item.items
            // Clearing before adding leaves the shared holder with only this result's entries.
            holder.selectedItems.clear()
            holder.selectedItems.addAll(items)
            activity.lastDataSize = items.size
            val fromNotification = activity.fromNotification
            val intent = Intent(activity, CleanSelectActivity::class.java)
            intent.putExtra("clean_type", cleanType)
            intent.putExtra("PARAM_FROM_NOTIFICATION", fromNotification)
            intent.putExtra("clean_select_activity_from_deep_clean", false)
            activity.startActivityForResult(intent, 8888)
        } else {
            activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
        }
    }
}
