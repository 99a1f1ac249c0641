package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract

/**
 * A screen that writes files: before a file operation it makes sure the app may write the path,
 * through all-files access on Android 11 and later, or through a granted document tree for paths
 * outside the primary storage (SD cards, USB drives) before that.
 */
abstract class BaseStorageAccessActivity : BaseActivity() {

    /**
     * Runs callback(true, uri-or-null) once path may be written, or callback(false, null) when the
     * user refuses the grant.
     */
    fun handleSafPermission(path: String, callback: (Boolean, Uri?) -> Any?) {
        if (hasAllFilesAccess() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !needsTreeGrant(path))) {
            callback(true, null)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            runOnReady(this) { granted -> callback(granted, null) }
            return
        }
        // Before Android 11 a path outside the primary storage needs a document tree grant.
        pendingUriCallback = { granted, uri -> callback(granted, if (granted) uri else null) }
        onPermissionGranted(this)
    }

    fun requestPathAccess(path: String, callback: (Boolean, Uri?) -> Any?) = handleSafPermission(path, callback)

    /**
     * True when path lies outside the primary external storage and no persisted document tree
     * grant covers its volume.
     */
    fun needsTreeGrant(path: String): Boolean {
        val primary = Environment.getExternalStorageDirectory().absolutePath
        if (path.isEmpty() || path.startsWith(primary)) return false
        val volume = path.removePrefix("/storage/").substringBefore('/')
        if (volume.isEmpty()) return false
        return contentResolver.persistedUriPermissions.none { permission ->
            permission.isWritePermission && try {
                DocumentsContract.getTreeDocumentId(permission.uri).substringBefore(':') == volume
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }
}
