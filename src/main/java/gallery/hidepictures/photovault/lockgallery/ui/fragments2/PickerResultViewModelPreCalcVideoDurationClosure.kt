package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.LockedItem
import gallery.hidepictures.photovault.lockgallery.backup.content.LockedMedium
import app.deferred.MediaDatabase
import helpers.VideoUtils
import kotlinx.coroutines.CoroutineScope
import logging.LogWriter

/**
 * Like the page closure, but it goes through the sub-items of each group and posts no refresh
 * event.
 */
internal class PickerResultViewModelPreCalcVideoDurationClosure(
    private val curPageData: List<LockedItem>,
    private val viewModel: PickerResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the list passed in is not an ArrayList.
        val tmp = (curPageData as ArrayList<LockedItem>?)?.clone() as? ArrayList<LockedItem>
        if (tmp != null) {
            val subItems = ArrayList<LockedMedium>()
            tmp.forEach {
                // Groups with no sub-items add nothing.
                subItems.addAll(it.subItems ?: ArrayList())
            }
            val listVideoNeedUpdateDuration = arrayListOf<LockedMedium>()
            subItems.forEach {
                // type 2 is a video
                if (it.type == 2 && it.duration == 0L) {
                    listVideoNeedUpdateDuration.add(it)
                }
            }

            listVideoNeedUpdateDuration.forEach {
                val videoDuration = VideoUtils.getVideoDuration(it.filePath, false)
                // Failed reads leave the duration at 0, so the same videos are read again on the
                // next run.
                if (videoDuration > 0) {
                    it.duration = videoDuration.toLong()
                    MediaDatabase.getMediaDao(App.getAppContext()).updateVideoDuration(
                        it.duration.toInt(), it.filePath
                    )
                    LogWriter.writeLog(
                        3,
                        viewModel.TAG,
                        "Video duration: $videoDuration,Video path: ${it.filePath})",
                    )
                }
            }
        }
    }
}
