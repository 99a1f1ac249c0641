package app.intent

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import app.callbacks2.ActivityRunnable
import app.dispatch.DebugAdFragment
import app.lambda.ActionInvoker
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File

/**
 * The Android 11+ form of [RenameTask]: once access is granted, renames path to newName as a
 * plain file (all-files access), or else a single file through its MediaStore row's display name,
 * and reports the outcome to callback on the UI thread as [RenameTask] does.
 */
class ScopedRenameTask(
    val activity: BaseSimpleActivity,
    val path: String,
    val newName: String,
    val paths: ArrayList<String>,
    val callback: ActionInvoker
) : (Boolean, Uri?) -> Unit {

    override fun invoke(granted: Boolean, uri: Uri?) {
        if (!granted) return
        val source = File(path)
        var renamed = source.renameTo(File(newName))
        if (!renamed && !source.isDirectory) {
            renamed = try {
                val mediaUri = FolderFilter.getMediaUri(activity, path)
                mediaUri != null && activity.contentResolver.update(
                    mediaUri,
                    ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, PathUtils.getFilenameFromPath(newName))
                    },
                    null, null
                ) > 0
            } catch (e: Exception) {
                // A file of another app needs a write request, which this task does not make.
                false
            }
        }
        if (renamed) {
            activity.runOnUiThread(DebugAdFragment(16, callback, uri))
            ActivityHelper.onFileRenamed(activity, path, newName, paths)
        } else {
            activity.runOnUiThread(ActivityRunnable(13, callback, uri))
        }
    }
}
