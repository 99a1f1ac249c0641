/*
 * Runs after a single file has been copied or moved, receiving the success flag and a URI. On
 * success it tracks a move once, then sets the shared flag to false so later calls do not count it
 * again. If the new file exists, it records the old-to-new path, updates the file's modified time,
 * collects the path, and reports the result to the activity's copyMoveListener.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri
import copymove.CopyMoveResult
import models.FileDirItem
import tools.CommonUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

internal class BaseSimpleActivityCopyMoveFilesToAddDialogClosure2x2(
    private val moveActionGa: AtomicReference<Boolean?>,
    private val newFile: AtomicReference<File?>,
    private val movePathMap: HashMap<String, String>,
    private val oldFileDirItem: FileDirItem,
    private val updatedPaths: ArrayList<String>,
    private val activity: BaseSimpleActivity,
) : (Boolean, Uri?) -> Unit {

    override fun invoke(success: Boolean, uri: Uri?) {
        if (success) {
            if (moveActionGa.get() == true) {
                moveActionGa.set(false)
                CommonUtils.trackMoveAction()
            }
        }
        // newFile must already be set; otherwise the non-null assertion throws.
        val file = newFile.get()!!
        if (file.exists()) {
            movePathMap[oldFileDirItem.path] = file.path
            // Touched before reading, so a plain file reports the current time.
            file.setLastModified(System.currentTimeMillis())
            updatedPaths.add(file.absolutePath)
            // a directory takes the modification time of its first child
            val lastModified = if (file.isDirectory) {
                val files = file.listFiles()
                // An empty or unlistable directory reports 0.
                if ((files?.size ?: 0) > 0) files!![0].lastModified() else 0L
            } else {
                file.lastModified()
            }
            activity.copyMoveListener.fileCopied(
                CopyMoveResult(oldFileDirItem.path, file.absolutePath, lastModified),
                false
            )
        }
    }
}
