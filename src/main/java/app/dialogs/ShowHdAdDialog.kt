/*
 * Dialog with a confirm action and a hide action, each of which closes the dialog before running
 * its optional callback. Tapping the image runs onConfirm. The confirm button runs onHideCallback
 * and is visible only when isHdEnabled is true. The cancel button and taps outside just close the
 * dialog, while back press closes it and also runs onHideCallback.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import app.intent.setVisibleIf
import gallery.hidepictures.photovault.lockgallery.databinding.DialogShowHdAdBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

class ShowHdAdDialog(
    context: Context,
    private val isHdEnabled: Boolean,
    val onHideCallback : (() -> Unit)?,
    val onConfirm: (() -> Unit)?
) : BaseDialog2(
    context,
    canceledOnTouchOutside = true,
    isNavigationBarDarkGray = false
) {

    private val binding by lazy { DialogShowHdAdBinding.inflate(layoutInflater) }
    override fun getViewBinding(): DialogShowHdAdBinding = binding

    init {
        setCanceledOnTouchOutside(true)
    }

    /**
     * The back path runs the same hide callback as the confirm button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
        onHideCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.imageView.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // The confirm button stays hidden unless isHdEnabled is true.
        binding.confirmButton.setVisibleIf(isHdEnabled)

        binding.confirmButton.setOnClickListener {
            dismiss()
            onHideCallback?.invoke()
        }
    }
}
