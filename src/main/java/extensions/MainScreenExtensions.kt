package extensions

import android.content.Context
import android.net.Uri
import app.deferred.getRecycleBinPath
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import common.deleteUri
import app.gallery.model.FolderItem
import java.io.File

/** Helpers of the home screen: its cached folders, the recycle bin's files, the empty folder clean-up. */

/** Folders read from a cache, the pinned ones first (in their order), then the rest as they came. */
fun Context.prepareFolderItems(folders: ArrayList<FolderItem>): List<FolderItem> {
    val pinned = AppConfig.getInstance(this).getPinnedFolders()
    val (first, rest) = folders.partition { it.path in pinned }
    return first + rest
}

/** The folder that holds the recycle bin's files. */
fun Context.getRecycleBinStore(): RecycleBinStore = RecycleBinStore(File(getRecycleBinPath()))

/** The recycle bin's files on disk. */
class RecycleBinStore(val dir: File) {
    /** Deletes every file left in the recycle bin folder (used once no recycle bin row remains). */
    fun clear() {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/**
 * Removes the (empty) folder or file behind uri; [isFolder] allows a folder, [notify] tells the
 * media scanner's listeners through the content resolver. [callback] gets whether it went.
 */
fun Context.shareUri(uri: Uri, isFolder: Boolean, notify: Boolean, callback: ((Boolean) -> Unit)?) {
    val path = uri.path
    val file = if (uri.scheme == "file" && path != null) File(path) else null
    val deleted = if (file != null && file.isDirectory && !isFolder) false else deleteUri(uri)
    if (deleted && notify) contentResolver.notifyChange(uri, null)
    callback?.invoke(deleted)
}
