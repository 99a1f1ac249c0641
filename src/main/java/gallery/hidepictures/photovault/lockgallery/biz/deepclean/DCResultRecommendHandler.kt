/*
 * Callback for recommended clean items in DCResultActivity. Mode 0 passes the item to the
 * activity's updateItem. Any other mode opens a screen: an item with a positive size puts its
 * ThumbnailItem groups into the shared ItemRegistry and starts CleanSelectActivity with request
 * 8888. An item with size zero or less opens CleanNotRubbishActivity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import app.feedback.CleanItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import app.pending.ItemRegistry

class DCResultRecommendHandler(val activity: DCResultActivity, val mode: Int) :
    Function1<CleanItem, Unit> {

    override fun invoke(cleanItem: CleanItem) {
        when (mode) {
            0 -> {
                activity.updateItem(cleanItem)
            }

            else -> {
                if (cleanItem.size > 0) {
                    val itemRegistry = ItemRegistry.getInstance()
                    val queuedItems = itemRegistry.items
                    queuedItems.clear()
                    // Only ThumbnailItem groups are kept and other group types are dropped, unlike
                    // the click handler, which copies all groups.
                    queuedItems.addAll(cleanItem.groups.filterIsInstance<ThumbnailItem>())
                    // The clean type always comes from App.launchCounter, never from the item
                    // itself.
                    val cleanType = App.launchCounter
                    val intent = Intent(activity, CleanSelectActivity::class.java)
                    intent.putExtra("clean_type", cleanType)
                    intent.putExtra("PARAM_FROM_NOTIFICATION", false)
                    intent.putExtra("clean_select_activity_from_deep_clean", true)
                    activity.startActivityForResult(intent, 8888)
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            CleanNotRubbishActivity::class.java
                        )
                    )
                }
            }
        }
    }
}
