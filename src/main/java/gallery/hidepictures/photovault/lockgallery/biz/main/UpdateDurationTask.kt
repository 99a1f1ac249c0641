/*
 * Fills in missing video durations on the given media items and saves the changed ones to the
 * database. A refresh state is sent only when at least one item is saved.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.dispatch7.MediaIndexHelper as FolderKeys
import app.settings.ErrorReporter
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** Updates media duration for videos when needed and commits to DB. */
internal class UpdateDurationTask(
    private val data: List<Any>?,
    private val viewModel: MainViewModel,
) {
    suspend fun execute() {
        try {
            val durationList = ArrayList<Medium>()
            // toList iterates over a new list, so later changes to data do not affect this loop.
            data?.toList()?.forEach {
                if (it is MediaItem) {
                    val media = it.media

                    // Only videos with a duration of zero or less are looked up, and known
                    // durations are left as they are.
                    if (media.isVideo() && media.videoDuration <= 0) {
                        // The path-keyed durationCache is checked first. getVideoDuration runs
                        // only when the cache has no entry for this path.
                        media.videoDuration = FolderKeys.durationCache.getOrElse(media.path) {
                            FolderKeys.getVideoDuration(media.path, false)
                        }
                        // The item keeps the looked-up value even when it is not positive. For
                        // example, a result of 0 stays on the item but is not saved.
                        if (media.videoDuration > 0) {
                            durationList.add(media)
                        }
                    }
                }
            }
            if (durationList.isNotEmpty()) {
                // Only items whose duration changed to a positive value are written in one batch.
                MediaDatabase.getMediaDao(App.appContext).updateMedia(durationList)
                viewModel.updateState {
                    MainState.RefreshData(false)
                }
            }
        } catch (e: Exception) {
            // A failure while looking up or saving durations is logged, and no refresh state is
            // sent.
            ErrorReporter.logError(e)
        }
    }
}
