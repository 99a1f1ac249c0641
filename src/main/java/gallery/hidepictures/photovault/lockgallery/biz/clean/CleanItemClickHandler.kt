/*
 * Handles clicks on rows of the clean result screen. Kind 0 is a category tap: it reports
 * analytics by title, then picks one of four routes. A selected row opens a "nothing to clean"
 * page or the selection screen. The three App categories start a timed fetch. Any other title adds
 * or re-shows a single scan fragment. Every other kind applies an updated row to the adapter and
 * reports the bin row at most once. The routes depend on the activity's scanFragment, cleanAction,
 * lastDataSize and cleanCount.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import analytics.reportCleanEvent
import android.content.Intent
import android.os.Bundle
import app.feedback.CleanItem
import app.pending.ItemRegistry
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity

class CleanItemClickHandler(private val activity: CleanResultActivity, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // A null or non-CleanItem argument throws here (CleanAdapter hands its row's CleanItem).
                val item = item as CleanItem
                // The title resource id works as the category key: it picks the analytics tag,
                // becomes the "clean_type" extra and is the fetch type.
                val type = item.titleResId
                if (type == R.string.clean_photo_manager_similarphoto) {
                    reportCleanEvent("clean_home", "action", "clean_similar_click")
                } else if (type == R.string.clean_photo_manager_screenshot) {
                    reportCleanEvent("clean_home", "action", "clean_screenshot_click")
                } else if (type == R.string.clean_photo_manager_big_vieos) {
                    reportCleanEvent("clean_home", "action", "clean_bigvideo_click")
                } else if (type == R.string.clean_photo_manager_big_bin) {
                    reportCleanEvent("clean_home", "action", "clean_bin_click")
                }
                // A selected row skips fetching and scanning; a total size of 0 means nothing to
                // clean, so only the empty-state page opens.
                if (item.selected) {
                    if (item.totalSize == 0L) {
                        activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
                        return
                    }
                    // The shared registry is emptied and refilled before launch, so
                    // CleanSelectActivity gets only this item's entries.
                    val holder = ItemRegistry.getInstance()
                    val items = item.groups
                    holder.items.clear()
                    holder.items.addAll(items)
                    // Records how many entries were handed to the selection screen.
                    activity.lastDataSize = items.size
                    val fromNotification = activity.fromNotification
                    val intent = Intent(activity, CleanSelectActivity::class.java)
                    intent.putExtra("clean_type", type)
                    intent.putExtra("PARAM_FROM_NOTIFICATION", fromNotification)
                    intent.putExtra("clean_select_activity_from_deep_clean", false)
                    // Request code 8888 is the same one CleanSelectLauncher uses, so both
                    // routes return through one result path.
                    activity.startActivityForResult(intent, 8888)
                    return
                }
                // These three categories are loaded through cleanModel instead of the scan
                // fragment.
                if (type == App.screenshotTitleResId || type == App.largeFilesTitleResId || type == App.allMediaTitleResId) {
                    // cleanAction runs only if fetchData has not answered within 300 ms, because
                    // the callback built with true removes it on arrival.
                    ThreadUtils.handler.postDelayed(activity.cleanAction, 300L)
                    activity.cleanModel.fetchData(type, CleanSelectLauncher(true, activity, type))
                } else if (activity.scanFragment == null) {
                    val bundle = Bundle()
                    val fragment = CleanScanFragment()
                    bundle.putInt("titleResId", type)
                    fragment.setArguments(bundle)
                    activity.scanFragment = fragment
                    val manager = activity.getSupportFragmentManager()
                    val transaction = manager.beginTransaction()
                    transaction.add(R.id.cl_main, activity.scanFragment!!, "CleanScanFragment")
                    // commitAllowingStateLoss lets the add go through even after the activity
                    // state was saved.
                    transaction.commitAllowingStateLoss()
                } else {
                    val manager = activity.getSupportFragmentManager()
                    val transaction = manager.beginTransaction()
                    transaction.show(activity.scanFragment!!)
                    transaction.commit()
                }
            }
            else -> {
                // A null value is ignored.
                val updated = item as CleanItem?
                if (updated != null) {
                    activity.adapter.updateItem(updated)
                    val bin = activity.adapter.items.find { cleanOverviewItem -> cleanOverviewItem.titleResId == R.string.clean_photo_manager_big_bin }
                    // bit 2 of cleanCount marks that "clean_bin_show" was already reported
                    if (bin != null && (activity.cleanCount or 13) == 13) {
                        activity.cleanCount = activity.cleanCount or 2
                        reportCleanEvent("clean_home", "action", "clean_bin_show")
                    }
                }
            }
        }
    }
}
