/*
 * Asks the user to confirm a delete and reports the choice through onConfirm. The icon view
 * toggles a selected state like a checkbox. The constructor shows the dialog at once, so onCreate
 * runs with the lazily inflated binding and sends an analytics event. show() sets the shared
 * DeleteHelper.isDeleteDialogShowing flag, and the dismiss listener clears it, so the flag stays
 * set from showing until dismissal.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import app.callbacks.Analytics
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import events.EventValues
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

/**
 * - message : text description shown in the dialog
 */

class DeleteConfirmDialog(
    val activity: BaseSimpleActivity,
    private val showCancel: Boolean,
    private val message: String,
    val showCheckbox: Boolean,
    val showTips: Boolean,
    val onConfirm: (byCheckbox: Boolean) -> Unit
) : BaseDialog2(activity, false, showCancel) {
    val binding by lazy { DialogDeleteBinding.inflate(layoutInflater) }

    /**
     * Suffix for the analytics event: "_2" when the checkbox variant is used, "_1" otherwise.
     */
    val actionValue by lazy { if (showCheckbox) "_2" else "_1" }

    /** Run when the dialog is cancelled (back or an outside touch); none unless a caller sets it. */
    @JvmField
    var onCancel: app.factory.StaticProvider? = null
    override fun getViewBinding(): ViewBinding = binding

    /**
     * Showing from the constructor triggers onCreate, so any property read there must be declared
     * above this block or be lazy; otherwise it would still be unset.
     */
    init {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val value = EventValues.join("delete1_show", actionValue, "value")
        Analytics.sendEvent("delete", "action", value, "SendGA: delete -> ", value)
        // The icon and message setup helpers run only when showCancel is true; the message text is
        // set in either case.
        if (showCancel) {
            setupIconView(binding.imageView)
            setupMessageView(binding.messageText)
        }
        binding.messageText.text = message

        binding.secondButton.text = activity.resources.getString(NPFog.d(2126240627))
        binding.secondButton.setOnClickListener {
            dismiss()
        }
        // The imageView's selected state, toggled by the listener below, is the byCheckbox value
        // handed to onConfirm after the dialog is dismissed.
        binding.firstButton.setOnClickListener {
            dismiss()
            onConfirm(binding.imageView.isSelected)
        }
        binding.imageView.setOnClickListener {
            binding.imageView.isSelected = !binding.imageView.isSelected
        }
        // Clears the flag set in show() on every dismissal path: either button or a cancel.
        setOnDismissListener {
            DeleteHelper.isDeleteDialogShowing = false
        }
    }

    override fun show() {
        super.show()
        DeleteHelper.isDeleteDialogShowing = true
    }
}
