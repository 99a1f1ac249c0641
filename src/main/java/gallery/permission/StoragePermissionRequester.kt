/*
 * Checks storage permission in a way that depends on the Android version. On Android 11 and later,
 * the callback gets the current access state at once. Without access, the file-manager screen also
 * opens. Older versions hand the same arguments to requestPermission through a
 * PermissionResultHandler.
 */
package gallery.permission

import android.content.Context
import app.actions.StoragePermissionUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.activities.CropEntranceAnimatorListener as DetectorHost
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import app.util3.SdkChecks

interface StoragePermissionRequester : DetectorHost {
    object PermissionGate {
        @JvmStatic
        fun checkAndRequest(i: Int, function1: (Boolean) -> Unit, where: String, storagePermissionRequester: StoragePermissionRequester, z: Boolean) {
            if (SdkChecks.isAndroid11OrLater()) {
                if (StoragePermissionUtils.hasStorageAccess()) {
                    function1.invoke(true)
                } else {
                    // The callback hears false before the screen launches, so it is not told again
                    // from this path.
                    function1.invoke(false)
                    // The requester must also be a Context to start the activity.
                    ApplyFileManagerActivity.ApplyFileManagerLauncher.start(storagePermissionRequester as Context, i, where, z)
                }
            } else {
                storagePermissionRequester.requestPermission(2, PermissionResultHandler(i, function1, where, storagePermissionRequester, z))
            }
        }
    }
}
