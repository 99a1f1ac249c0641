/*
 * Restores files out of the recycle bin or pins a home-screen shortcut, depending on the mode it
 * is built with. Both jobs take their inputs from the same five untyped constructor fields, which
 * each job casts to its own types. The restore job handles the paths one by one. For each path it
 * checks free space, then tries a direct move, then falls back to a buffered stream copy that it
 * verifies. It reports every path through the result callback, then runs the space checker, posts
 * a summary runnable to the UI thread and rescans the new paths.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.util.Log
import crash.CrashReporter
import app.deferred.MediaDatabase
import app.dispatch3.CallbackRunnable
import app.events.ErrorLogger
import app.intent.ActivityHelper
import app.intent.FileMoveUtils
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.media.MediaUtils as FileChecks
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.ShortCutUtil
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import app.utils.CopyMoveBean
import app.util3.SdkChecks
import app.stats.AppSession
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * The meaning of each Any? field depends on mode, so a caller must pass values that match the
 * casts in the chosen branch, or a ClassCastException is thrown.
 */
class RestoreOrShortcutTask(
    val context: Any?,
    val name: Any?,
    val label: Any?,
    val path: Any?,
    val manager: Any?,
    val mode: Int
) : Function0<Unit> {

    /**
     * Mode 0 selects the restore job; every other value, including negatives, selects shortcut
     * creation.
     */
    override fun invoke() {
        when (mode) {
            0 -> this.restoreFiles()
            else -> this.createShortcut()
        }
    }

    private fun restoreFiles() {
        // In restore mode the fields are the source path list, the activity, the helper, the
        // per-file callback and the space checker.
        val sourcePaths = this.context as ArrayList<String>
        val activity = this.name as BaseSimpleActivity
        val helper = this.label as RestoreHelper
        val resultCallback = this.path as RestoreResultCallback
        val spaceChecker = this.manager as StorageSpaceChecker

        System.currentTimeMillis()
        val newPaths = ArrayList<String>()

        // This flag is read and set across iterations and later handed to CallbackRunnable, so it
        // is a mutable holder rather than a local Boolean.
        var restoreHadError = Ref.BooleanRef()

        // files skipped for lack of free space
        var doneCount = Ref.IntRef()

        // The single 1 MiB buffer is reused for every file's copy loop.
        val transferBuffer = ByteArray(1024 * 1024)
        var completed = 0
        var success = true

        try {
            for (srcPath in sourcePaths) {
                AppSession.reset()
                AppSession.reset()

                // strip recycle bin prefix if present
                val binPrefix = MediaDatabase.recycleBinPath(activity)
                // For example, if the recycle-bin prefix is P, the path P/DCIM/a.jpg becomes
                // /DCIM/a.jpg, and that form also supplies the source recorded in the result bean.
                val normalized = if (srcPath.startsWith(binPrefix)) {
                    srcPath.removePrefix(binPrefix)
                } else {
                    srcPath
                }

                var destPath = normalized
                var rawStream: OutputStream? = null
                var bufStream: InputStream? = null

                try {
                    // restore into the Restore directory, avoiding name collisions
                    if (StorageUtils.isRecycleBinDir(activity, PathUtils.getParentPath(normalized))) {
                        // For example, a normalized path ending in /a.jpg whose parent is a
                        // recycle-bin directory is sent to <Pictures>/Restore/a.jpg, and if that
                        // file exists, resolveUniqueFile picks another name.
                        destPath = "${StoragePaths.getPicturesDir()}/Restore" +
                            File.separator + PathUtils.getFilenameFromPath(normalized)
                        if (File(destPath).exists()) {
                            var candidate = File(destPath)
                            candidate = FileMoveUtils.resolveUniqueFile(activity.getActivity(), candidate)
                            destPath = candidate.path
                        }
                    }

                    // measure file size for space check
                    val fileSize = runCatching { File(srcPath).length() }.getOrDefault(0L)

                    // The `continue` still runs the finally block, so the file is counted and
                    // reported with a null result.
                    if (fileSize > 0 && !helper.hasEnoughSpace(fileSize, destPath)) {
                        AppSession.reset()
                        success = false
                        doneCount.element = doneCount.element + 1
                        continue
                    }

                    // try a direct move first, fall back to copying
                    if (SdkChecks.isAndroid11OrLater()) {
                        // A successful move skips the stream copy entirely; the finally block then
                        // reports it as a success.
                        val moved = RestoreHelper.moveFile(File(srcPath), File(destPath))
                        if (moved) {
                            AppSession.reset()
                            newPaths.add(destPath)
                            success = true
                            continue
                        }
                    }

                    // open output stream
                    rawStream = ActivityHelper.getFileOutputStream(activity, destPath, PathUtils.getMimeType(srcPath), 4)
                    // If the output stream cannot be opened at the planned target, one retry goes
                    // to the Restore directory; a second null reaches the `!!` below and is
                    // handled by the catch block.
                    if (rawStream == null) {
                        // fall back to the Restore directory
                        destPath = "${StoragePaths.getPicturesDir()}/Restore" +
                            File.separator + PathUtils.getFilenameFromPath(destPath)
                        val fallbackFile = File(destPath)
                        var candidate = fallbackFile
                        if (candidate.exists()) {
                            candidate = FileMoveUtils.resolveUniqueFile(activity.getActivity(), candidate)
                            destPath = candidate.path
                        }
                        rawStream = ActivityHelper.getFileOutputStream(activity, destPath, PathUtils.getMimeType(srcPath), 4)
                    }

                    bufStream = StorageUtils.getFileInputStream(activity, srcPath)

                    // read returns -1 at end of stream, which ends the loop; totalCopied then
                    // holds the byte count that verifyCopy checks.
                    var bytesRead = bufStream!!.read(transferBuffer)
                    var totalCopied = 0L

                    while (bytesRead >= 0) {
                        rawStream!!.write(transferBuffer, 0, bytesRead)
                        totalCopied += bytesRead
                        bytesRead = bufStream.read(transferBuffer)
                    }

                    // The streams are closed and nulled here so that verifyCopy sees a complete
                    // file and the finally block does not close them a second time.
                    rawStream?.flush()
                    try {
                        rawStream?.close()
                    } catch (ignored: IOException) {}
                    rawStream = null
                    try {
                        bufStream.close()
                    } catch (ignored: IOException) {}
                    bufStream = null

                    // verify copy integrity
                    if (!helper.verifyCopy(File(srcPath), File(destPath), totalCopied)) {
                        success = false
                        AppSession.reset()
                        helper.deleteDocument(srcPath, destPath)
                    } else {
                        newPaths.add(destPath)
                        if (File(srcPath).exists()) {
                            File(srcPath).delete()
                            AppSession.reset()
                        }
                        success = true
                    }
                } catch (e: Exception) {
                    AppSession.reset()
                    // If the source is gone but the target exists, the file evidently arrived, so
                    // the exception is treated as a completed restore.
                    val sourceExists = File(srcPath).exists()
                    val appContext = helper.appContext
                    val targetExists = FileChecks.fileExists(appContext, destPath)
                    // source gone and target present: treat as restored
                    if (!sourceExists && targetExists) {
                        AppSession.reset()
                        newPaths.add(destPath)
                        success = true
                    } else {
                        helper.deleteDocument(srcPath, destPath)
                        // Only the first failure in a batch shows a toast, so later errors stay
                        // silent.
                        if (!restoreHadError.element) {
                            ToastUtils.showErrorToast(activity, e, 14)
                            restoreHadError.element = true
                        }
                        success = false
                    }
                } finally {
                    try {
                        bufStream?.close()
                    } catch (ignored: IOException) {}
                    try {
                        rawStream?.close()
                    } catch (ignored: IOException) {}

                    // completed counts every path that was attempted, including those skipped for
                    // space and those that failed, so the callback's first argument runs 1..n.
                    completed++

                    AppSession.reset()

                    // result bean only on success
                    val result: CopyMoveBean? = if (success) {
                        CopyMoveBean(
                            newModified = File(destPath).lastModified(),
                            sourcePath = "recycle_bin" + normalized,
                            destPath = destPath,
                            parentPath = PathUtils.getParentPath(destPath)
                        )
                    } else {
                        null
                    }

                    resultCallback.invoke(completed, result)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        } finally {
            // The space checker runs once, whether the loop finished or aborted.
            spaceChecker.invoke()
        }

        // The summary runs on the UI thread with the shared error flag and the skipped-file count.
        activity.runOnUiThread(CallbackRunnable(restoreHadError, doneCount, helper, activity, 3))

        System.currentTimeMillis()
        AppSession.reset()

        // Only paths that were moved or verified as copied are rescanned.
        ActivityHelper.rescanPaths(activity, newPaths) { }
    }

    private fun createShortcut() {
        // In shortcut mode the fields are a Context, the shortcut name, its label, the target path
        // and a ShortcutManager.
        val ctx = this.context as Context
        val shortcutName = this.name as String
        val shortcutLabel = this.label as String
        val shortcutPath = this.path as String
        val shortcutManager = this.manager as ShortcutManager

        runCatching {
            val icon = ShortCutUtil.findIconPath(ctx, shortcutName, shortcutLabel)
            val adaptiveIcon = ShortCutUtil.buildShortcutBitmap(ctx, icon)
            val shortcutInfo = ShortCutUtil.createShortcut(ctx, shortcutName, shortcutPath, shortcutName, shortcutLabel, adaptiveIcon)
            // The confirmation broadcast is limited to this app's own package.
            val intent = Intent("general.intent.action.SHORTCUT_ADDED")
            intent.setPackage(ctx.packageName)
            val pendingIntent = PendingIntent.getBroadcast(
                ctx, 0, intent,
                if (Build.VERSION.SDK_INT >= 31) 201326592 else 134217728
            )
            // Pinning only sends a request to the launcher; the PendingIntent's sender is used as
            // the callback when the pin is accepted.
            shortcutManager.requestPinShortcut(shortcutInfo, pendingIntent.intentSender)
        }.onFailure {
            Log.e("ShortCutUtil", "createShortcut failed", it)
            CrashReporter.getInstance().recordException(it)
        }
    }
}
