/*
 * Handles the result of one folder pick in a sequence over allNeedPermissionFolders. A denial ends
 * the sequence with false. A picked path that equals a listed folder's path marks that folder
 * granted. Then the first folder still not granted is marked pending and requested through
 * requestSafPermission with the same outer callback. Once none remain, the callback receives true.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.app.Activity
import android.net.Uri
import android.support.v4.media.isA30Path
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getPathFromUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showToastMessage
import model.FolderPermission

// Marks the picked folder as granted, then requests the next folder that is still missing.
internal class SafRequestCallback(
    private val allNeedPermissionFolders: ArrayList<FolderPermission>,
    private val callback: (Boolean, Uri?) -> Unit,
    private val baseActivity: ZLBaseActivity,
    private val activity: Activity
) : (Boolean, Uri?) -> Unit {
    override fun invoke(granted: Boolean, uri: Uri?) {
        if (!granted) {
            callback.invoke(false, uri)
            return
        }
        var matchedIdx = -1
        var continueCheck = true
        // With a null uri, matchedIdx stays -1 and continueCheck stays true. Nothing is marked,
        // and the code goes straight to finding the next ungranted folder.
        if (uri != null) {
            val pathFromUri = activity.getPathFromUri(uri)
            if (pathFromUri?.isA30Path() == true) {
                // Matching is exact string equality on path. A pick of "/storage/X/DCIM" does not
                // match a listed "/storage/X/Pictures", so a toast is shown and the sequence
                // fails.
                for ((i, fp) in allNeedPermissionFolders.withIndex()) {
                    if (fp.path == pathFromUri) {
                        matchedIdx = i
                        break
                    }
                }
                if (matchedIdx == -1) {
                    baseActivity.showToastMessage(
                        baseActivity.getString(2131887585),
                        1, true, false, true, 48
                    )
                    continueCheck = false
                } else {
                    continueCheck = true
                }
            } else {
                // A path that fails isA30Path ends the sequence with false and shows no toast.
                continueCheck = false
            }
        }
        if (matchedIdx == -1 || matchedIdx >= allNeedPermissionFolders.size) {
            if (!continueCheck) {
                callback.invoke(false, uri)
                return
            }
        } else if (continueCheck) {
            allNeedPermissionFolders[matchedIdx].run {
                isGranted = true
                isPending = false
            }
        }

        // Example: with three folders where the first two are granted, nextIndex is 2, so the
        // third folder is marked pending and requested. When all are granted, the callback
        // receives true with this uri.
        val nextIndex = allNeedPermissionFolders.indexOfFirst { !it.isGranted }
        if (nextIndex == -1) {
            callback.invoke(true, uri)
            return
        }
        if (nextIndex < allNeedPermissionFolders.size) {
            allNeedPermissionFolders[nextIndex].isPending = true
            baseActivity.requestSafPermission(
                activity, allNeedPermissionFolders, nextIndex, callback
            )
        }
    }
}
