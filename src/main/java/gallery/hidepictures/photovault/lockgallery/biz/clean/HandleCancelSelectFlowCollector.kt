/*
 * Finishes a clean once the remaining list arrives: it logs an analytics event for the clean type,
 * records the results, publishes what is left and returns the counts to the caller. The event name
 * follows cleanType, with the screenshot event as the fallback for any other type. The event value
 * ends in Y when the list is empty and in N otherwise. In the launchCounter mode, the media are
 * also saved as SimilarPhoto rows grouped by section. ItemRegistry.items is then replaced, the
 * activity result is set, a toast is shown and the same list is forwarded downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.util3.AppHelpers
import android.app.Activity
import android.content.Intent
import app.gallery.model.SimilarPhoto
import app.dispatch7.AppDatabases
import app.dispatch7.mediaScannerEntryDB
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.holder.AppHolder
import kotlinx.coroutines.flow.FlowCollector
import logging.DebugLog
import app.pending.ItemRegistry

internal class HandleCancelSelectFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val activity: CleanSelectActivity
) : FlowCollector<ArrayList<Any?>?> {

    override suspend fun emit(value: ArrayList<Any?>?) {
        val removedMedia = value
        // A null list counts as not empty, so it is logged with the N value.
        val isEmpty = removedMedia?.isEmpty() ?: false
        when (activity.cleanType) {
            R.string.clean_similar -> {
                val param = if (isEmpty) {
                    "similar_delete_ok_Y"
                } else
                    "similar_delete_ok_N"
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "clean_similar",
                    "action",
                    param
                )
                DebugLog.logError("SendGA: clean_similar -> $param")
            }

            R.string.clean_bin -> {
                val param = if (isEmpty) {
                    "bin_delete_ok_Y"
                } else
                    "bin_delete_ok_N"
                AppHelpers.logAnalyticsParam(AppHolder.app, "clean_bin", "action", param)
                DebugLog.logError("SendGA: clean_bin -> $param")
            }

            R.string.bigvideo_similar -> {
                val param = if (isEmpty) {
                    "bigvideo_delete_ok_Y"
                } else
                    "bigvideo_delete_ok_N"
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "clean_bigvideo",
                    "action",
                    param
                )
                DebugLog.logError("SendGA: clean_bigvideo -> $param")
            }

            else -> {
                val param = if (isEmpty) {
                    "screenshot_delete_ok_Y"
                } else
                    "screenshot_delete_ok_N"
                AppHelpers.logAnalyticsParam(
                    AppHolder.app,
                    "clean_screenshot",
                    "action",
                    param
                )
                DebugLog.logError("SendGA: clean_screenshot -> $param")
            }
        }

        if (activity.cleanType == App.launchCounter) {
            val removedFiles = mutableListOf<SimilarPhoto>()
            removedMedia?.let {
                // Every section header starts a new group
                var groupOrder = 0
                for (item in removedMedia) {
                    if (item is NewThumbnailSection) {
                        groupOrder++
                    }
                    if (item is MediaItem) {
                        item.media.run {
                            SimilarPhoto(
                                null,
                                name,
                                path,
                                modified,
                                size,
                                groupOrder
                            )
                        }.also { removedFiles.add(it) }
                    }
                }
            }
            // The rows are saved even when nothing was collected, in which case an empty list is
            // passed.
            activity.mediaScannerEntryDB.saveSimilar(ArrayList(removedFiles))
        }
        val selectedItems = mutableListOf<Any?>()
        removedMedia?.let {
            for (item in removedMedia) {
                (item as? NewThumbnailSection)?.also {
                    // Sections become ThumbnailSection objects holding the hash codes of their
                    // children's paths, MediaItem entries become their Medium, and any other entry
                    // is skipped.
                    selectedItems.add(
                        ThumbnailSection(
                            it.title,
                            it.childes.map { it.media.path.hashCode() }.toMutableList()
                        )
                    )
                } ?: (item as? MediaItem)?.let { selectedItems.add(it.media) }
            }
        }
        ItemRegistry.getInstance().items.apply {
            // Clearing first replaces, rather than appends to, whatever a previous clean left in
            // the registry.
            clear()
            addAll(selectedItems)
        }
        Intent().apply {
            putExtra("clean_number", activity.cleanNumber)
            // clean_count is the size of the remaining list including section headers, or 0 when
            // the list is null; clean_number is the activity's running total.
            putExtra("clean_count", removedMedia?.size ?: 0)
            putExtra("clean_type", activity.cleanType)
            putExtra("clean_delete_size", activity.cleanDeleteSize)
            activity.setResult(Activity.RESULT_OK, this)
        }

        LogUtils.showToast(
            activity.applicationContext,
            "\u6e05\u7406\u4e2d\u5220\u9664\u6587\u4ef6"
        )
        downstream.emit(removedMedia)
    }

}
