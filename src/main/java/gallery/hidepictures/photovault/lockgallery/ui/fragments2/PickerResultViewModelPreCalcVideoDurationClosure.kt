/*
 * Fills in missing video durations across every snapshot on a page. It flattens the mediaItems of
 * all snapshots and picks out the type-2 items whose duration is still 0. For each one it reads
 * the length from the file and, when the length is positive, stores it on the item and in the
 * media database and logs it. Unlike the per-page closure, it posts no event when it finishes.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import app.deferred.MediaDatabase
import helpers.VideoUtils
import kotlinx.coroutines.CoroutineScope
import logging.LogWriter

internal class PickerResultViewModelPreCalcVideoDurationClosure(
    private val curPageData: List<LockSnapshot>,
    private val viewModel: PickerResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The input is cast to ArrayList before cloning. The clone is shallow, so updated
        // durations still reach the shared items.
        val tmp = (curPageData as ArrayList<LockSnapshot>?)?.clone() as? ArrayList<LockSnapshot>
        if (tmp != null) {
            val subItems = ArrayList<MediumParcel>()
            tmp.forEach {
                // A snapshot whose mediaItems is null adds nothing.
                subItems.addAll(it.mediaItems ?: ArrayList())
            }
            val listVideoNeedUpdateDuration = arrayListOf<MediumParcel>()
            subItems.forEach {
                // type 2 is a video
                if (it.mediaType == 2 && it.videoDuration == 0L) {
                    listVideoNeedUpdateDuration.add(it)
                }
            }

            listVideoNeedUpdateDuration.forEach {
                val videoDuration = VideoUtils.getVideoDuration(it.path, false)
                if (videoDuration > 0) {
                    it.videoDuration = videoDuration.toLong()
                    MediaDatabase.getMediaDao(App.getAppContext()).updateVideoDuration(
                        it.videoDuration.toInt(), it.path
                    )
                    LogWriter.log(
                        3,
                        viewModel.TAG,
                        "Video duration: $videoDuration,Video path: ${it.path})",
                    )
                }
            }
        }
    }
}
