package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * End of the recycle-bin move of a folder delete (DeleteHelperDeleteFoldersActionClosure): once
 * [mediaPaths] are in the bin, DeleteHelper.deleteFiles (not permanent) deletes their originals and
 * then the folders in [folders], closes the dialog and runs [callback].
 */
class ActionCallback(
    private val helper: DeleteHelper,
    private val mediaPaths: List<String>,
    private val folders: List<File>,
    private val progressDialog: AtomicReference<ProgressDialog?>,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // The closure made the dialog on the main thread before the move; without one only the callback runs.
        val dialog = progressDialog.get() ?: return callback()
        DeleteHelper.deleteFiles(
            helper, mediaPaths, folders.mapTo(ArrayList<String?>()) { it.absolutePath }, false, dialog, callback
        )
    }
}
