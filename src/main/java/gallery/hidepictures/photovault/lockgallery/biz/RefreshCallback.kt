package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class RefreshCallback(
    val helper: DeleteHelper,
    val counter: Ref.IntRef,
    val dialogRef: Ref.ObjectRef<*>,
    val items: List<ThumbnailItem>,
) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // Once the helper is destroyed, the result is ignored and the counter is not advanced.
        if (helper.isDestroyed) return
        // Both outcomes are counted, and the dialog work is posted to the UI thread: a delete moves
        // the progress dialog on to the new count.
        counter.element++
        if (deleted) {
            helper.activity.runOnUiThread(ProgressUpdater(true, dialogRef.element as ProgressDialog?, 0, counter.element, items))
        } else {
            helper.activity.runOnUiThread(DialogDismissTask(dialogRef, 0))
        }
    }
}
