package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding

/**
 * Explains that a file operation needs all-files access (Android 11+) and asks the user to allow
 * it. [callback] gets true when the user agrees (the caller then opens the system's access screen)
 * and false when the user declines. [requestDirectories] names the folders the operation needs;
 * null means the whole storage.
 */
class CallbackDialog(
    val activity: Activity,
    val requestDirectories: List<String>?,
    val callback: (Boolean) -> Any?
) : BaseDialog(activity) {

    val binding by lazy { DialogMessageBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        val appName = activity.getString(R.string.app_name)
        binding.titleText.text = activity.getString(R.string.request_file_header, appName)
        val dirs = requestDirectories
        if (dirs.isNullOrEmpty()) {
            binding.messageText.visibility = View.GONE
        } else {
            binding.messageText.text = dirs.joinToString("\n")
            binding.messageText.visibility = View.VISIBLE
        }
        binding.bottomButtons.firstButton.setText(R.string.cancel)
        binding.bottomButtons.firstButton.setOnClickListener {
            dismiss()
            callback(false)
        }
        binding.bottomButtons.secondButton.setText(R.string.ok)
        binding.bottomButtons.secondButton.setOnClickListener { confirm() }
    }

    /** The user agreed: the caller goes on to ask the system for access. */
    fun confirm() {
        dismiss()
        callback(true)
    }
}
