package app.dialogs

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import app.dispatch3.AppUtils
import ads.loader.AdHelper
import app.stats.AppSession
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhatAppBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

class WhatsAppPrompt {

    var isShowing = false
    /**
     * Replaced on each show call; the button handlers read this field, so they act on the current
     * dialog.
     */
    var dialog: BaseDialog2? = null

    /** The same as [show], under the name the home check calls. */
    fun showDialog(activity: Activity) = show(activity)

    fun show(activity: Activity) {
        if (activity.isDestroyed || activity.isFinishing) return

        AppSession.getInstance()
        // Logs the event with the application context
        AdHelper.logSimpleEvent(AppSession.getInstance(), "whatsapp", "action", "whatsapp_ask_show")
        AppUtils.logMessage("SendGA: whatsapp -> whatsapp_ask_show")

        val binding = DialogWhatAppBinding.inflate(activity.layoutInflater)
        dialog = BaseDialog2(activity)
        dialog?.setDialogView(binding.root)

        // The app name is read first to fill the placeholder in the message resource.
        val appName = activity.resources.getString(NPFog.d(2126239822))
        val message = activity.resources.getString(NPFog.d(2126241037), appName)

        binding.messageText.text = message

        binding.confirmButton.setOnClickListener {
            sendFounderMessage(activity)
            dismissDialog()
        }

        binding.cancelButton.setOnClickListener {
            dismissDialog()
        }

        dialog?.setOnDismissListener {
            isShowing = false
        }

        dialog?.show()
    }

    /**
     * Any failure to start the intent, such as no app handling the link, is swallowed, and the
     * prompt still closes afterwards.
     */
    private fun sendFounderMessage(context: Activity) {
        val phoneNumber = "+10005550100"
        val message = context.getString(R.string.whatapps_hide_founder_url)
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "whatsapp://send?phone=$phoneNumber&text=$message".toUri()
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // WhatsApp could not be opened
        }
    }

    /**
     * Clears isShowing directly as well as through the dismiss listener.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        isShowing = false
    }
}
