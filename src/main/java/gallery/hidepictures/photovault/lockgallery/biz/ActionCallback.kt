package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * End of the recycle-bin move of a folder delete (DeleteHelperDeleteFoldersActionClosure): once
 * [mediaPaths] are in the bin, the folders in [folders] are handled as in the closure's no-media
 * case (DeleteHelper.deleteFiles with no media, not permanent), which closes the dialog and runs
 * [callback]. [mediaPaths] are the files already moved.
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
            helper, emptyList(), folders.mapTo(ArrayList<String?>()) { it.absolutePath }, false, dialog, callback
        )
    }
}
