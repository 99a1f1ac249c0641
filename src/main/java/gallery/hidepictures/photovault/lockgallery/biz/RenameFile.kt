/*
 * Starts renaming one file: it skips directories and paths with no stored record, then on the main
 * thread asks the activity for access to the record's path. ConfirmPathCallback carries the style
 * flag and both callbacks from there, and any exception is printed and swallowed.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.io.File
import kotlinx.coroutines.withContext

internal suspend fun renameFile(
    oldPath: String,
    activity: BaseSimpleActivity,
    forceNightStyle: Boolean,
    clickEvent: (Boolean) -> Unit,
    successCallback: (String) -> Unit
) {

    try {
        if (File(oldPath).isDirectory) {
            return
        }

        // A path with no record ends the call silently, with neither callback invoked.
        val medium = AppDatabases.getRecordDao(activity).findByPath(oldPath) ?: return

        withContext(kotlinx.coroutines.Dispatchers.Main) {
            LogUtils.log(App.getAppContext(), "renameFile")
            // The access request uses the stored record's path, not oldPath as passed in.
            activity.requestPathAccess(medium.path, ConfirmPathCallback(activity, medium.path, forceNightStyle, clickEvent, medium, successCallback))
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
