package gallery.hidepictures.photovault.lockgallery.biz

import callbacks.ScanCallback
import app.deferred.MediaDatabase
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import logging.Logger2
import paths.PathNames
import tracking.DeleteTracker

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
            DeleteTracker.onDeleteStarted()
        } else {
            DeleteTracker.onDeleteStarted()
        }
        // Each folder has its own try, so one failure is logged and the remaining folders are
        // still processed.
        for (file in files) {
            try {
                val path = file.absolutePath
                val activity = helper.activity
                val config = helper.config
                val isDeleted = StorageUtils.deleteFolder(activity, path, rootPath)
                if (isDeleted) {
                    Logger2.log(
                        activity,
                        "delete folder " + PathNames.getDisplayName(activity, path) + " ===> " + path
                    )
                }
                // The directory row is removed even when deleteFolder reports that nothing was
                // deleted.
                MediaDatabase.getDirectoryDao(activity).deleteDirectoryPath(path)
                // The remembered last folder is cleared, so it never points at a removed path.
                if (path == config.getLastFolderPath()) {
                    config.clearLastFolderPath()
                }
            } catch (e: Exception) {
                Logger2.log("delete folder exception: " + e.message)
                e.printStackTrace()
            }
        }
        // Media are removed from the in-memory provider once, after all folders, whether or not
        // each folder was deleted.
        MediaDataProvider.removeMedia(ArrayList(mediaList))
        // Completion is posted to the UI thread before the media scan starts, so the dialog and
        // callback do not wait for the scan.
        helper.activity.runOnUiThread(DeleteFinishedRunnable(helper, refresh, dialog, callback))
        val scanCallback = ScanCallback(7)
        StorageUtils.scanPaths(helper.activity.applicationContext, paths, scanCallback)
    }
}
