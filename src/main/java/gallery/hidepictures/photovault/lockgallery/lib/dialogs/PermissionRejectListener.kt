package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPermissionRejectBinding
import kotlin.jvm.internal.Ref

class PermissionRejectListener(
    val confirmed: Ref.BooleanRef,
    val dialog: BaseDialog2,
    val callbacks: StorageAccessDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Cleared before dismiss, so a dismiss listener reading confirmed sees false.
        confirmed.element = false
        dialog.dismiss()
        val activity: Activity = callbacks.activity
        val rejectHandler = PermissionRejectHandler(activity) { result ->
            callbacks.onResult(result)
        }
        // If the activity is gone, no follow-up dialog is shown and rejectHandler is never called.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val accepted = Ref.BooleanRef()
            val binding = DialogPermissionRejectBinding.inflate(activity.layoutInflater)
            val rejectDialog = BaseDialog2(activity)
            rejectDialog.setRootView(binding.root)
            binding.btnCancel.setOnClickListener { rejectDialog.dismiss() }
            binding.btnOk.setOnClickListener {
                accepted.element = true
                rejectDialog.dismiss()
            }
            // Passes true only after OK; cancel, back or an outside touch pass false.
            rejectDialog.setOnDismissListener { rejectHandler.onDialogDismissed(accepted.element) }
            rejectDialog.show()
        }
    }
}
