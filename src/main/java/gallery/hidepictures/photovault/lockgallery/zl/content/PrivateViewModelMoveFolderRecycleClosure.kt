package gallery.hidepictures.photovault.lockgallery.zl.content

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateViewModel
import gallery.hidepictures.photovault.lockgallery.backup.content.ProgressUpdateTask
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.TaskCallback
import kotlin.jvm.internal.Ref

/**
 * The vault's "move folders to the recycle bin" (PrivateViewModel.moveFolderRecycle), run on the IO
 * dispatcher: every medium of the folders whose ids are in [editMoveList] is soft-deleted (its
 * deletedTS set to now, as privatefolder's DeleteMediaTask does for picked media) and its id is
 * recorded in [recycleBeans] under its folder's name, the map the recycle bin reads back from the
 * recycle file when it restores a medium into a folder of that name. [callback] hears the start
 * (0 of the total), the count after each medium and the end, on the main thread. A missing
 * selection or folder list does nothing and calls nothing back.
 */
internal class PrivateViewModelMoveFolderRecycleClosure(
    private val editMoveList: HashSet<Long>?,
    private val beans: List<LockSnapshot>?,
    private val viewModel: PrivateViewModel,
    private val recycleBeans: HashMap<Long, String>,
    private val callback: TaskCallback?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (editMoveList.isNullOrEmpty() || beans.isNullOrEmpty()) return
        val folders = beans.filter { it.folderId in editMoveList }
        val total = folders.sumOf { it.mediaItems?.size ?: 0 }
        callback?.let { withContext(Dispatchers.Main) { PrivateViewModelMoveFolderRecycleClosure1x3(it, total).invoke(this) } }
        val dao = MediaDatabase.getMediaDao(App.AppUtils.getAppContext())
        val moved = Ref.IntRef()
        for (folder in folders) {
            // LockSnapshot keeps the folder's name in path.
            val folderName = folder.path ?: ""
            for (item in folder.mediaItems.orEmpty()) {
                val medium = dao.getMediumByKey(item.mediaId)
                if (medium != null) {
                    medium.deletedTS = System.currentTimeMillis()
                    medium.recoveryAbnormal = false
                    FolderMediaHelper.saveMedium(medium)
                    synchronized(recycleBeans) { recycleBeans[item.mediaId] = folderName }
                }
                moved.element++
                callback?.let { withContext(Dispatchers.Main) { ProgressUpdateTask(it, moved, total).run() } }
            }
        }
        PrivateFolderManager.persistFolderNames(recycleBeans)
        callback?.let { withContext(Dispatchers.Main) { PrivateViewModelMoveFolderRecycleClosure1x2(it).invoke(this) } }
    }
}
