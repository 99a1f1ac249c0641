/*
 * Dismisses the send-code dialog and, if the lock fragment is still alive, shows an alert about a
 * missing recovery email with a single OK button.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.debug.DialogNoopClickListener
import app.ui3.SendCodeView

class ShowDialogRunnable(
    fragment: BaseLockFragment<*>,
) : Runnable {
    private val fragment: BaseLockFragment<*> = fragment

    override fun run() {
        val self = fragment
        val scanningView = self.dialogSendCode
        // requireActivity runs before the isAlive check, so the fragment must still be attached
        // when this runs.
        val activity = self.requireActivity()
        scanningView.dismiss(activity)
        if (self.isAlive()) {
            val builder = AlertDialog.Builder(self.activity!!)
            builder.setTitle(R.string.recovery_email_missing_title_tips)
            builder.setMessage(R.string.recovery_email_missing_desc_tips)
            builder.setPositiveButton(
                R.string.ok,
                DialogNoopClickListener(self)
            ).show()
        }
    }
}
