/*
 * Copies or moves a batch of files into a destination picked from the add dialog, as a suspend
 * extension on BaseSimpleActivity. It returns early when source equals destination, when the
 * destination is not ready, or when storage access for the source or the first OTG item is not
 * granted. Otherwise it stores the callback, the items and the destination on the activity, then
 * either runs a CopyMoveTask or hands a RenameFilesBatchLambda to checkConflictsAddDialog. Disk
 * checks run on Dispatchers.IO and space warnings on Dispatchers.Main.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import androidx.core.util.Pair
import utils.awaitResult
import extensions.getConfig
import extensions.isOnOTGPartition
import extensions.showExceptionToast
import app.util5.showToastOrAd
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.CopyMoveConflictLambda
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.RenameFilesBatchLambda
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import logging.DebugLog
import app.holder.AdState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import models.FileDirItem
import app.tasks.CopyMoveTask

suspend fun BaseSimpleActivity.copyMoveFilesToAddDialog(
    fileDirItems: ArrayList<FileDirItem>,
    source: String,
    destination: String,
    isCopyOperation: Boolean,
    progressDialog: CopyProgressDialog?,
    callback: (String, ArrayList<String>, ArrayList<String>) -> Unit,
    copyPhotoVideoOnly: Boolean,
    copyHidden: Boolean,
): Unit = coroutineScope {
    // The id joins the current millis and the item count, for example "dialog-<millis>-3" for
    // three items. It is also given to the conflict and rename lambdas so their log lines can be
    // matched with these.
    val moveCopyTraceId = "dialog-${System.currentTimeMillis()}-${fileDirItems.size}"
    DebugLog.logError(
        "[MOVE-COPY-TRACE][$moveCopyTraceId] copyMoveFilesToAddDialog ENTER total=${fileDirItems.size} " +
            "source=$source destination=$destination isCopy=$isCopyOperation tid=${Thread.currentThread().id}"
    )

    // There is nothing to move when both paths are identical, so the dialog is closed and the
    // callback is never stored.
    if (source == destination) {
        progressDialog?.dismissOnUiThread()
        DebugLog.logError(
            "[MOVE-COPY-TRACE][$moveCopyTraceId] copyMoveFilesToAddDialog RETURN same source/destination=$source"
        )
        return@coroutineScope
    }

    // This readiness check is done on the IO dispatcher, and a false result shows the
    // invalid-destination message.
    val destinationReady = withContext(Dispatchers.IO) {
        isDestinationReady(destination)
    }
    if (!destinationReady) {
        progressDialog?.dismissOnUiThread()
        showToastOrAd(R.string.invalid_destination)
        DebugLog.logError(
            "[MOVE-COPY-TRACE][$moveCopyTraceId] copyMoveFilesToAddDialog RETURN invalid destination=$destination"
        )
        return@coroutineScope
    }

    // Storage access is checked for the source and, if granted, for the first OTG item
    var hasProperStoredPath = awaitResult(source)
    // If access to the source is refused, the OTG item is never checked. Only the first item on
    // the OTG partition is checked, not each one.
    if (hasProperStoredPath) {
        val firstOtgItem = fileDirItems.firstOrNull { isOnOTGPartition(it.path) }
        if (firstOtgItem != null) {
            hasProperStoredPath = awaitResult(firstOtgItem.path)
        }
    }

    if (hasProperStoredPath) {
        AdState.adLoadRequested = true
        AdState.adShowRequested = true
        // The callback is kept in a field of the activity, and neither branch below receives it
        // directly.
        this@copyMoveFilesToAddDialog.completionCallback = callback

        val sdCardPath = getConfig().sdCardPath
        val otgRealPath = getConfig().getOtgRealPath()
        // Resolves the internal storage path so that it is stored
        getConfig().getInternalStoragePath()

        // This decides between a task-based transfer and a rename, using the OTG real path and the
        // SD card path read above.
        val shouldUseCopyMoveTask = withContext(Dispatchers.IO) {
            needsCopyMoveTask(
                fileDirItems,
                otgRealPath,
                source,
                destination,
                sdCardPath
            )
        }

        // The pair built later and buildRenamedPaths read these fields, so they must be assigned
        // before either branch runs.
        this@copyMoveFilesToAddDialog.fileItems = fileDirItems
        this@copyMoveFilesToAddDialog.basePath = destination

        // A copy always goes through CopyMoveTask. A move uses it only when needsCopyMoveTask
        // returns true, and otherwise it becomes a batch rename.
        if (isCopyOperation || shouldUseCopyMoveTask) {
            DebugLog.logError(
                "[MOVE-COPY-TRACE][$moveCopyTraceId] copyMoveFilesToAddDialog branch=CopyMoveTask " +
                    "total=${fileDirItems.size} shouldUseCopyMoveTask=$shouldUseCopyMoveTask isCopy=$isCopyOperation " +
                    "source=$source destination=$destination tid=${Thread.currentThread().id}"
            )
            val spaceCheckResult = withContext(Dispatchers.IO) {
                checkSpaceForCopy(sdCardPath, destination, copyHidden)
            }
            // When there is too little space, the function returns without starting the task or
            // changing any files.
            if (!spaceCheckResult.hasEnoughSpace) {
                withContext(Dispatchers.Main) {
                    showInsufficientSpace(progressDialog, spaceCheckResult)
                }
                return@coroutineScope
            }
            val destinationHasFiles = withContext(Dispatchers.IO) {
                hasFilesInDestination()
            }
            // When the destination already holds files, the conflict lambda takes over starting
            // the transfer. This call returns without running the task itself.
            if (destinationHasFiles) {
                currentCopyDialog = progressDialog
                val conflictDialog = CopyMoveConflictLambda(
                    this@copyMoveFilesToAddDialog,
                    moveCopyTraceId,
                    isCopyOperation,
                    progressDialog,
                    copyPhotoVideoOnly
                )
                checkConflictsAddDialog(conflictDialog as (LinkedHashMap<String, Int>) -> Unit)
                return@coroutineScope
            }
            // The pair is built from the activity fields set above, which hold the same values as
            // fileDirItems and destination.
            val pair = Pair(fileItems, basePath)
            val startedAtMs = System.currentTimeMillis()
            DebugLog.logError(
                "[MOVE-COPY-TRACE][$moveCopyTraceId] beforeStartCopyMoveBatch BEFORE " +
                    "branch=CopyMoveTask-noConflict total=${fileItems.size} isCopy=$isCopyOperation " +
                    "destDir=$basePath tid=${Thread.currentThread().id}"
            )
            // This preparation step runs on IO and finishes before the task executes, and the log
            // after it records how many milliseconds it took.
            withContext(Dispatchers.IO) {
                beforeStartCopyMoveBatch(isCopyOperation)
            }
            DebugLog.logError(
                "[MOVE-COPY-TRACE][$moveCopyTraceId] beforeStartCopyMoveBatch AFTER " +
                    "branch=CopyMoveTask-noConflict cost=${System.currentTimeMillis() - startedAtMs}ms " +
                    "tid=${Thread.currentThread().id}; CopyMoveTask.execute next"
            )
            // An empty conflict map is passed because this branch is reached only when the
            // destination had no files.
            val task = CopyMoveTask(
                progressDialog,
                this@copyMoveFilesToAddDialog,
                isCopyOperation,
                copyPhotoVideoOnly,
                LinkedHashMap(),
                copyMoveListener
            )
            task.execute(pair)
            // buildRenamedPaths gets the same pair right after execute is called.
            buildRenamedPaths(pair)
        } else {
            DebugLog.logError(
                "[MOVE-COPY-TRACE][$moveCopyTraceId] copyMoveFilesToAddDialog branch=renameFileUpR " +
                    "total=${fileDirItems.size} source=$source destination=$destination tid=${Thread.currentThread().id}"
            )
            try {
                // SD membership is decided by path prefix, and an empty sdCardPath makes both
                // flags false. For example, with sdCardPath "/storage/ABCD", a source of
                // "/storage/ABCD/DCIM" and a destination of "/storage/emulated/0/Pictures", the
                // flags are true and false.
                val sourceIsSD = sdCardPath.length > 0 && source.startsWith(sdCardPath)
                val destinationIsSD = sdCardPath.length > 0 && destination.startsWith(sdCardPath)
                // Space is checked only when the move crosses between the SD card and other
                // storage. A rename within the same volume skips the check.
                if (sourceIsSD != destinationIsSD) {
                    val spaceResult = withContext(Dispatchers.IO) {
                        checkSpaceForRename(sdCardPath, destination, copyHidden)
                    }
                    if (!spaceResult.hasEnoughSpace) {
                        withContext(Dispatchers.Main) {
                            showInsufficientSpaceRename(progressDialog, spaceResult)
                        }
                        return@coroutineScope
                    }
                }

                currentCopyDialog = progressDialog
                // The rename lambda receives this coroutine scope along with the trace id and the
                // progress dialog.
                val renameDialog = RenameFilesBatchLambda(destination, fileDirItems, this@copyMoveFilesToAddDialog, this@coroutineScope, moveCopyTraceId, progressDialog)
                checkConflictsAddDialog(renameDialog as (LinkedHashMap<String, Int>) -> Unit)
            } catch (e: Exception) {
                showExceptionToast(e)
                runOnUiThread { copyMoveListener.copyFailed() }
            }
        }
    } else {
        // Without storage access, the dialog is only dismissed, and the callback and fields are
        // left unchanged.
        progressDialog?.dismissOnUiThread()
        DebugLog.logError(
            "[MOVE-COPY-TRACE][$moveCopyTraceId] copyMoveFilesToAddDialog RETURN no SAF permission " +
                "source=$source destination=$destination"
        )
    }
}
