/*
 * Acts as a per-item callback that posts each progress value to the UI thread for the shared
 * dialog and passes any item present on to the data provider.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref
import listeners.TrashItem

class MediaLoadCallback(
    val resId: Int,
    val helper: FileMoveObserver,
    val findItem: Ref.BooleanRef,
    val current: Ref.IntRef,
    val dialog: Ref.ObjectRef<ProgressDialog?>
) : (Int, TrashItem?) -> Unit {
    override fun invoke(p1: Int, item: TrashItem?) {
        // The update runs on the UI thread because it touches the dialog, whatever thread invokes
        // this callback.
        helper.activity.runOnUiThread(TrashProgressUpdater(current, p1, dialog, resId))
        if (item != null) {
            // Once set, this flag stays true, so the caller can tell afterwards whether any item
            // arrived.
            findItem.element = true
            MediaDataProvider.handleTrashItem(helper.activity, item, false)
        }
    }
}
