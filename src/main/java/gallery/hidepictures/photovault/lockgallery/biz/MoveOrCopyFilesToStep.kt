/*
 * Finishes a move or copy: on the IO dispatcher it resets the temp folder setting and updates the
 * destination directory's data, then on the main thread calls the refresh callback with true.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun moveOrCopyFilesToStep(
    activity: BaseSimpleActivity,
    destinationPath: String,
    refreshCallback: (Boolean) -> Unit
) {
    withContext(Dispatchers.IO) {
        AppDatabases.getPreferences(activity)
        AppSettings.resetTempFolderPath()
        MediaDataProvider.updateDirectory(activity, destinationPath, null)
    }
    // Runs only after the IO block has returned, so the callback never fires before the directory
    // update ends.
    withContext(Dispatchers.Main) {
        refreshCallback.invoke(true)
    }
}
