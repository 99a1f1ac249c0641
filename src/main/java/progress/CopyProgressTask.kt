package progress

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog

/**
 * UI-thread step of a batch move into a folder. Kind 3 starts the batch: the "please wait" dialog
 * of the conflict check ([dialog]) is closed and the activity's progress dialog opens at 0 of the
 * item count, as DeferredActionRunnable kind 20 opens it for the viewer; the per-file ProgressTask
 * then moves it on and RefreshTask closes it. Other kinds do nothing.
 */
class CopyProgressTask(
    private val dialog: CopyProgressDialog?,
    private val kind: Int,
    private val activity: BaseSimpleActivity,
    private val items: List<*>
) : Runnable {
    override fun run() {
        if (kind != 3) return
        // GUESS: the conflict-check dialog closes when the copy proper starts (nothing else
        // closes it on this path).
        dialog?.dismissOnUiThread()
        if (activity.isFinishing || activity.isDestroyed) return
        val progress = ProgressDialog(activity)
        activity.progressDialog = progress
        // Shown first: updateProgress drops updates while the dialog is hidden.
        progress.show()
        progress.updateProgress(0, items.size)
    }
}
