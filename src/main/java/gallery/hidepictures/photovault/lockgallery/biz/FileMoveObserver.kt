/*
 * Supports moving files out of the recycle-bin folders. moveFilesToDestination strips the
 * recycle-bin prefix from each path to ask the activity for storage access, then hands the
 * original paths and the caller's callback to SelectResultAction, starting at index 0. The other
 * instance methods are checks and cleanup for a move: free space on the destination volume,
 * comparing a source's size with its copy, and deleting a leftover target entry.
 * RestoreToastShower reports how many items were restored, and the companion moveFile is a
 * rename-based move that first creates missing parent folders.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.os.StatFs
import androidx.lifecycle.DefaultLifecycleObserver
import app.files.fileExists
import common.LogEngine
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import app.intent.ToastUtils
import app.helpers.ActivityStack
import app.helpers.DocumentFileUtils
import state.AppState
import app.holder.AppHolder
import app.dispatch7.AppDatabases
import app.util5.FolderFilter
import app.ui3.SnackBarView
import java.io.File

class FileMoveObserver(
    val activity: BaseSimpleActivity
) : DefaultLifecycleObserver {
    val appContext = activity.applicationContext

    /**
     * Volatile, so a write from one thread is visible to reads on another thread without locking.
     */
    @Volatile
    var pendingToast: RestoreToastEvent? = null
    var cancelled: Boolean = false

    /**
     * Deletes targetPath only while sourcePath still exists and targetPath is present. A missing
     * source returns at once and a failed deletion is swallowed, so the caller gets no signal
     * either way.
     */
    fun removeMediaEntry(sourcePath: String, targetPath: String) {
        val context = appContext
        if (!fileExists(sourcePath)) {
            AppHolder.app
            return
        }
        try {
            if (!DocumentFileUtils.fileExists(context, targetPath)) {
                return
            }
            DocumentFileUtils.deleteFile(context, targetPath)
            AppHolder.app
        } catch (e: Exception) {
            AppHolder.app
        }
    }

    fun hasEnoughSpace(totalBytes: Long, destinationPath: String): Boolean {
        // Zero or negative sizes need no space, so they pass without touching the file system.
        if (totalBytes <= 0L) {
            return true
        }
        // Free space is queried on the nearest ancestor that already exists
        var dir = File(destinationPath).parentFile
        while (dir != null && !dir.exists()) dir = dir.parentFile
        // No existing ancestor, or a failing StatFs below, both count as enough space, so an
        // unknown volume never blocks the move.
        if (dir == null) {
            return true
        }
        try {
            // Example: 5,000 bytes needed with 4,999 available returns false, while exactly 5,000
            // available passes.
            return StatFs(dir.absolutePath).availableBytes >= totalBytes
        } catch (e: Exception) {
            AppHolder.app
            return true
        }
    }

    /**
     * While another task runs (AppState.isTaskRunning, as RestoreHelper checks), onComplete(false) is
     * called and no access is requested.
     * filePaths must not be empty, because rootPaths[0] throws on an empty list.
     */
    fun moveFilesToDestination(
        filePaths: ArrayList<String>,
        onComplete: (Boolean) -> Unit
    ) {
        if (AppState.isTaskRunning) {
            AppHolder.app
            onComplete(false)
        } else {
            // Each path loses a leading recycle-bin prefix. The main bin is checked before the
            // alternate one, and matching is case-sensitive. A path under neither is kept whole,
            // so rootPaths stays index-aligned with filePaths.
            val rootPaths = ArrayList<String>()
            for (fileRootPath in filePaths) {
                val pathWithoutRoot = if (fileRootPath.startsWith(
                        AppDatabases.getRecycleBinPath(
                            activity
                        ), false
                    )
                ) {
                    // Example: with a bin path P, the path P + "/DCIM/a.jpg" becomes
                    // "/DCIM/a.jpg".
                    fileRootPath.removePrefix(
                        AppDatabases.getRecycleBinPath(
                            activity
                        )
                    )
                } else if (fileRootPath.startsWith(
                        AppDatabases.getAltRecycleBinPath(
                            activity
                        ), false
                    )
                ) {
                    fileRootPath.removePrefix(
                        AppDatabases.getAltRecycleBinPath(
                            activity
                        )
                    )
                } else {
                    fileRootPath
                }
                rootPaths.add(pathWithoutRoot)
            }
            // Stripped paths are used for the access request, while SelectResultAction gets the
            // original filePaths, starting at index 0.
            // Access is asked for the first path that needs a tree grant (as BottomActionHelper.renameDir).
            activity.requestPathAccess(
                rootPaths.firstOrNull { activity.needsTreeGrant(it) } ?: rootPaths[0],
                SelectResultAction(filePaths, 0, this, onComplete)
            )
        }
    }

    // Checks that destFile holds as many bytes as sourceFile, which must still have expectedSize
    fun verifyCopiedFile(sourceFile: File, destFile: File, expectedSize: Long): Boolean {
        val context = appContext
        return try {
            // Checks stop at the first failure: a non-positive expected size, a missing source, a
            // source whose length changed, then a missing or differently sized destination. An
            // empty file therefore never verifies.
            if (expectedSize <= 0L) {
                AppHolder.app
                false
            } else if (!sourceFile.exists()) {
                AppHolder.app
                false
            } else {
                val srcSize = sourceFile.length()
                if (srcSize != expectedSize) {
                    AppHolder.app
                    false
                } else {
                    // Document-tree destinations are measured through DocumentFileUtils and other
                    // paths through File.length. The early returns here leave the whole function
                    // with false.
                    val destSize = if (FolderFilter.isDocumentTreePath(context, destFile.absolutePath)) {
                        if (!DocumentFileUtils.fileExists(context, destFile.absolutePath)) {
                            AppHolder.app
                            return false
                        }
                        DocumentFileUtils.getFileSize(context, destFile.absolutePath)
                    } else {
                        if (!destFile.exists()) {
                            AppHolder.app
                            return false
                        }
                        destFile.length()
                    }
                    // Example: expected 1,024, source 1,024 and destination 1,000 returns false.
                    // Any exception also yields false.
                    if (destSize != srcSize) {
                        AppHolder.app
                        false
                    } else {
                        true
                    }
                }
            }
        } catch (e: Exception) {
            AppHolder.app
            false
        }
    }

    /**
     * The analytics event name ends in _1 when a target folder is known and in _2 when it is not.
     */
    object RestoreToastShower {
        @JvmStatic
        fun showRestoreToast(hostActivity: Activity, event: RestoreToastEvent, bottomOffset: Int) {
            val message = hostActivity.getString(2131887829, event.restoredCount.toString())
            val targetFolder = event.targetFolder
            val gaValue = "trash_restore_toast_show" + (if (targetFolder != null) "_1" else "_2")
            LogEngine.write("trash", "action", gaValue, "SendGA: trash -> ", gaValue)
            // A dead activity cannot host the snackbar, so a plain toast using the application
            // context is posted to the main thread instead.
            if (!ActivityStack.isAlive(hostActivity)) {
                ThreadUtils.mainHandler.post { ToastUtils.showToast(AppHolder.app, message) }
                return
            }
            val withFolder = targetFolder != null
            val decorView = hostActivity.window.decorView
            // A snackbar already in the decor view is reused, otherwise a new one is created.
            // Compact mode is on only when a target folder is set, and the bar is shown for 3,000
            // ms with bottomOffset passed through.
            val snackBar = decorView.findViewById<SnackBarView>(2131364198)
                ?: SnackBarView(hostActivity)
            snackBar.setCompact(withFolder)
            snackBar.show(
                hostActivity,
                message,
                bottomOffset,
                3000L,
                false,
                RestoreToastAction(withFolder, hostActivity, event)::invoke
            )
        }
    }

    companion object {
        @JvmStatic
        fun moveFile(sourceFile: File, targetFile: File): Boolean {
            return try {
                if (!sourceFile.exists()) return false
                val parent = targetFile.parentFile ?: return false
                if (!parent.exists()) {
                    if (!parent.mkdirs()) {
                        AppHolder.app
                        return false
                    }
                }
                val moved = sourceFile.renameTo(targetFile)
                if (!moved) {
                    AppHolder.app
                }
                moved
            } catch (e: Exception) {
                AppHolder.app
                false
            }
        }
    }
}
