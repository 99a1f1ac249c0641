/*
 * Gathers the media to unlock from the selected folder ids and hands the count and list to block
 * on the main thread. Selected folders with no media are taken out of selectedPathSet during the
 * scan. They are put back only when no media were selected at all, so empty folders stay selected
 * only when nothing else is. An empty selection, empty data or a failed SAF check ends the call
 * without invoking block.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivateViewModel.unlock(
    selectedPathSet: HashSet<Long>,
    data: List<LockSnapshot>,
    activity: FragmentActivity,
    block: (count: Int, mediaFileInfoList: ArrayList<MediumParcel>) -> Unit,
) {
    if (selectedPathSet.isEmpty()) {
        return
    }
    if (data.isNullOrEmpty()) {
        return
    }

    val mediaFileInfoList = ArrayList<MediumParcel>()
    val folders = ArrayList<Long>()
    data.forEach {
        // Removing from the set inside forEach over data is allowed because the iteration runs
        // over data, not over the set.
        if (selectedPathSet.contains(it.folderId) && (it.mediaItems.isNullOrEmpty())) {
            selectedPathSet.remove(it.folderId)
            folders.add(it.folderId)
            return@forEach
        }

        if (selectedPathSet.contains(it.folderId) && !it.mediaItems.isNullOrEmpty()) {
            mediaFileInfoList.addAll(it.mediaItems!!)
        }
    }
    if (!unlockCheckSaf(activity, mediaFileInfoList)) {
        return
    }

    val albumCount = mediaFileInfoList.size
    if (albumCount == 0) {
        // E.g. two empty folders selected and nothing else gives a count of 0, and both ids return
        // to the set before block runs.
        selectedPathSet.addAll(folders)
    }

    withContext(Dispatchers.Main) {
        block(albumCount, mediaFileInfoList)
    }
}
