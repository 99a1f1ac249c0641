/*
 * Starts the system flow that asks the user to make DeviceManagerReceiver a device administrator
 * when a view is clicked, then dismisses the given dialog and logs an analytics event. The admin
 * request is built and launched inside a try block, so a failure there is only printed, and the
 * dialog is still closed and the click still logged.
 */
package app.admin

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.holder.AppHolder
import app.util3.AppHelpers
import gallery.hidepictures.photovault.lockgallery.R
import app.dialogs.DebugDialogLauncher as HomeScreenOwner
import android.app.Dialog
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver

class DeviceAdminClickListener(
    private val owner: HomeScreenOwner,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(owner) {
            try {
                val intent =
                    Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                // Identifies DeviceManagerReceiver as the component the system asks the user to
                // activate.
                intent.putExtra(
                    DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                    ComponentName(activity, DeviceManagerReceiver::class.java)
                )
                val content =
                    activity.getString(R.string.hide_gallery_device_admin_desc_additional, activity.getString(R.string.hide_gallery_app_name_1))
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, content)
                // The outcome comes back to the activity's onActivityResult under request code
                // 10000.
                activity.startActivityForResult(intent, 10000)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            dialog.dismiss()

            AppHolder.app
            AppHelpers.logAnalyticsParam(
                AppHolder.app,
                "private_home",
                "action",
                "protect_click"
            )

        }
    }

}
