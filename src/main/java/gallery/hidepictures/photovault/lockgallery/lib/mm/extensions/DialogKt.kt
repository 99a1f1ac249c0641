package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Puts [view] into [dialog], sets the title when [titleId] is not 0, shows the dialog and then runs
 * [callback], so the callback sees a shown dialog whose window exists. Nothing happens when the
 * activity is finishing or destroyed, since a dialog shown then would leak its window.
 */
fun Activity.setupDialog(view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) {
    if (isDestroyed || isFinishing) {
        return
    }
    if (titleId != 0) {
        dialog.setTitle(titleId)
    }
    dialog.setView(view)
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    callback?.invoke()
}
