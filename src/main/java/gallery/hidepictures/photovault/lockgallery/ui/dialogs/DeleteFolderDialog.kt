/*
 * Confirms deleting a folder, with deleteAll choosing the analytics suffix sent when the dialog is
 * created. The constructor shows the dialog at once. show() sets
 * DeleteHelper.isDeleteDialogShowing, and the dismiss listener clears it again. The first bottom
 * button only dismisses. The second hands its click to a ClickDispatcher2 built with this dialog
 * and the code 12.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import app.callbacks.Analytics
import app.dispatch6.ClickDispatcher2
import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import events.EventValues
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.databinding.DialogConfirmDeleteFolderBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

class DeleteFolderDialog(
    activity: Activity,
    val title: String,
    val message: String,
    val deleteAll: Boolean,
    val callback: () -> Unit
) : BaseDialog2(activity) {

    private val binding by lazy { DialogConfirmDeleteFolderBinding.inflate(layoutInflater) }
    /** Whether the event suffix is "_1" (one folder) rather than "_2" (all); the lazy actionValue's step. */
    @JvmField
    val useFirstSuffix: Boolean = !deleteAll

    /**
     * For example, deleteAll = true gives "_2", so the event value is joined from "delete2_show",
     * "_2" and "value".
     */
    val actionValue by lazy { if (deleteAll) "_2" else "_1" }

    override fun getViewBinding(): ViewBinding = binding

    /**
     * show() runs during construction, so onCreate reads binding and actionValue here; both are
     * lazy, so declaration order does not matter for them.
     */
    init {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value = EventValues.join("delete2_show", actionValue, "value")
        Analytics.sendEvent("delete", "action", value, "SendGA: delete -> ", value)
        binding.messageView.text = title
        binding.titleView.text = message
        binding.bottomButtons.firstButton.setText(2131886242)
        binding.bottomButtons.secondButton.setText(2131886390)
        binding.bottomButtons.secondButton.setBackgroundResource(2131230862)

        binding.bottomButtons.firstButton.setOnClickListener {
            dismiss()
        }
        // A new dispatcher is built on every click, each time with this dialog and 12.
        binding.bottomButtons.secondButton.setOnClickListener {
            ClickDispatcher2(this, 12).onClick(it)
        }

        // Resets the shared flag however the dialog closes.
        setOnDismissListener {
            DeleteHelper.isDeleteDialogShowing = false
        }

    }

    override fun show() {
        super.show()
        DeleteHelper.isDeleteDialogShowing = true
    }

}
