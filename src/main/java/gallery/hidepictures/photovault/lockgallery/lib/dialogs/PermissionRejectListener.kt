/*
 * Handles the reject action of a storage access dialog: it clears confirmed, closes that dialog,
 * and opens a second two-button dialog whose result leads either back to requestTreeAccess or to
 * onResult(true).
 */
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
        // Cleared first so that a dismiss listener sharing the flag does not report true for this
        // close.
        confirmed.element = false
        dialog.dismiss()
        val activity: Activity = callbacks.activity
        // As the twin lib/media/dialogs/PermissionRejectClickListener (ImageStoryLambda kind 18): OK opens the
        // folder picker again; any other close reports true to the caller, as that twin does.
        val rejectHandler = { granted: Boolean ->
            if (granted) callbacks.requestTreeAccess() else callbacks.onResult(true)
        }
        // When the activity is destroyed or finishing, no second dialog appears and neither
        // requestTreeAccess nor onResult runs.
        if (!activity.isDestroyed && !activity.isFinishing) {
            // A fresh flag is made for each click, so every reject dialog starts false; only the
            // second button sets it.
            val accepted = Ref.BooleanRef()
            val binding = DialogPermissionRejectBinding.inflate(activity.layoutInflater)
            val rejectDialog = BaseDialog2(activity)
            rejectDialog.setDialogView(binding.root)
            binding.firstButton.setOnClickListener { rejectDialog.dismiss() }
            binding.secondButton.setOnClickListener {
                accepted.element = true
                rejectDialog.dismiss()
            }
            rejectDialog.setOnDismissListener { rejectHandler(accepted.element) }
            rejectDialog.show()
        }
    }
}
