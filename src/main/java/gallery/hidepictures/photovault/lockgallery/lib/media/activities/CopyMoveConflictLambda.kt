/*
 * Acts as a one-argument callback with two behaviours chosen by the private type code. The first
 * public constructor sets type 0 and stores a CopyProgressDialog in extra; the second sets type 1
 * and stores the FileDirItem there. Type 0 takes the conflict-resolution map, prepares the
 * activity's fileItems for the batch and hands everything to MediaScanTask on the UI thread. Type
 * 1 takes a confirmation flag and removes or recycles one item shown by a ViewPagerActivity. Every
 * call returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.os.Environment
import android.text.TextUtils
import batch.CopyMoveContext
import app.dispatch7.DeleteTask
import app.dispatch7.MediaAction
import models.FileDirItem
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.MoveResultHandler
import gallery.hidepictures.photovault.lockgallery.ui.activities.RecycleBinDeleteHandler
import gallery.hidepictures.photovault.lockgallery.ui.activities.ShowProgressDialogTask
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import logging.DebugLog
import app.helpers.VersionUtils
import app.settings.ErrorReporter

/**
 * 复制/移动相关的回调：
 * - type 0：冲突处理完成后开始复制/移动批处理
 * - type 1：ViewPagerActivity 删除文件的确认回调
 */
class CopyMoveConflictLambda private constructor(
    private val type: Int,
    private val activity: BaseSimpleActivity,
    private val traceTag: String,
    private val isCopy: Boolean,
    private val extra: Any?,
    private val isMoveOut: Boolean
) : FilterPredicate {

    /**
     * Type 0; canSkipUpdateContentId is stored in the isMoveOut field and is later passed to
     * MediaScanTask.
     */
    constructor(
        activity: BaseSimpleActivity,
        traceTag: String,
        isCopy: Boolean,
        currentProgressDialog: CopyProgressDialog?,
        canSkipUpdateContentId: Boolean
    ) : this(0, activity, traceTag, isCopy, currentProgressDialog, canSkipUpdateContentId)

    /**
     * Type 1; it needs a ViewPagerActivity because the delete branch casts activity back to that
     * class.
     */
    constructor(
        activity: ViewPagerActivity,
        traceTag: String,
        fileItemInfo: FileDirItem,
        isCopy: Boolean,
        isMoveOut: Boolean
    ) : this(1, activity, traceTag, isCopy, fileItemInfo, isMoveOut)

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // For type 0 the argument must be the LinkedHashMap of conflict resolutions keyed
                // by path; a value that is not a LinkedHashMap throws ClassCastException here.
                val map = p1 as LinkedHashMap<String, String>
                val batchContext = CopyMoveContext(
                    activity.fileItems, activity.basePath
                )
                val startTime = System.currentTimeMillis()
                val fileCount = activity.fileItems.size
                val destinationPath = activity.basePath
                val threadId = Thread.currentThread().id
                DebugLog.logError(
                    "[MOVE-COPY-TRACE][$traceTag] beforeStartCopyMoveBatch BEFORE " +
                            "branch=CopyMoveTask-conflict total=$fileCount isCopy=$isCopy destDir=$destinationPath tid=$threadId"
                )
                val sourcePaths = activity.fileItems.map { it.path }
                // Prepares the same items and destination that the context was built from, and the
                // two trace logs around it record how many ms it took.
                activity.prepareFilesForCopy(
                    activity.fileItems, activity.basePath, isCopy
                )
                DebugLog.logError(
                    "[MOVE-COPY-TRACE][$traceTag] beforeStartCopyMoveBatch AFTER " +
                            "branch=CopyMoveTask-conflict cost=" +
                            (System.currentTimeMillis() - startTime) + "ms tid=" +
                            Thread.currentThread().id + "; CopyMoveTask.execute next"
                )
                // MediaScanTask gets the dialog, both flags, the resolution map and the context,
                // and is handed to runOnUiThread before buildRenamedPaths runs on the current
                // thread.
                activity.runOnUiThread(
                    MediaScanTask(
                        extra as CopyProgressDialog?, activity, isCopy, isMoveOut, map, batchContext
                    )
                )
                activity.buildRenamedPaths(batchContext)
            }
            else -> {
                // For type 1 the argument is the confirmation flag, and false leaves everything
                // untouched.
                val cConflict = p1 as Boolean
                val resolution = ViewPagerActivity.defaultIndex
                if (cConflict) {
                    val fileItemInfo = extra as FileDirItem
                    val activity = this.activity as ViewPagerActivity
                    // On Android R or later with all-files access the item is handled here; in
                    // every other case it goes through RecycleBinDeleteHandler.
                    if (VersionUtils.isAndroidR() && Environment.isExternalStorageManager()) {
                        if (cConflict) {
                            if (isCopy) {
                                // For a copy only the media item is removed through the activity,
                                // with isMoveOut passed on.
                                activity.deleteMediaItem(fileItemInfo, isMoveOut)
                            } else {
                                if (!TextUtils.equals(
                                        activity.folderKey,
                                        "recycle_bin"
                                    )
                                ) {
                                    LogUtils.showToast(activity, "公共相册删除文件到回收站")
                                }
                                // Filtering mediaList against hiddenPaths after adding this path
                                // keeps only the items that are not pending removal. For example,
                                // paths a, b and c with b being deleted leave a and c.
                                val pendingRemovePaths = activity.hiddenPaths
                                pendingRemovePaths.add(fileItemInfo.path)
                                val remainMediaList =
                                    activity.mediaList.filterTo(ArrayList()) { !pendingRemovePaths.contains(it.path) }
                                // The progress dialog is handed to the UI thread before the delete
                                // task starts, and MoveResultHandler receives the filtered list
                                // along with the item.
                                activity.runOnUiThread(
                                    ShowProgressDialogTask(
                                        activity
                                    )
                                )
                                ErrorReporter.runTask(
                                    DeleteTask(
                                        arrayListOf(traceTag), activity, MoveResultHandler(activity, traceTag, fileItemInfo, remainMediaList), null, 0
                                    )
                                )
                            }
                        }
                    } else {
                        val fileItemInfoList = arrayListOf(fileItemInfo)
                        val result = RecycleBinDeleteHandler(
                            activity, traceTag, fileItemInfo, isCopy, isMoveOut
                        )
                        // On Android R or later without all-files access, MediaAction runs with
                        // the one-item list and calls back into the handler. Below R the handler
                        // is invoked at once with true.
                        if (VersionUtils.isAndroidR()) {
                            ErrorReporter.runTask(
                                MediaAction(
                                    fileItemInfoList, 5, activity, result
                                )
                            )
                        } else {
                            result.invoke(true)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
