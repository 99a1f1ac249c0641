package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import extensions.showExceptionToast
import java.io.File

/**
 * A screen that writes files: before a file operation it makes sure the app may write the path,
 * through all-files access on Android 11 and later, or through a granted document tree for paths
 * outside the primary storage (SD cards, USB drives) before that.
 */
abstract class BaseStorageAccessActivity : BaseActivity() {

    /** Set by a screen while a permission prompt is to be shown on its next resume. */
    var permissionPending: Boolean = false

    /**
     * Runs callback(true, uri) once path may be written, or callback(false, null) when the user
     * refuses the grant. The uri is there on every grant, as the first commit's callbacks take it
     * (`p2 as Uri`): the granted document tree, or else the path's own file uri.
     */
    fun handleSafPermission(path: String, callback: (Boolean, Uri?) -> Any?) {
        val pathUri = Uri.fromFile(File(path))
        if (hasAllFilesAccess() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !needsTreeGrant(path))) {
            callback(true, pathUri)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            runOnReady(this) { granted -> callback(granted, if (granted) pathUri else null) }
            return
        }
        // Before Android 11 a path outside the primary storage needs a document tree grant.
        pendingUriCallback = { granted, uri -> callback(granted, if (granted) uri ?: pathUri else null) }
        onPermissionGranted(this)
    }

    /**
     * As ZLBaseActivity.requestPathAccess: on Android 11 and later this reports true at once,
     * without asking for all-files access; before, only a path outside the primary storage waits
     * for a document tree grant.
     */
    fun requestPathAccess(path: String, callback: (Boolean, Uri?) -> Any?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !needsTreeGrant(path)) {
            callback(true, null)
            return
        }
        pendingUriCallback = { granted, uri -> callback(granted, if (granted) uri else null) }
        onPermissionGranted(this)
    }

    /** The same request as [requestPathAccess], for callers whose callback returns Unit. */
    fun requestPathPermission(path: String, callback: (Boolean, Uri?) -> Unit) {
        requestPathAccess(path, callback)
    }

    /**
     * As ZLBaseActivity.openAllFilesAccessSettings: opens this app's all-files access settings
     * (request 1013, answered to [pendingUriCallback], which the caller sets after this call). When
     * no screen handles it, only a toast is shown.
     */
    fun openAllFilesAccessSettings(activity: Activity) {
        try {
            val uri = Uri.parse("package:${activity.applicationContext.packageName}")
            activity.startActivityForResult(Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri), REQUEST_ALL_FILES_ACCESS)
        } catch (e: ActivityNotFoundException) {
            showExceptionToast(e)
        }
    }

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
