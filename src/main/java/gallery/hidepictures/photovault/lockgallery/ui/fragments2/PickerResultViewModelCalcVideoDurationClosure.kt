/*
 * Fills in missing durations for the videos on one page. For each type-2 item whose duration is 0,
 * it reads the length from the file, stores it on the item and in the media database, and logs it.
 * The list is shallow-cloned, so the items themselves are still updated in place. If any duration
 * was found, it posts true to the view model's durationUpdated.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import app.deferred.MediaDatabase
import helpers.VideoUtils
import kotlinx.coroutines.CoroutineScope
import logging.LogWriter

internal class PickerResultViewModelCalcVideoDurationClosure(
    private val curPageData: ArrayList<MediumParcel>?,
    private val viewModel: PickerResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var needRefresh = false
        (curPageData?.clone() as? ArrayList<MediumParcel>)?.forEach {
            // type 2 is a video
            if (it.mediaType == 2) {
                if (it.videoDuration == 0L) {
                    val videoDuration = VideoUtils.getVideoDuration(it.path, false)
                    // A result of 0 or less leaves the item at 0, so the item is tried again on a
                    // later run.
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
                        needRefresh = true
                    }
                }
            }
        }
        if (needRefresh) {
            viewModel.durationUpdated.postValue(true)
        }
    }
}
