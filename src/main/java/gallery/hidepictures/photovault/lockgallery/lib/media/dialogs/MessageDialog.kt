/*
 * Shows a two-button message dialog in which the second button dismisses and then runs listener,
 * while the first button only dismisses. The texts come from the resource fields below and are
 * applied in onCreate, which runs when the constructor's show() creates the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding

class MessageDialog(val activity: Activity, val listener: () -> Unit) : BaseDialog(activity) {
    val binding by lazy { DialogMessageBinding.inflate(layoutInflater) }
    override fun getViewBinding(): androidx.viewbinding.ViewBinding = binding

    val message: String = ""
    val defaultMessageRes = R.string.save_error
    val positiveButtonRes = R.string.location_status_no
    val negativeButtonRes = R.string.yes
    init {
        show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With message empty, the title falls back to the defaultMessageRes string. The body text
        // view is hidden, so the title carries the whole message.
        binding.titleText.text = if (message.isEmpty()) activity.resources.getString(defaultMessageRes) else message
        binding.messageText.visibility = View.GONE
        binding.bottomButtons.firstButton.apply {
            text = activity.resources.getString(positiveButtonRes)
            setOnClickListener { dismiss() }
        }
        binding.bottomButtons.secondButton.apply {
            text = activity.resources.getString(negativeButtonRes)
            // The highlighted background is tied to the yes label, whichever button slot shows it.
            if (negativeButtonRes == R.string.yes) setBackgroundResource(R.drawable.button_blud6)
            setOnClickListener {
                dismiss()
                listener()
            }
        }
    }
}
