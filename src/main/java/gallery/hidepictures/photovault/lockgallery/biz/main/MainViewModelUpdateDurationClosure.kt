/*
 * Fills in missing video durations for the listed items. A video with no positive duration takes
 * it from the duration cache when a positive value is stored there, and otherwise reads it from
 * the file. Videos that end up with a positive duration are written to the media database in one
 * batch, and then a refresh state is published. Any exception is logged and swallowed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.events.ErrorLogger
import app.deferred.ListUtils
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * 更新视频时长
 */
class MainViewModelUpdateDurationClosure(
    private val data: List<Any>?,
    private val model: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    constructor(data: List<Any>?, model: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(data, model)

    override suspend fun invoke(scope: CoroutineScope) {
        try {

            //数据库更新
            val deferred = ArrayList<Medium>()
            if (data != null) {
                // The loop runs over a copy, so changes made to the original list during the loop
                // do not disturb it.
                for (item in data.toList()) {
                    if (item is MediaItem2 && item.media.isVideo()) {
                        val videoMedia = item.media
                        // Only durations of zero or less are filled in; videos that already have a
                        // duration are skipped and not written back.
                        if (videoMedia.videoDuration <= 0) {
                            val durations = ListUtils.getDurationCache()
                            // The nullable cast allows a missing entry. A null or non-positive
                            // cached value falls through to reading the file, so a cached 0
                            // triggers a read.
                            val cachedDuration = durations[videoMedia.path] as Int?
                            videoMedia.videoDuration = if ((cachedDuration
                                    ?: 0) > 0
                            ) cachedDuration!!
                            else ListUtils.getVideoDuration(videoMedia.path, false)
                            // A video whose read still gives zero or less is left out of the
                            // update, even though that value is already assigned to the item.
                            if (videoMedia.videoDuration > 0) {
                                deferred.add(videoMedia)
                            }
                        }
                    }
                }
            }
            // Without a found duration there is no database write and no state update, so the
            // screen refreshes only when something changed.
            if (deferred.isNotEmpty()) {
                val context = App.AppUtils.getAppContext()
                val db = MediaDatabase.getMediaDao(context)
                db.updateMedia(deferred)

                //更新界面
                model.updateState {
                    MainState.RefreshData(
                        false
                    )
                }
            }

        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
