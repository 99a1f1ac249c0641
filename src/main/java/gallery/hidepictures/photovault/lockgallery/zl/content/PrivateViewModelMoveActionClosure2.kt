/*
 * Assigns the given media to the target folder in the media database, then deletes the directory
 * records of selected folders left without media. The first medium already in the target folder
 * gives the parent path for the moved items, when that path is not empty. Otherwise their paths
 * stay unchanged. The emptiness check runs after insertAll, so it sees the items' new folder ids.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper

import android.content.Context
import android.text.TextUtils
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class PrivateViewModelMoveActionClosure2(
    private val appContext: Context,
    private val folderID: Long,
    private val mediumList: ArrayList<Medium>,
    private val privateVideoStorage: FolderMediaHelper,
    private val selectedPathSet: HashSet<Long>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Looked up once, before the loop. It is null when the target folder has no media yet.
        val parentMedia = MediaDatabase.getMediaDao(appContext).getPrivateFolderMedia(folderID).firstOrNull()
        for (item in mediumList) {
            item.folderId = folderID
            item.recoveryAbnormal = false
            if (null != parentMedia && !TextUtils.isEmpty(parentMedia.parentPath)) {
                // For example, parentPath /a/b and name x.jpg give originalPath /a/b/x.jpg on a
                // system with / as separator.
                item.originalPath = parentMedia.parentPath + File.separator + item.name
                item.parentPath = parentMedia.parentPath
            }
        }
        MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).insertAll(mediumList)
        MediaDatabase.getInstance(App.AppUtils.getAppContext()).privateMediasChanged = true

        // 移除已没有媒体的文件夹
        val folderList = arrayListOf<Long>()
        // A folder counts as empty when getPrivateFolderMedia gives no first element for it. Only
        // such folders are collected for one batched delete.
        selectedPathSet.forEach {
            if (MediaDatabase.getMediaDao(appContext).getPrivateFolderMedia(it).firstOrNull() == null) {
                folderList.add(it)
            }
        }
        if (folderList.isNotEmpty()) {
            AppDatabases.getDirectoryDao(appContext).deleteRecords(folderList)
        }
    }
}
