/*
 * Handles each list emitted upstream. It logs an analytics action chosen by the activity's clean
 * type. On a type match it stores similar-photo groups, then rebuilds the shared ItemRegistry
 * active list. After that it sets the activity result with the clean counters, shows a toast, and
 * forwards the original list downstream unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import android.content.Intent
import ads.loader.AdHelper
import app.deferred.MediaDatabase
import app.gallery.model.SimilarPhoto as FileEntry
import app.dispatch7.mediaScannerEntryDB
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import app.pending.ItemRegistry
import app.stats.AppSession
import app.dispatch3.AppUtils

class DeleteResultCollector(
    private val downstream: FlowCollector<Any?>,
    private val activity: CleanSelectActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value as ArrayList<Any?>?
        val cleanType = CleanSelectActivity.DEFAULT_CLEAN_TYPE

        activity.viewModel
        // This is true only for a non-null empty list. A null result gives false, so it logs the
        // _N action.
        val hasError = result?.isEmpty() ?: false

        // cleanType is compared against string resource ids. Any value other than the three listed
        // is logged under clean_screenshot.
        when (activity.cleanType) {
            R.string.danh_sach_file_trung_lap -> {
                val action = if (hasError) "similar_delete_ok_Y" else "similar_delete_ok_N"
                AdHelper.logSimpleEvent(
                    AppSession.getContext(),
                    "clean_similar",
                    "action",
                    action
                )
                AppUtils.logMessage("SendGA: clean_similar -> $action")
            }
            R.string.bottom_bar_bin -> {
                val action = if (hasError) "bin_delete_ok_Y" else "bin_delete_ok_N"
                AdHelper.logSimpleEvent(
                    AppSession.getContext(),
                    "clean_bin",
                    "action",
                    action
                )
                AppUtils.logMessage("SendGA: clean_bin -> $action")
            }
            R.string.xoa_cac_file_lon -> {
                val action = if (hasError) "bigvideo_delete_ok_Y" else "bigvideo_delete_ok_N"
                AdHelper.logSimpleEvent(
                    AppSession.getContext(),
                    "clean_bigvideo",
                    "action",
                    action
                )
                AppUtils.logMessage("SendGA: clean_bigvideo -> $action")
            }
            else -> {
                val action = if (hasError) "screenshot_delete_ok_Y" else "screenshot_delete_ok_N"
                AdHelper.logSimpleEvent(
                    AppSession.getContext(),
                    "clean_screenshot",
                    "action",
                    action
                )
                AppUtils.logMessage("SendGA: clean_screenshot -> $action")
            }
        }

        // Similar entries are saved only when cleanType equals App.launchCounter.
        if (activity.cleanType == App.launchCounter) {
            val files = arrayListOf<FileEntry>()
            var groupIndex = 0

            // Each section header starts a new group for the media items after it
            result?.forEach {
                if (it is NewThumbnailSection) {
                    // For example, [section, item, item, section, item] gives the items group
                    // indexes 1, 1 and 2. Items that come before any section keep group 0.
                    groupIndex++
                } else if (it is MediaItem2) {
                    // The first argument is passed as null, and each entry copies the media's
                    // name, path, modified time and size.
                    files.add(FileEntry(null, it.media.name, it.media.path, it.media.modified, it.media.size, groupIndex))
                }
            }

            activity.mediaScannerEntryDB.saveSimilar(files)
        }

        // This keeps list order. Sections become ThumbnailSection objects holding the hash codes
        // of their children's paths, and items add their media objects.
        val mutableList = mutableListOf<Any>()
        result?.forEach {
            if (it is NewThumbnailSection) {
                mutableList.add(
                    ThumbnailSection(
                        it.title,
                        it.childes.map { item -> item.media.path.hashCode() }.toMutableList())
                )
            } else if (it is MediaItem2) {
                mutableList.add(it.media)
            }
        }

        ItemRegistry.getInstance().let {
            // The list is cleared before it is refilled, so the registry holds only entries from
            // this result. Of the rebuilt list, only ThumbnailItem instances are kept.
            it.activeItems.clear()
            it.activeItems.addAll(mutableList.filterIsInstance<ThumbnailItem>())
        }

        val bundle = Intent().apply {
            putExtra("clean_number", activity.cleanNumber)
            // A null result reports a count of 0.
            putExtra("clean_count", result?.size ?: 0)
            putExtra("clean_type", activity.cleanType)
            putExtra("clean_delete_size", activity.cleanDeleteSize)
        }

        // This only records the result; the activity is not finished here.
        activity.setResult(Activity.RESULT_OK, bundle)
        Logger2.showToast(activity.applicationContext, "清理中删除文件")
        // The original result is forwarded, not the rebuilt list.
        downstream.emit(result)
    }
}
