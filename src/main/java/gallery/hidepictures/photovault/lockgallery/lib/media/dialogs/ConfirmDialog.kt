/*
 * Builds and immediately shows a rounded alert dialog whose two buttons route through
 * ConfirmClickListener and CancelClickListener back to this object. The confirm path dismisses and
 * then calls onConfirm, while the other path only dismisses. The dismiss method checks the owning
 * activity and the showing state first, and it prints any exception.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.util5.DialogSizer
import gallery.hidepictures.photovault.lockgallery.lib.R

class ConfirmDialog(val activity: Activity, val onConfirm: () -> Unit) {
    val dialog: AlertDialog?
    init {
        val builder = AlertDialog.Builder(activity, R.style.MyAppCompatDialog)
            .setPositiveButton(R.string.cancel, ConfirmClickListener(this))
            .setNegativeButton(R.string.location_status_no, CancelClickListener(this))
        dialog = builder.create().apply {
            val v = activity.layoutInflater.inflate(R.layout.dialog_apply_rounded, null)
            setView(v)
            requestWindowFeature(1)
            if (!activity.isDestroyed) show()
            // Width is seven ninths of the screen: a 1080 px screen gives 840 px, and integer math
            // rounds down.
            val width = context.resources.displayMetrics.widthPixels * 7 / 9
            DialogSizer.setDialogWidth(this, width)
        }
    }
    fun dismiss() {
        val owner = activity
        try {
            dialog?.run { if (!owner.isFinishing && !owner.isDestroyed && isShowing) dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
