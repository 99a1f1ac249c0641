/*
 * Runs one of two background jobs over shared untyped fields: preparing a copy or move of files,
 * or deleting folders and cleaning up after them. The copy job collects the source paths and the
 * destination, resolves their storage roots, and posts a permission request to the UI thread,
 * where CopyMoveResultHandler carries the job on. The delete job removes each folder and clears
 * its thumbnail album. It then refreshes the affected paths, posts DeleteFinishRunnable to the UI
 * thread and starts a media rescan. The constructor used fixes which job runs.
 */
package app.dispatch7

import analytics.AnalyticsConstants
import app.helpers.DebugLog
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import app.tasks2.ValueSupplier
import app.util5.FolderFilter
import app.functions.Callback2
import app.intent.PathUtils
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.biz.DeleteFinishRunnable
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.FolderDeleteHelper
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.io.File

/**
 * The fields carry the copy job's names, but the delete constructor reuses them for other values,
 * so each must be read together with state.
 */
class MoveCopyTask private constructor(
    val state: Int,
    val items: ArrayList<*>?,
    val destination: String?,
    val replaceExisting: Boolean,
    val tag: Any?,
    val payload: Any?,
    val activity: Any?,
    val dialog: Any?,
    val callback: Any?
) : () -> Any? {

    constructor(
        activity: BaseSimpleActivity,
        dialog: CopyProgressDialog,
        destination: String,
        tag: String,
        payload: String,
        items: ArrayList<FileDirItem>,
        callback: Callback2<*, *, *, *>,
        replaceExisting: Boolean
    ) : this(0, items, destination, replaceExisting, tag, payload, activity, dialog, callback)

    /**
     * For deletion, destination holds sourceDir, tag holds paths, payload holds the DeleteHelper
     * and activity holds extraPaths, while dialog and callback hold the ProgressDialog and the
     * finish callback.
     */
    constructor(
        items: ArrayList<*>,
        paths: List<*>,
        helper: DeleteHelper,
        extraPaths: List<*>,
        sourceDir: String,
        replaceExisting: Boolean,
        dialog: ProgressDialog,
        callback: () -> Any?
    ) : this(
        1,
        items,
        sourceDir,
        replaceExisting,
        paths,
        helper,
        extraPaths,
        dialog,
        callback
    )

    override fun invoke(): Any? {
        val destDir: String
        when (state) {
            0 -> {
                val targetPaths = items!!
                val targetCount = targetPaths.size
                val sessionTid = Thread.currentThread().id
                val sessionTag = tag as String
                val destTreeUri = destination!!
                DebugLog.logError("[MOVE-COPY-TRACE][" + sessionTag + "] destination picked " + "destination=" + destTreeUri + " total=" + targetCount + " tid=" + sessionTid)
                val allPaths = ArrayList<String>()
                for (targetPath in targetPaths) {
                    // Every item must be a FileDirItem, or the cast throws.
                    allPaths.add((targetPath as FileDirItem).path)
                }
                // The destination goes into the same list as the sources so getAllRootPath sorts
                // it along with them.
                allPaths.add(destTreeUri)
                val activity = activity as BaseSimpleActivity
                var filteredPaths = ArrayList<String>()
                var noSDCardPaths = ArrayList<String>()
                // getAllRootPath answers at once: the storage roots of the paths, then their folders.
                FileUtils.getAllRootPath(activity, allPaths) { roots, folders -> filteredPaths = roots; noSDCardPaths = folders }
                var replace = replaceExisting
                // A copy leaves the sources in place, so with replaceExisting (the copy flag) set
                // only the first list is asked for.
                if (replace) {
                    noSDCardPaths.clear()
                }
                val dialog = dialog as CopyProgressDialog
                val sourceTreeUri = payload as String
                val callback = callback as Callback2<*, *, *, *>
                // The dialog and callback are only handed over through a runnable posted to the UI
                // thread.
                // There access to both lists is asked for, and CopyMoveResultHandler goes on with
                // the copy or move once it is granted, or closes the dialog.
                activity.runOnUiThread {
                    // Everything from here on runs later on the UI thread, so invoke has already
                    // returned by the time the permission request is made.
                    activity.checkAndRequestPermissions(
                        filteredPaths,
                        noSDCardPaths,
                        "",
                        CopyMoveResultHandler(
                            activity,
                            dialog,
                            sessionTag,
                            destTreeUri,
                            sourceTreeUri,
                            targetPaths,
                            callback,
                            replace
                        )
                    )
                }
            }
            else -> {
                // Here destination is the sourceDir from the delete constructor, and it is passed
                // to deleteFolder with each path.
                destDir = destination!!
                val items = items!!
                if (items.isEmpty()) {
                    AnalyticsConstants.record()
                } else {
                    AnalyticsConstants.record()
                }
                val helper = payload as DeleteHelper
                // The File cast is outside the try, so a wrong element ends the job; an exception
                // while deleting one folder is logged, and the loop goes on with the next.
                for (item in items) {
                    val file = item as File
                    try {
                        val path = file.absolutePath
                        val host = helper.activity
                        val config = helper.settings
                        // The log line is written only when deleteFolder reports success, but the
                        // thumbnail album is removed either way.
                        if (StorageUtils.deleteFolder(host, path, destDir)) {
                            LogUtils.log(
                                host,
                                "delete folder ${PathUtils.getFolderName(path)} ===> $path"
                            )
                        }
                        AppDatabases.getThumbnailDao(host).deleteAlbum(path)
                        // If the deleted folder was the configured temp folder, that setting is
                        // reset.
                        if (path == config.getTempFolderPath()) {
                            AppSettings.resetTempFolderPath()
                        }
                    } catch (e: Exception) {
                        LogUtils.logError("delete folder exception: ${e.message}")
                        e.printStackTrace()
                    }
                }
                // tag holds the paths list from the delete constructor; it is copied into a new
                // list before refreshPaths gets it.
                val paths = ArrayList(tag as List<String>)
                MediaDataProvider.refreshPaths(paths)
                // The finish runnable is only posted here, with replaceExisting, the dialog and
                // the callback, so it may run while the rescan below is still going.
                helper.activity.runOnUiThread(
                    DeleteFinishRunnable(
                        helper,
                        replaceExisting,
                        dialog as ProgressDialog,
                        callback as () -> Any?
                    )
                )
                // In this job the activity field holds extraPaths, and that list is what gets
                // rescanned.
                FolderFilter.rescanPaths(
                    helper.activity.applicationContext,
                    activity as List<String?>,
                    ValueSupplier(16)
                )
            }
        }
        // Both jobs return Unit; in the copy job the real outcome arrives later on the UI thread.
        return Unit
    }
}
