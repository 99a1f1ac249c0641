/*
 * Shows a dialog asking for write access and logs that it was shown. The callback runs when the
 * dialog is dismissed, unless dismissed has been set to true first. The title and icon click
 * handlers both receive this instance and the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import ads.loader.AdHelper
import app.dispatch.ActionLambda
import app.intent.ClickDebouncer
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryDialogClickListener
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogWritePermissionBinding
import app.dispatch3.AppUtils
import np.NPFog
import app.stats.AppSession

/**
 * Dialog that asks for SD card write access.
 */
@SuppressLint("SetTextI18n")
class WritePermissionDialog(
    activity: Activity,
    val callback: () -> Unit
) {

    /**
     * Read only by the dismiss listener. While it is false, any dismissal, however triggered, runs
     * callback.
     */
    var dismissed = false

    init {
        val binding = DialogWritePermissionBinding.inflate(activity.layoutInflater)
        val dialogBuilder = BaseDialog2(activity)

        binding.messageText.text =
            activity.resources.getString(NPFog.d(2126239975)) + "👇"

        // Clicks on the title are debounced with a 600 ms window.
        ClickDebouncer.setOnClick(binding.titleText, 600L, ActionLambda(10, this, dialogBuilder))

        binding.icon.setOnClickListener(StoryDialogClickListener(3, this, dialogBuilder))

        dialogBuilder.setOnDismissListener {
            if (!dismissed) {
                callback.invoke()
            }
        }

        dialogBuilder.setDialogView(binding.root)
        // The view is set and the dismiss listener attached before show, and the event is logged
        // only after it.
        dialogBuilder.show()
        AppSession.getApp()
        AdHelper.logSimpleEvent(AppSession.getApp(), "sd", "action", "sd_access_show")
        AppUtils.logMessage("SendGA: sd -> sd_access_show")
    }
}
