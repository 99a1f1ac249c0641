package gallery.hidepictures.photovault.lockgallery.biz

import app.callback.Callback
import app.callback.FilterPredicate
import app.events.ErrorLogger
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The end of a folder's rename dialog (ShowDialogRunnable; RenameConfirmCallback is the same step
 * for one medium): a new path moves the folder's state over in RenameDirTask, which closes the
 * progress dialog from [dialogRef] and then reports [callback] true and runs [onDone]; a failed or
 * cancelled rename (false, or an empty path) closes the dialog and reports false. [oldPath] is the
 * folder's path as the dialog was opened with it.
 */
class RenameDirConfirmCallback(
    private val activity: BaseSimpleActivity,
    private val folder: File,
    private val dialogRef: Ref.ObjectRef<CopyProgressDialog?>,
    private val onDone: Callback?,
    private val item: FolderItem,
    private val oldPath: String,
    private val callback: FilterPredicate
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, newPath: String) {
        if (success && newPath.isNotEmpty()) {
            val onFinished: (FolderItem) -> Unit = {
                callback.invoke(true)
                onDone?.invoke()
            }
            ErrorLogger.execute(RenameDirTask(item, oldPath, newPath, folder, activity, dialogRef, onFinished))
        } else {
            dialogRef.element?.dismissOnUiThread()
            callback.invoke(false)
        }
    }
}
