/*
 * Turns a permission result into a rename. When permission is granted it runs renameFileUpR; when
 * denied it reports failure. In both cases the callback receives a non-null Uri.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.net.Uri
import androidx.core.net.toUri
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity

private class RenameFilePermissionCallback(val activity: BaseSimpleActivity, val oldPath: String, val newPath: String, val fileItemPaths: ArrayList<String>, val callback: ((Boolean, Uri) -> Unit)) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.renameFileUpR(
                oldPath,
                newPath,
                fileItemPaths,
                callback = { ok, uri -> callback(ok, uri ?: "".toUri()) }
            )
        } else {
            // On denial the callback runs on the UI thread with false and an empty Uri.
            activity.runOnUiThread {
                callback(false, "".toUri())
            }
        }
    }
}
