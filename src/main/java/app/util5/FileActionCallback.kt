/*
 * Acts as a two-argument callback whose work is chosen by kind, with target, data and callback
 * cast to the types that kind needs. Kind 0 decides how to rename path to the new path after a
 * successful check. Kind 1 renames it through the storage access framework and reports on the UI
 * thread. Any other kind, which the secondary constructor sets as 2, hands a Medium rename to
 * RenameFileAction or dismisses the progress dialog.
 */
package app.util5

import actions.StartAction
import app.intent.ActivityHelper
import app.intent.PathUtils
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import app.dispatch6.ActionRunnable
import app.dispatch7.ActivityTask
import app.helpers.VersionUtils
import app.helpers.ViewActionTask
import app.settings.ErrorReporter
import app.callback.FilterPredicate
import com.lanbetec.photoeditor.view.EditorCallback2
import gallery.hidepictures.photovault.lockgallery.biz.RenameFileAction
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.renameFileUpR
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref
import tasks.ActionWrapper

/**
 * target, data and callback are untyped. Each kind casts them in invoke, so arguments of the wrong
 * type for the kind fail only when invoke runs.
 */
internal class FileActionCallback(
    val activity: BaseSimpleActivity,
    val path: String,
    val target: Any?,
    val data: Any?,
    val callback: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the kind 2 form, with dialogHolder as target and medium as data.
     */
    constructor(dialogHolder: Ref.ObjectRef<*>, medium: Medium, activity: BaseSimpleActivity, sourcePath: String, callback: Any?) : this(
        activity, sourcePath, dialogHolder, medium, callback, 2
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 0: p1 is the success flag. On false nothing happens, and the callback is not
            // called either.
            0 -> {
                val success = p1 as Boolean
                @Suppress("UNUSED_VARIABLE") val uri = p2 as Uri?
                if (success) {
                    val activity = this.activity
                    val path = this.path
                    val newPath = this.target as String
                    val paths = this.data as ArrayList<String>
                    val dir = File(path)
                    // A directory is checked itself and a file through its parent folder. A path
                    // with no parent counts as outside any document tree.
                    val isSaf = if (dir.isDirectory) {
                        FolderFilter.isDocumentTreePath(activity, path)
                    }
                    else if (dir.parent != null) {
                        FolderFilter.isDocumentTreePath(activity, dir.parent)
                    }
                    else false
                    val cb = this.callback as EditorCallback2
                    // On Android R and later with all-files access, the rename goes through
                    // renameFileUpR. The exception is a directory under a document tree, which is
                    // refused with action 26 and a false result.
                    if (VersionUtils.isAndroidR() && Environment.isExternalStorageManager()) {
                        if (dir.isDirectory && isSaf) {
                            activity.runOnUiThread(StartAction(activity, 26))
                            cb.invoke(false, null)
                        } else {
                            activity.renameFileUpR(path, newPath, paths, callback = cb as (Boolean, Uri?) -> Unit)
                        }
                    } else {
                        // Without that access, a path under a document tree is refused with task
                        // 13 and a false result. Any other path first requests permission for
                        // path, and ConfirmCallback then receives the granted flag.
                        if (isSaf) {
                            activity.runOnUiThread(ActivityTask(activity, 13))
                            cb.invoke(false, null)
                        } else {
                            activity.handleSafPermission(path) { granted, _ -> ConfirmCallback(activity, path, newPath, paths, cb).invoke(granted) }
                        }
                    }
                }
            }
            // Kind 1 renames through the document file found for path, and only when that
            // document's directory flag matches the file on disk.
            1 -> {
                val newPath = this.target as String
                val paths = this.data as ArrayList<String>
                val success = p1 as Boolean
                val uri = p2 as Uri?
                if (success) {
                    val activity = this.activity
                    val path = this.path
                    val df = FolderFilter.findDocumentFile(activity, path)
                    val cb = this.callback as EditorCallback2
                    if (df != null && File(path).isDirectory == df.isDirectory()) {
                        try {
                            // A FileNotFoundException from renameDocument is swallowed, so the
                            // success report and onFileRenamed still run. Any other exception
                            // shows a toast and posts the failure action instead.
                            try {
                                DocumentsContract.renameDocument(
                                    activity.applicationContext.contentResolver, df.uri, PathUtils.toDocumentPath(newPath)
                                )
                            } catch (_: FileNotFoundException) {}
                            activity.runOnUiThread(ActionWrapper(23, cb, uri))
                            ActivityHelper.onFileRenamed(activity, path, newPath, paths)
                        } catch (e: Exception) {
                            activity.showExceptionToast(e, 14)
                            activity.runOnUiThread(ViewActionTask(15, cb, uri))
                        }
                    } else {
                        activity.runOnUiThread(ActionRunnable(16, cb, uri))
                    }
                }
            }
            else -> {
                // Kind 2: p2 is the new name. An empty name is handled like a failure and only
                // dismisses the progress dialog.
                val success = p1 as Boolean
                val newName = p2 as String
                val dialogHolder = target as Ref.ObjectRef<CopyProgressDialog?>
                if (success && newName.isNotEmpty()) {
                    val path = this.path
                    val onDone = this.callback as (Boolean) -> Unit
                    val medium = this.data as Medium
                    val activity = this.activity
                    val done = object : FilterPredicate { override fun invoke(p1: Boolean) = onDone(p1) }
                    ErrorReporter.runOnUiThread { RenameFileAction(medium, activity, path, newName, dialogHolder, done).invoke() }
                } else {
                    dialogHolder.element?.dismissOnUiThread()
                }
            }
        }
        return Unit
    }
}
