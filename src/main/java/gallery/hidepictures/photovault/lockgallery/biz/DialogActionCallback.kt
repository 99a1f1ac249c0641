/*
 * A two-argument callback whose selector picks one of three behaviours, casting the four stored
 * values to whatever that branch expects. Selector 0 handles a delete confirmation dialog. On
 * confirm it asks for SAF access on a path and passes the path list on to ListSetupCallback; on
 * cancel it posts false on the "event_dialog_delete" bus. Selector 1 creates a folder through
 * CreateNewFolderWithSDDialog once access is granted. Any other selector finds or creates a
 * document for a FileDirItem and hands an output stream to a completion callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Dialog
import android.net.Uri
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.FileNotFoundException
import java.io.OutputStream
import app.intent.ActivityHelper
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getDocumentFile
import app.intent.ToastUtils

/**
 * The meaning of context, first and second depends on selector. For 0 they are the path list, a
 * DeleteHelper and a finish callback. For 1 they are the dialog and two strings. Otherwise they
 * are the activity, a FileDirItem and the stream callback.
 */
class DialogActionCallback(
    val context: Any,
    val selector: Int,
    val first: Any,
    val second: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is always cast to a Boolean confirm or success flag. p2 is a Dialog for selector 0 and a
     * Uri otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                val isDeleted = p1 as Boolean
                val dialog = p2 as Dialog
                val fileDirsToDelete = context as List<String>
                val helper = first as DeleteHelper
                if (isDeleted) {
                    // The dialog is dismissed first. If the path list is empty, the elvis chain
                    // returns true from invoke, and no permission request or ListSetupCallback is
                    // made.
                    dialog.dismiss()
                    // Prefer a path that needs SAF access, otherwise fall back to the first one
                    helper.activity.handleSafPermission(
                        fileDirsToDelete.find { StorageUtils.isSafPath(helper.activity, it) } ?: fileDirsToDelete.firstOrNull()
                            ?: return true,
                        ListSetupCallback(helper, fileDirsToDelete, second as () -> Unit, 0)
                    )

                } else {
                    dialog.dismiss()
                    // Declining only reports false on the bus; nothing is deleted.
                    LiveEventBus.get().with("event_dialog_delete").post(false)
                }
                // Selector 0 yields true whichever button was chosen.
                true
            }

            1 -> {
                val success = p1 as Boolean
                val uri = p2 as Uri
                if (success) {
                    val view = context as CreateNewFolderWithSDDialog
                    val alertDialog = view.dialog
                    // The folder is created only while the dialog still holds its AlertDialog;
                    // otherwise a granted access does nothing further.
                    if (alertDialog != null) {
                        view.createFolder(first as String, second as String, alertDialog)
                    }

                }
                Unit
            }

            else -> {
                // Remaining selectors open an output stream for a FileDirItem; onComplete receives
                // null on every failure path, so callers must handle null.
                val isSuccess = p1 as Boolean
                val uri = p2 as Uri
                // A refused grant returns here without calling onComplete.
                if (!isSuccess) return Unit

                val mediaPair = first as FileDirItem
                val activity = context as BaseSimpleActivity
                val onComplete = second as ((OutputStream?) -> Unit)

                val filePath = mediaPair.path
                // A missing file is looked up through its parent folder, where it is then created; the
                // tree document (not a single one) is what createFile works on.
                val lookupPath = if (StorageUtils.doesPathExist(activity, filePath, null)) filePath else filePath.substringBeforeLast("/")
                // For example, if /a/b/c.jpg does not exist yet, lookupPath is /a/b, and the
                // document found is that folder.
                var documentFile = activity.getDocumentFile(lookupPath)

                if (documentFile == null) {
                    ActivityHelper.showFileCreateError(activity, filePath)
                    onComplete(null)
                    return Unit
                }

                // Existence is checked again, so createFile runs only when the file is missing. If
                // creation fails, documentFile is null and control falls to the error branch
                // below.
                if (!StorageUtils.doesPathExist(activity, filePath, null)) {
                    documentFile = documentFile.createFile("", mediaPair.name)
                }

                // An existing file must also be writable, or it gets the same error and null as a
                // failed creation.
                if (documentFile != null && documentFile.canWrite()) {
                    try {
                        val outputStream = activity.applicationContext.contentResolver
                            .openOutputStream(documentFile.getUri())
                        // Nothing here closes the stream, so closing it is left to onComplete.
                        onComplete(outputStream)
                    } catch (exception: FileNotFoundException) {
                        ToastUtils.showErrorToast(activity, exception, 14)
                        onComplete(null)
                    }
                } else {
                    ActivityHelper.showFileCreateError(activity, filePath)
                    onComplete(null)
                }
                Unit
            }
        }
    }
}
