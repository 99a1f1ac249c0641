package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.content.Context
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.concurrent.ExecutorService

/**
 * The private folders of the vault and their media rows, read and written through
 * [FolderMediaHelper]. Writes run on [executor], one at a time, so folder ids are given out in
 * order.
 */
class PrivateFolderStore {
    /** The application context the store works with. */
    var context: Context? = null

    companion object {
        /** The single thread that writes folders and media of the vault. */
        @JvmField
        val executor: ExecutorService = FolderMediaHelper.executor

        /** The pool for reads that may run side by side. */
        @JvmField
        val sharedPool: ExecutorService = ThreadUtils.getPool(ThreadUtils.TYPE_IO, Thread.NORM_PRIORITY)

        /** Every private folder, as stored. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadFolders(): List<PrivateFolder> = (FolderMediaHelper.getAllFolders() as List<PrivateFolder>?) ?: emptyList()

        /** Stores a new folder and gives back its id. */
        @JvmStatic
        fun insertFolder(folder: PrivateFolder): Long = FolderMediaHelper.insertFolderId(folder)

        /** Stores a new folder; false when the database refused it. */
        @JvmStatic
        fun addFolder(folder: PrivateFolder): Boolean = FolderMediaHelper.addFolder(folder)

        /** Writes a changed medium of the vault back. */
        @JvmStatic
        fun updateMedium(medium: Medium) = FolderMediaHelper.saveMedium(medium)
    }
}
