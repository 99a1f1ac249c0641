/*
 * Routes results loaded by the clean model for DCResultActivity, chosen by kind. Kind 0 refreshes
 * one result row. Kind 1 opens CleanSelectActivity for an item with a positive size, copying its
 * items into the shared ItemRegistry first; otherwise it opens the no-rubbish screen. Any other
 * kind updates the progress text.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.content.Intent

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import app.pending.ItemRegistry
import cleanup.overview.CleanOverviewItem

class ResultUpdateHandler(val activity: DCResultActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val activity = activity
        when (kind) {
            0 -> {
                val value = p1 as CleanOverviewItem
                activity.updateResultItem(value)
                return Unit
            }
            1 -> {
                val value = p1 as CleanOverviewItem
                // Only a positive size opens the selection screen; zero or less goes to the
                // no-rubbish screen. The clean type sent is App.launchCounter, not the item's
                // title.
                if (value.totalPhotosSize > 0L) {
                    val holder = ItemRegistry.getInstance()
                    val items = value.items
                    val mediaList = holder.items
                    // Clearing before addAll leaves the registry holding exactly this item's list
                    // when CleanSelectActivity starts.
                    mediaList.clear()
                    mediaList.addAll(items)
                    val cleanType = App.launchCounter
                    val intent = Intent(activity, CleanSelectActivity::class.java)
                    intent.putExtra("clean_type", cleanType)
                    intent.putExtra("PARAM_FROM_NOTIFICATION", false)
                    intent.putExtra("clean_select_activity_from_deep_clean", true)
                    // The result returns with request code 8888.
                    activity.startActivityForResult(intent, 8888)
                } else {
                    activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
                }
                return Unit
            }
            else -> {
                val value = p1 as Int
                activity.progress = value
                // The same tenths scaling as the other handlers: 55 shows as 5.
                activity.getBinding().progressText.text = (value / 10).toString()
                return Unit
            }
        }
    }
}
