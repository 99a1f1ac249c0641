/*
 * Collects the media of the selected private folders for unlocking, checks SD card access through
 * the view model, then hands the count and list to the callback on the main thread. It returns
 * without calling back when nothing is selected, no folders are given or the access check fails.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateViewModel

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unlockBatch(
    selectedPathSet: HashSet<Long>,
    data: List<PrivateMediaFolder>?,
    model: PrivateViewModel,
    activity: FragmentActivity,
    block: (totalNumber: Int, mediaFileInfoList: ArrayList<PrivateMedium>) -> Unit
) {
    if (selectedPathSet.isNullOrEmpty()) {
        return
    }
    if (data.isNullOrEmpty()) {
        return
    }
    val mediaFileInfoList = ArrayList<PrivateMedium>()
    val removedFolderId = ArrayList<Long>()
    // Selected folders with no media are dropped from the caller's selection and remembered, while
    // the rest contribute their media.
    for (mediaFolder in data) {
        if (selectedPathSet.contains(mediaFolder.folderId)) {
            if (mediaFolder.mediaFileInfoList.isNullOrEmpty()) {
                selectedPathSet.remove(mediaFolder.folderId)
                removedFolderId.add(mediaFolder.folderId)
            }
        }
        if (selectedPathSet.contains(mediaFolder.folderId)) {
            if (mediaFolder.mediaFileInfoList.isNotEmpty()) {
                mediaFileInfoList.addAll(mediaFolder.mediaFileInfoList)
            }
        }
    }

    val checkSAF = model.unlockCheckSaf(activity, mediaFileInfoList)
    if (!checkSAF) {
        return
    }

    // When nothing is left to unlock, the empty folders are selected again, and the callback still
    // runs with a count of 0.
    if (mediaFileInfoList.size == 0) {
        selectedPathSet.addAll(removedFolderId)
    }

    withContext(Dispatchers.Main) {
        unlockNotifyBlock(block, mediaFileInfoList.size, mediaFileInfoList)
    }
}
