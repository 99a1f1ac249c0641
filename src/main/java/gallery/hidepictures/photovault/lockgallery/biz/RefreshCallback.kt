package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import androidx.media3.transformer.E_2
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
        // Both outcomes are counted, and the dialog work is posted to the UI thread.
        counter.element++
        if (deleted) {
            helper.activity.runOnUiThread(E_2(dialogRef, 3, counter, items))
        } else {
            helper.activity.runOnUiThread(DialogDismissTask(dialogRef, 0))
        }
    }
}
