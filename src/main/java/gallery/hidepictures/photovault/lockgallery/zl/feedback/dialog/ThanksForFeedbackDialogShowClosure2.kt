package gallery.hidepictures.photovault.lockgallery.zl.feedback.dialog

import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog

/** Dismisses the given dialog when the clicked view is passed in. */
internal class ThanksForFeedbackDialogShowClosure2(private val bottomSheetDialog: BaseDialog) : (TextView) -> Unit {

    /**
     * The clicked view is ignored; any view passed in dismisses the same dialog.
     */
    override fun invoke(view: TextView) {
        bottomSheetDialog.dismiss()
    }
}
