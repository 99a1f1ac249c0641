package gallery.hidepictures.photovault.lockgallery.biz.clean

import analytics.reportCleanEvent
import android.content.Intent
import android.os.Bundle
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import selection.SelectedItemsHolder

/**
 * Click handler for clean overview items. Kind 0 handles a tap on an item, and any other kind
 * applies an updated item to the adapter.
 */
class CleanItemClickHandler(private val activity: CleanResultActivity, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // A null or non-CleanOverviewItem argument throws here.
                val item = item as CleanOverviewItem
                val type = item.titleResId
                // Only these four title resources report a click event; other types carry on
                // without one.
                if (type == R.string.clean_photo_manager_similarphoto) {
                    reportCleanEvent("clean_home", "action", "clean_similar_click")
                } else if (type == R.string.clean_photo_manager_screenshot) {
                    reportCleanEvent("clean_home", "action", "clean_screenshot_click")
                } else if (type == R.string.clean_photo_manager_big_vieos) {
                    reportCleanEvent("clean_home", "action", "clean_bigvideo_click")
                } else if (type == R.string.clean_photo_manager_big_bin) {
                    reportCleanEvent("clean_home", "action", "clean_bin_click")
                }
                if (item.isSelected) {
                    // A selected item with nothing to clean opens the empty-result screen instead
                    // of the selection screen.
                    if (item.totalPhotosSize == 0L) {
                        activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
                        return
                    }
                    // The shared holder is emptied and refilled before launch, so
                    // CleanSelectActivity gets only this item's entries.
                    val holder = SelectedItemsHolder.get()
                    val items = item.items
                    holder.selectedItems.clear()
                    holder.selectedItems.addAll(items)
                    activity.lastDataSize = items.size
                    val fromNotification = activity.fromNotification
                    val intent = Intent(activity, CleanSelectActivity::class.java)
                    intent.putExtra("clean_type", type)
                    intent.putExtra("PARAM_FROM_NOTIFICATION", fromNotification)
                    intent.putExtra("clean_select_activity_from_deep_clean", false)
                    // Request code 8888 is the same one CleanItemResultCallback uses, so both
                    // routes return through one result path.
                    activity.startActivityForResult(intent, 8888)
                    return
                }
                if (type == App.startupFlagL || type == App.startupFlagM || type == App.startupFlagK) {
                    // cleanAction runs only if runClean has not answered within 300 ms, because
                    // the callback built with true removes it on arrival.
                    ThreadUtils.handler.postDelayed(activity.cleanAction, 300L)
                    activity.getCleanModel().runClean(type, CleanItemResultCallback(true, activity, type))
                } else if (activity.scanFragment == null) {
                    val bundle = Bundle()
                    val fragment = CleanScanFragment()
                    bundle.putInt("titleResId", type)
                    fragment.setArguments(bundle)
                    activity.scanFragment = fragment
                    val manager = activity.getSupportFragmentManager()
                    val transaction = manager.beginTransaction()
                    transaction.add(R.id.cl_main, activity.scanFragment!!, "CleanScanFragment")
                    // Allowing state loss keeps a tap that comes after onSaveInstanceState from
                    // throwing.
                    transaction.commitAllowingStateLoss()
                } else {
                    val manager = activity.getSupportFragmentManager()
                    val transaction = manager.beginTransaction()
                    transaction.show(activity.scanFragment!!)
                    transaction.commit()
                }
            }
            else -> {
                val updated = item as CleanOverviewItem?
                if (updated != null) {
                    activity.adapter.updateItem(updated)
                    val bin = activity.adapter.items.find { cleanOverviewItem -> cleanOverviewItem.titleResId == R.string.clean_photo_manager_big_bin }
                    // bit 2 of counter marks that "clean_bin_show" was already reported
                    if (bin != null && (activity.counter or 13) == 13) {
                        activity.counter = activity.counter or 2
                        reportCleanEvent("clean_home", "action", "clean_bin_show")
                    }
                }
            }
        }
    }
}
