/*
 * Shows a dialog that points the user to this app's system settings to grant a permission. Showing
 * it logs an analytics event. The button opens the app's details page and then dismisses the
 * dialog, and the close icon only dismisses it.
 */
package app.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import app.analytics.logAnalyticsParam
import gallery.hidepictures.photovault.lockgallery.App
import app.log.DPLog
import gallery.hidepictures.photovault.lockgallery.databinding.DialogShortcutPermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog

class ShortcutPermissionDialog(
    val activity: Activity,
    val dirPath : String,
) : BaseDialog(activity) {

    private val binding by lazy { DialogShortcutPermissionBinding.inflate(layoutInflater) }
    override fun createViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside also dismisses, which gives a third way out besides the two buttons.
        setCanceledOnTouchOutside(true)
        logAnalyticsParam(App.instance, "shortcut", "action", "shortcut_permission_show")
        DPLog.logKt("SendGA: shortcut -> shortcut_permission_show")
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        binding.button.setOnClickListener {
            // The package: URI selects this app's own details screen, and NEW_TASK opens Settings
            // in its own task.
            activity.startActivity(Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = "package:${activity.packageName}".toUri()
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            dismiss()
        }
    }
}
