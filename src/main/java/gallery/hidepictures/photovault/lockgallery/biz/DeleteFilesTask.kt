/*
 * Deletes each given folder from storage, drops its thumbnail album entry and clears the temp
 * folder setting when it matches. It then updates the in-memory media data, hands the finish-up to
 * the UI thread and starts a media scan of the paths. A failure on one folder is logged and the
 * loop moves on, so the remaining folders are still processed.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import analytics.AnalyticsConstants
import app.dispatch7.AppDatabases
import app.intent.PathUtils
import app.tasks2.ValueSupplier
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import logging.Logger2

import java.io.File

class DeleteFilesTask(
    val files: ArrayList<File>,
    val mediaList: List<Medium>,
    val helper: DeleteHelper,
    val paths: List<String>,
    val rootPath: String,
    val refresh: Boolean,
    val dialog: ProgressDialog,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (files.isEmpty()) {
            AnalyticsConstants.record()
        } else {
            AnalyticsConstants.record()
        }
        for (file in files) {
            try {
                val path = file.absolutePath
                val activity = helper.activity
                val config = helper.settings
                // The result only decides whether a log line is written; the thumbnail entry and
                // temp setting below are handled even when it is false.
                val isDeleted = StorageUtils.deleteFolder(activity, path, rootPath)
                if (isDeleted) {
                    Logger2.log(
                        activity,
                        "delete folder " + PathUtils.getFolderName(path) + " ===> " + path
                    )
                }
                AppDatabases.getThumbnailDao(activity).deleteAlbum(path)
                // The remembered temp folder is cleared, so it never points at a removed path.
                if (path == config.getTempFolderPath()) {
                    AppSettings.resetTempFolderPath()
                }
            } catch (e: Exception) {
                Logger2.log("delete folder exception: " + e.message)
                e.printStackTrace()
            }
        }
        // mediaList is copied into a new ArrayList before it is passed on.
        MediaDataProvider.removeMedia(ArrayList(mediaList))
        // The cached lists and albums holding the deleted files are read again, as after a move.
        MediaDataProvider.refreshPaths(paths)
        // When invoke runs off the UI thread, the runnable is queued, so it may run before or
        // after the scan request below.
        helper.activity.runOnUiThread(DeleteFinishedRunnable(helper, refresh, dialog, callback))
        val scanCallback = ValueSupplier(16)
        StorageUtils.scanPaths(helper.activity.applicationContext, paths, scanCallback)
    }
}
