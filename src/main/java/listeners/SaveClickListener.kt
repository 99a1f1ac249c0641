package listeners

import android.app.Dialog
import android.view.View
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog

/**
 * The confirm button of the dialog [owner] ([kind] tells the call site): it closes the dialog, and
 * a [WhyApplyFileManagerDialog] hears true (the user agreed).
 */
class SaveClickListener(val owner: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (val target = owner) {
            is WhyApplyFileManagerDialog -> {
                target.dismiss()
                target.onResult(true)
            }
            is Dialog -> target.dismiss()
        }
    }
}
