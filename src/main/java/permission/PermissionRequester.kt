package permission

import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.actions.StoragePermissionUtils
import app.utils.getPermissionString
import app.utils.hasPermission
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity

/**
 * A screen that asks for storage access before it reads or writes the user's files (the editor
 * implements it). [request] is the shared gate: on Android 11 and later it checks all-files access
 * and, when missing, opens the access explanation screen (as gallery.permission's
 * StoragePermissionRequester.PermissionGate did); before, it asks for the storage permissions.
 */
interface PermissionRequester {

    /**
     * Asks for storage access for the feature at [where] (an analytics / source name; it is passed
     * on to the explanation screen with [requestCode] and [showTip]) and hands the answer to
     * [callback].
     */
    fun requestPermission(requestCode: Int, where: String, showTip: Boolean, callback: (Boolean) -> Unit)

    companion object {
        /**
         * Hands true to [callback] when storage access is held. Otherwise, on Android 11 and later,
         * it hands false at once and opens ApplyFileManagerActivity (the caller must not take that
         * false as a final denial); before, it asks for the storage permissions (ids 2 and 1) and
         * hands over whether all were granted. [requester] must be an activity.
         */
        @JvmStatic
        fun request(requestCode: Int, callback: (Boolean) -> Unit, where: String, requester: PermissionRequester, showTip: Boolean) {
            val activity = requester as ComponentActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (StoragePermissionUtils.hasStorageAccess(activity)) {
                    callback(true)
                } else {
                    callback(false)
                    ApplyFileManagerActivity.ApplyFileManagerLauncher.start(activity as Context, requestCode, where, showTip)
                }
                return
            }
            val permissions = listOf(2, 1)
                .filterNot { hasPermission(it, activity) }
                .map { getPermissionString(it, activity) }
                .filter { it.isNotEmpty() }
                .distinct()
            if (permissions.isEmpty()) {
                callback(true)
                return
            }
            // Registered outside the lifecycle, so it is unregistered as soon as the answer arrives.
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                "storage_permission_${requestCode}_" + System.nanoTime(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                callback(result.isNotEmpty() && result.values.all { it })
            }
            launcher.launch(permissions.toTypedArray())
        }
    }
}
