package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.view.View
import app.dispatch4.ImageStoryLambda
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
        // The helper's result step (ImageStoryLambda kind 18) is deferred until the reject dialog is
        // closed: confirmed proceeds, otherwise the helper reports its result.
        val callback = DialogCallback(activity, ImageStoryLambda(helper, 18))

        // If the activity is gone, no reject dialog is shown and the result step never runs.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val isConfirmed = Ref.BooleanRef()
            DialogPermissionRejectBinding.inflate(activity.layoutInflater).apply {
                val rejectDialog = BaseDialog(activity)
                rejectDialog.setDialogView(root)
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
