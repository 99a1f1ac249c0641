/*
 * A confirmation dialog that shows itself on construction, fills in a title and an optional
 * message, and styles its two bottom buttons. The accent-styled first button says no thanks and
 * the plain second one says yes. Each click goes to a listener built with this dialog and a kind
 * number, and that listener decides what the button does, including any call to onConfirm or
 * onCancel.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import androidx.core.content.ContextCompat
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.actions.ActionButtonListener
import app.actions.ClickHandler
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteWithRememberBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

class DeleteWithRememberDialog(
    val activity: Activity,
    val title: String,
    val message: String,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit
) : BaseDialog2(activity, false, false) {


    val binding = DialogDeleteWithRememberBinding.inflate(layoutInflater)

    val confirmTextRes = R.string.yes
    val cancelTextRes = R.string.no_thanks

    /**
     * show() runs onCreate on first display. The properties above are initialized earlier in
     * source order, so binding and the text resources already exist by then.
     */
    init {
        show()
    }

    override fun getViewBinding(): androidx.viewbinding.ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bottomButtons = binding.bottomButtons
        val firstButton = bottomButtons.firstButton
        firstButton.background = ContextCompat.getDrawable(activity, R.drawable.shape_bg_accent_button)
        firstButton.setTextColor(ToastUtils.getAttrColor(R.attr.my_white_color, activity))

        val secondButton = bottomButtons.secondButton
        secondButton.background = ContextCompat.getDrawable(activity, R.drawable.shape_bg_no_color_button)
        secondButton.setTextColor(ContextCompat.getColor(activity,  R.color.black))

        binding.titleText.text = title

        val trimmed = message
        // With an empty message, tipsText keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(trimmed)) {
            binding.tipsText.text = trimmed
            binding.tipsText.visibility = View.VISIBLE
        }
        firstButton.setText(cancelTextRes)
        firstButton.setOnClickListener(ActionButtonListener(this, 11))
        secondButton.setText(confirmTextRes)
        secondButton.setOnClickListener(ClickHandler(this, 12))
    }
}
