package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import ads.ActionRunnable
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class ConfirmCallback(
    val helper: DeleteHelper,
    val items: List<ThumbnailItem>,
    val firstList: ArrayList<ThumbnailItem>,
    val dialogRef: Ref.ObjectRef<*>,
    val onDone: (() -> Unit)?,
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // The cast allows a null dialog. A denial instead posts ActionRunnable, carrying
            // onDone, on the UI thread.
            val dialog = dialogRef.element as ProgressDialog?
            DeleteHelper.runDeleteFolders(helper, items, firstList, false, dialog, onDone)
        } else {
            helper.activity.runOnUiThread(ActionRunnable(dialogRef, 2, helper, onDone))
        }
    }

}
