/*
 * Shows a storage-permission prompt and runs onConfirm unless the user closes it through the
 * title. The dismissed flag decides whether the dismiss listener calls onConfirm, so each close
 * path calls it at most once. An analytics event and a debug log line record each showing.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import analytics.AnalyticsHelper
import android.annotation.SuppressLint
import android.app.Activity
import app.util5.ViewClickUtils
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogWritePermissionBinding
import logging.DebugLog
import app.holder.AppHolder

@SuppressLint("SetTextI18n")
class WritePermissionDialog(activity: Activity, val onConfirm: () -> Unit) {
    /**
     * Set before the dismiss listener acts, so the title close and the icon's direct call both
     * stop that listener from calling onConfirm.
     */
    @JvmField
    var dismissed = false

    init {
        val binding = DialogWritePermissionBinding.inflate(activity.layoutInflater)
        val dialog = BaseDialog(activity)

        binding.messageText.text = activity.resources.getString(R.string.storage_permission_dialog_message) + "\uD83D\uDC47"
        ViewClickUtils.setClickListener(binding.titleText, 600L) {
            dialog.dismiss()
            dismissed = true
        }

        // The flag is set before dismissing, so onConfirm runs only here and not again from the
        // listener.
        binding.icon.setOnClickListener {
            dismissed = true
            dialog.dismiss()
            onConfirm.invoke()
        }

        // Any other dismissal, such as back or an outside tap, counts as confirming.
        dialog.setOnDismissListener {
            if (dismissed) return@setOnDismissListener

            onConfirm.invoke()
        }

        dialog.setContentView(binding.root)
        dialog.show()

        AnalyticsHelper.sendEvent(AppHolder.app, "sd", "action", "sd_access_show")
        DebugLog.log("SendGA: sd -> sd_access_show")
    }

}
