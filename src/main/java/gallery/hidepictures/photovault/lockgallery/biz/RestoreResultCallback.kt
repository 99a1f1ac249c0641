/*
 * Progress callback for one restore step: it updates the dialog from the UI thread with the total
 * and index, and records a non-null copy/move result as restored.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.utils.CopyMoveBean
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlin.jvm.internal.Ref

class RestoreResultCallback(
    val helper: RestoreHelper,
    val restored: Ref.BooleanRef,
    val dialog: ProgressDialog,
    val index: Int
) : Function2<Int, CopyMoveBean?, Unit> {

    override fun invoke(total: Int, result: CopyMoveBean?) {
        helper.activity.runOnUiThread(PositionDialogTask(dialog, total, index))
        if (result != null) {
            // Set through the shared Ref so whoever holds it sees that some item was restored.
            restored.element = true
            MediaDataProvider.onMediaRestored(helper.activity, result, false)
        }
    }
}
