package extensions

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.os.storage.StorageManager
import app.intent.StorageUtils
import app.intent.isPathOnOtg
import java.io.File

/** Storage volumes and their document-tree access, called as ContextStorageExt.x(context, ...). */
object ContextStorageExt {
    /** The root of the removable volume that holds [path] (such as /storage/1A2B-3C4D). */
    @JvmStatic
    fun getSdCardRootPath(context: Context, path: String): String =
        StorageUtils.getStorageDirs(context)
            .filter { path == it || path.startsWith("$it/") }
            .maxByOrNull { it.length }
            ?: StorageUtils.getSdCardPath(context)

    /** The document-tree uri of the volume mounted at [root], or null for a volume not found. */
    @JvmStatic
    fun getDocumentTreeUri(context: Context, root: File): Uri? {
        val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager? ?: return null
        val volume = manager.getStorageVolume(root) ?: return null
        val uuid = volume.uuid ?: return null
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "$uuid:")
    }

    @JvmStatic
    fun isSdCardPath(context: Context, path: String): Boolean = StorageUtils.isSdCardPath(context, path)

    @JvmStatic
    fun isOtgPath(context: Context, path: String): Boolean = context.isPathOnOtg(path)

    /** True when the user has granted the app a persisted document tree (SD card access). */
    @JvmStatic
    fun isSafPermissionGranted(context: Context): Boolean =
        context.contentResolver.persistedUriPermissions.any { it.isWritePermission }
}
