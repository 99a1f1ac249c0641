/*
 * Asks the user to confirm a delete and logs an event when it shows and on each tap, suffixed _1
 * for folders and _2 otherwise. Confirm passes the checkbox state to callback, cancel passes
 * false. show() sets DeleteHelper.isDeleteDialogShowing and the dismiss listener clears it. The
 * dialog shows itself when it is constructed.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import analytics.Tracker
class DeleteConfirmDialog(
    val activity: BaseSimpleActivity,
    val showActions:Boolean,
    val message: String,
    val showCancel: Boolean,
    val isFolder:Boolean,
    val callback: (result: Boolean) -> Unit
) : BaseDialog(activity,false,showActions) {

    val viewBinding by lazy { DialogDeleteBinding.inflate(layoutInflater) }

    /**
     * Example: isFolder true turns the show event into "delete1_show_1".
     */
    private val trackPage by lazy { if (isFolder) "_1" else "_2" }

    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    init {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        Tracker.logEvent("delete", "action", "delete1_show$trackPage")

        if (showActions) {
            setupButton(viewBinding.btnConfirm)
            setupTextView(viewBinding.tvDes1)
        }


        viewBinding.tvDes1.text = message

        val getProperRecycleBinNameString = activity.resources.getString(2131887139)
        // The string read just above is passed as the format argument of the checkbox label.
        viewBinding.deleteOption.text = activity.resources.getString(
            2131886128,
            getProperRecycleBinNameString
        )

        viewBinding.deleteOption.setOnClickListener {
            // Only ticking is logged; unticking logs nothing.
            if (viewBinding.deleteOption.isChecked) {
                Tracker.logEvent("delete", "action", "delete1_move_click$trackPage")
            }
        }


        viewBinding.dDeleteActionButton.setOnClickListener {
            Tracker.logEvent("delete", "action", "delete1_cancel_click$trackPage")
            dismiss()
            callback.invoke(false)
        }

        // The result is true only when the checkbox is ticked, so confirming with it unticked
        // gives the caller the same false as cancel.
        viewBinding.btnConfirm.setOnClickListener {
            Tracker.logEvent("delete", "action", "delete1_confirm_click$trackPage")
            callback.invoke(viewBinding.deleteOption.isChecked)
            dismiss()
        }

        // Setting a listener here replaces any dismiss listener set on this dialog before.
        setOnDismissListener {
            DeleteHelper.isDeleteDialogShowing = false

        }
    }


    /**
     * Because the flag is set here and cleared on dismiss, every path that closes the dialog,
     * including the back key, resets it.
     */
    override fun show() {
        super.show()
        DeleteHelper.isDeleteDialogShowing = true
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
