/*
 * Shows a confirmation dialog for permanent deletion, with the tagged part of its message
 * highlighted in a fixed color by CursorSpanUtils. The dialog is dismissed before the callback
 * runs, and the callback runs only from the action button, so other ways of closing never invoke
 * it.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.graphics.Color
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPermanentlyDeleteBinding
import app.helpers.CursorSpanUtils

class ConfirmDialog2(val activity: Activity, val callback: () -> Unit) {

    var dialog: BaseDialog? = null

    fun showDialog() {
        if (activity.isDestroyed || activity.isFinishing) return
        val binding = DialogPermanentlyDeleteBinding.inflate(activity.layoutInflater)
        dialog = BaseDialog(activity)
        // The dialog is kept in a property so that the click lambda can dismiss the same instance.
        dialog!!.setContentView(binding.root)

        val highlighted = CursorSpanUtils.highlightBoldTags(
            Color.parseColor("#FC9D00"),
            binding.root.context.getString(R.string.are_you_sure_permanently_delete)
        )

        binding.messageText.text = highlighted

        binding.actionButton.setOnClickListener {
            dialog?.dismiss()
            callback.invoke()
        }

        dialog?.show()
    }
}
