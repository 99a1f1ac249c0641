package tasks

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * Ends a recycle-bin restore on the UI thread (StorageSpaceChecker's finishing mode, posted once
 * RestoreOrShortcutTask has handled every file): closes the restore's progress [dialog] and hands
 * [callback] the outcome kept in [result], where null means no failure was recorded. kind names
 * the caller's case (5 for the restore) and does not change what is done.
 */
class MainThreadTask(
    val dialog: ProgressDialog,
    val kind: Int,
    val callback: (Boolean) -> Unit,
    val result: AtomicReference<Boolean?>,
) : Runnable {
    override fun run() {
        dialog.dismissSafely()
        callback(result.get() != false)
    }
}
