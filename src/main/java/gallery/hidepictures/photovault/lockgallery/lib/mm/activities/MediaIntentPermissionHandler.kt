/*
 * Acts as the result callback of a media permission request. A denial is passed on as false. A
 * grant is passed on as true at once unless scoped storage is enabled and some path lies on SD
 * card or OTG storage. In that case a MediaUriCollector task is launched instead and is handed the
 * callback and uri to report later.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri
import app.events.ErrorLogger.isScopedStorageEnabled as checkScopedStorage
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isOtgPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isSdCardPath
import tasks.TaskLauncher

// Handles the media permission result; SD card and OTG paths need their uris collected first.
internal class MediaIntentPermissionHandler(
    private val callback: ((Boolean, Uri?) -> Unit)?,
    private val uriPaths: ArrayList<String>,
    private val baseActivity: ZLBaseActivity
) : (Boolean, Uri?) -> Unit {
    override fun invoke(hasPermission: Boolean, uri: Uri?) {
        if (!hasPermission) {
            callback?.invoke(false, uri)
        } else if (checkScopedStorage()) {
            // Only whether a match exists matters. The first SD card or OTG path stops the search,
            // and its value is not used further.
            val sdCardPath = uriPaths.firstOrNull {
                baseActivity.isSdCardPath(it) || baseActivity.isOtgPath(it)
            }
            // If launching the task throws, the trace is printed and this method never invokes the
            // callback.
            try {
                if (sdCardPath != null) {
                    TaskLauncher.launch(
                        MediaUriCollector(uriPaths, baseActivity, callback, uri)
                    )
                } else {
                    callback?.invoke(true, uri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            callback?.invoke(true, uri)
        }
    }
}
