package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.view.View
import rate.ConditionalDismissListener
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPermissionRejectBinding
import kotlin.jvm.internal.Ref

class PermissionRejectClickListener(val flag: Ref.BooleanRef, val dialog: BaseDialog, val helper: PermissionDialogHelper) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Cleared before dismiss() so the first dialog's dismiss listener sees false.
        flag.element = false
        dialog.dismiss()
        val activity = helper.activity
        // onComplete is deferred until the reject dialog is closed.
        val callback = DialogCallback(activity) { helper.onComplete() }

        // If the activity is gone, no reject dialog is shown and onComplete never runs.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val isConfirmed = Ref.BooleanRef()
            DialogPermissionRejectBinding.inflate(activity.layoutInflater).apply {
                val rejectDialog = BaseDialog(activity)
                rejectDialog.setRootView(rootScrollView)
                firstButton.setOnClickListener { rejectDialog.dismiss() }
                secondButton.setOnClickListener {
                    // Set before dismiss() so the dismiss listener sees the confirmation. The
                    // first button closes with it still false.
                    isConfirmed.element = true
                    rejectDialog.dismiss()
                }
                rejectDialog.setOnDismissListener(ConditionalDismissListener(1, callback, isConfirmed))
                rejectDialog.show()
            }
        }
    }
}
