package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * Progress of a folder delete that moves the folders' media to the recycle bin
 * (DeleteHelperDeleteFoldersActionClosure): each file moved counts one in [moved], and the delete's
 * progress dialog shows the count against [mediaPaths]; a failed move changes nothing.
 */
class InputNegativeListener(
    private val helper: DeleteHelper,
    private val moved: AtomicReference<Int?>,
    private val progressDialog: AtomicReference<ProgressDialog?>,
    private val mediaPaths: List<String>
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) return
        val count = moved.updateAndGet { (it ?: 0) + 1 } ?: return
        helper.activity.runOnUiThread { progressDialog.get()?.updateProgress(count, mediaPaths.size) }
    }
}
