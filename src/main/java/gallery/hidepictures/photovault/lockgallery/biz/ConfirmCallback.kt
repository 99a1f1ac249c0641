package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import ads.ActionRunnable
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class ConfirmCallback(
    val helper: DeleteHelper,
    val items: List<String?>,
    val firstList: ArrayList<String?>,
    val dialogRef: Ref.ObjectRef<*>,
    val onDone: (() -> Unit)?,
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // The cast allows a null dialog; without one only onDone runs (as ActionCallback).
            // A denial instead posts ActionRunnable, carrying onDone, on the UI thread.
            val dialog = dialogRef.element as ProgressDialog? ?: return onDone?.invoke() ?: Unit
            DeleteHelper.deleteFiles(helper, items, firstList, false, dialog, onDone ?: {})
        } else {
            helper.activity.runOnUiThread(ActionRunnable(dialogRef, 2, helper, onDone))
        }
    }

}
