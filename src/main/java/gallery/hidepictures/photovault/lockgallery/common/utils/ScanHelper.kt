package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import android.provider.MediaStore
import app.deferred.ListUtils
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.ContentKeys
import tasks.TaskLauncher

/**
 * Helpers of the folder scans that read MediaStore: the selection that picks the media files, and
 * the folders a scan treats apart.
 */
object ScanHelper {

    object FilterQueries {

        /** The suffix patterns bound to [selectionClause]: photos, videos, gif, then raw files. */
        @JvmStatic
        fun selectionArgs(): List<String> {
            val args = ArrayList<String>()
            TaskLauncher.getPhotoExtensions().forEach { args.add("%$it") }
            TaskLauncher.getVideoExtensions().forEach { args.add("%$it") }
            args.add("%.gif")
            TaskLauncher.getRawExtensions().forEach { args.add("%$it") }
            return args
        }

        /** One "_data LIKE ?" per pattern of [selectionArgs], joined by OR. */
        @JvmStatic
        fun selectionClause(): String =
            selectionArgs().joinToString(" OR ") { "${MediaStore.Files.FileColumns.DATA} LIKE ?" }

        /**
         * True when [folder] names a folder already seen under another spelling (other case, or a
         * link to the same place); otherwise records it in [seen] (normalized path to folder).
         */
        @JvmStatic
        fun isDuplicate(seen: HashMap<String, String>, folder: String): Boolean {
            val key = ListUtils.normalizePath(folder)
            val first = seen[key]
            if (first != null) return first != folder
            seen[key] = folder
            return false
        }

        /** The folders of the private vault that media lists show after the others. */
        @JvmStatic
        fun getPrivateFolders(context: Context): List<String> =
            listOf(ContentKeys.UnlockedFolderPath.getFolder())
    }
}
