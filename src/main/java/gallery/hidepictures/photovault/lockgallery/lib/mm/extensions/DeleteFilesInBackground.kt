@file:JvmName("DeleteFilesInBackgroundKt")

package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Activity
import models.FileDirItem
import tasks.TaskLauncher

/**
 * Deletes [fileDirItems] off the main thread, each through [deletePath] (a folder only when
 * [allowDeleteFolder]). The callback then gets, on the UI thread, the paths that are gone and
 * whether every item was deleted.
 */
fun deleteFilesInBackground(
    fileDirItems: ArrayList<FileDirItem>,
    activity: Activity,
    callback: ((deletedPaths: ArrayList<String>, wasSuccess: Boolean) -> Unit)?,
    allowDeleteFolder: Boolean
) = TaskLauncher.launch {
    val deletedPaths = ArrayList<String>()
    for (item in fileDirItems) {
        activity.deletePath(item.path, allowDeleteFolder) { wasSuccess ->
            if (wasSuccess) {
                deletedPaths.add(item.path)
            }
        }
    }
    val allDeleted = deletedPaths.size == fileDirItems.size
    activity.runOnUiThread {
        callback?.invoke(deletedPaths, allDeleted)
    }
}
