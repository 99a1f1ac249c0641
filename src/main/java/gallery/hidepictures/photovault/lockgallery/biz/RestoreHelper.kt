/*
 * Supports restoring files from the recycle bin. restoreFiles maps bin paths back to their
 * original locations, requests path access and passes control to RestoreAccessCallback.
 * verifyCopy, deleteDocument, hasEnoughSpace and moveFile provide the checks and file operations
 * for that flow. Most failure branches call AppSession.reset() before returning a failure or
 * skipping the work. The helper holds the activity and its application context and overrides no
 * lifecycle callbacks here.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Context
import android.os.StatFs
import androidx.lifecycle.DefaultLifecycleObserver
import app.files.fileExists
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File
import app.stats.AppSession
import app.media.MediaUtils
import app.dispatch7.AppDatabases
import state.AppState
import app.intent.StorageUtils

class RestoreHelper(val activity: BaseSimpleActivity) :
    DefaultLifecycleObserver {

    val appContext: Context = activity.applicationContext

    fun restoreFiles(
        recycleBinFiles: ArrayList<String>,
        callback: (Boolean) -> Unit
    ) {
        // A running task aborts the restore at once: the session is reset and the callback gets
        // false before any path is touched.
        if (AppState.isTaskRunning) {
            AppSession.reset()
            callback(false)
            return
        }

        // Strip the recycle bin prefix to get the original locations
        val fileDirsToDelete = recycleBinFiles.mapTo(ArrayList()) {
            when {
                it.startsWith(AppDatabases.getRecycleBinPath(activity)) -> it.removePrefix(AppDatabases.getRecycleBinPath(activity))
                it.startsWith(AppDatabases.getAltRecycleBinPath(activity)) -> it.removePrefix(AppDatabases.getAltRecycleBinPath(activity))
                else -> it
            }
        }

        // fileDirsToDelete[0] throws on an empty list, so recycleBinFiles must hold at least one
        // path.
        // As FileMoveObserver: access is asked for the first path that needs a tree grant.
        activity.requestPathAccess(
            fileDirsToDelete.firstOrNull { activity.needsTreeGrant(it) } ?: fileDirsToDelete[0],
            RestoreAccessCallback(recycleBinFiles, this, callback)
        )
    }


    /**
     * Returns true only when expectedSize is positive, the source exists with exactly that length,
     * and the destination exists with the same length. The destination is read through MediaUtils
     * for SAF paths and through File otherwise. For example, expected 1024, source 1024 and
     * destination 1000 give false.
     */
    fun verifyCopy(sourceFile: File, destinationFile: File, expectedSize: Long): Boolean {
        val context = appContext

        return try {
            // A zero or negative expected size counts as failure, so an empty file never verifies.
            if (expectedSize <= 0L) {
                AppSession.reset()
                return false
            }

            if (!sourceFile.exists()) {
                AppSession.reset()
                return false
            }

            val actualSourceSize = sourceFile.length()
            if (actualSourceSize != expectedSize) {
                AppSession.reset()
                return false
            }

            val isSafDestination = StorageUtils.isSafPath(context, destinationFile.absolutePath)

            if (isSafDestination) {
                if (!MediaUtils.fileExists(context, destinationFile.absolutePath)) {
                    AppSession.reset()
                    return false
                }
                val safFileSize = MediaUtils.getFileSize(context, destinationFile.absolutePath)
                if (safFileSize != actualSourceSize) {
                    AppSession.reset()
                    return false
                }
            } else {
                if (!destinationFile.exists()) {
                    AppSession.reset()
                    return false
                }
                val destSize = destinationFile.length()
                if (destSize != actualSourceSize) {
                    AppSession.reset()
                    return false
                }
            }

            true
        } catch (e: Exception) {
            AppSession.reset()
            false
        }
    }


    /**
     * Deletes action, not path: path only has to exist as a guard. action is checked and deleted
     * through MediaUtils. The session is reset after a successful delete as well as on an
     * exception.
     */
    fun deleteDocument(path: String, action: String) {
        val context = appContext

        if (!fileExists(path)) {
            AppSession.reset()
            return
        }

        try {
            if (MediaUtils.fileExists(context, action)) {
                MediaUtils.deleteFile(context, action)
                AppSession.reset()
            }
        } catch (e: Exception) {
            AppSession.reset()
        }
    }

    /**
     * Walks up from the destination's parent to the nearest existing folder and compares its
     * StatFs.availableBytes with requiredBytes. For example, /sd/new/sub/a.jpg with only /sd
     * present is measured on /sd. Sizes of zero or less, no existing ancestor and StatFs errors
     * all return true, so only a confirmed shortfall gives false.
     */
    fun hasEnoughSpace(requiredBytes: Long, destinationPath: String): Boolean {
        if (requiredBytes <= 0L) return true

        var targetDir: File? = File(destinationPath).parentFile
        while (targetDir != null && !targetDir.exists()) {
            targetDir = targetDir.parentFile
        }
        if (targetDir == null) return true

        return try {
            val stat = StatFs(targetDir.absolutePath)
            val available = stat.availableBytes
            available >= requiredBytes
        } catch (e: Exception) {
            AppSession.reset()
            true
        }
    }

    companion object {

        @JvmStatic
        fun moveFile(sourceFile: File, destinationFile: File): Boolean {
            return try {
                // A missing source returns false without resetting the session.
                if (!sourceFile.exists()) {
                    return false
                }

                val destDir = destinationFile.parentFile ?: return false
                if (!destDir.exists()) {
                    if (!destDir.mkdirs()) {
                        AppSession.reset()
                        return false
                    }
                }

                val renameSuccess = sourceFile.renameTo(destinationFile)

                if (!renameSuccess) {
                    AppSession.reset()
                }

                return renameSuccess
            } catch (e: Exception) {
                AppSession.reset()
                false
            }
        }


    }
}
