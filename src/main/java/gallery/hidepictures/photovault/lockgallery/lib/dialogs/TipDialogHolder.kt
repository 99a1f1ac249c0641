/*
 * Shows a BaseDialog2 with a tip before permanent deletion. The tip string's HTML bold parts are
 * highlighted in a fixed color, and the action button gets a DialogClickListener2 built with this
 * holder and code 5.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.graphics.Color
import app.actions.DialogClickListener2
import app.util3.SpannableUtils
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPermanentlyDeleteBinding

class TipDialogHolder(
    val activity: Activity,
    val onDelete: () -> Unit
) {

    /**
     * Kept on the holder; it is null until show runs while the activity is alive.
     */
    var dialog: BaseDialog2? = null

    fun show() {
        if (activity.isDestroyed || activity.isFinishing) return
        val binding = DialogPermanentlyDeleteBinding.inflate(activity.layoutInflater)

        dialog = BaseDialog2(activity)

        dialog?.setDialogView(binding.root)
        val string = binding.root.context.getString(R.string.tipWhenPermanentlyDelete)
        val spannable = SpannableUtils.highlightHtmlBold(Color.parseColor("#FC9D00"), string)
        binding.messageText.text = spannable
        binding.actionButton.setOnClickListener(DialogClickListener2(this, 5))
        dialog?.show()
    }

}
