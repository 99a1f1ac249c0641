/*
 * Shows a title and message from fixed string resources with two buttons: the first only
 * dismisses, and the second runs callback and then dismisses. init calls show(), which reaches
 * onCreate, where the binding fills in the texts and wires up the buttons.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding

class MediaDialog(
    activity: Activity,
    val callback: () -> Unit
) : BaseDialog2(activity) {
    val message: String = ""
    val activity: Activity = activity
    val titleResId: Int = 2131886465
    val messageResId: Int = 2131886464

    val binding by lazy { DialogMessageBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    init {
        show()  // Calling the show method of the base class
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // message is a fixed empty string, so ifEmpty always falls back to titleResId.
        binding.titleText.text = message.ifEmpty { activity.resources.getString(titleResId) }
        if (messageResId != 0) {
            binding.messageText.text = activity.resources.getString(messageResId)
            binding.messageText.visibility = View.VISIBLE
        } else {
            binding.messageText.visibility = View.GONE // Hide message text if messageResId is 0
        }

        binding.bottomButtons.firstButton.setOnClickListener {
            dismiss() // Allow dialog dismissal
        }

        binding.bottomButtons.secondButton.setOnClickListener {
            callback()
            dismiss() // Allow dialog dismissal
        }

    }
}
