/*
 * Handles clicks in one of two ways, chosen by kind. Kind 0 confirms a ManagerNeedDialog. Any
 * other kind asks the system to enable this app's device admin receiver. Both paths dismiss the
 * given BaseDialog2, so that dialog's dismiss listener runs after the click.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.events.Analytics

import app.stats.AppSession
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import kotlin.jvm.internal.Ref

class DialogClickHandler(
    val target: Any?,
    val extra: Any?,
    val dialog: BaseDialog2,
    val kind: Int
) : View.OnClickListener {

    @Override
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ManagerNeedDialog
                val handled = extra as Ref.BooleanRef
                activity.onResult.invoke(true)
                // The flag is set before dismiss because RejectCountDismissListener reads it on
                // dismiss and skips onManagerRequired when it is true.
                handled.element = true
                dialog.dismiss()
            }
            else -> {
                // In this branch the roles swap: extra holds the activity, and target is read but
                // not otherwise used.
                val activity = extra as Activity
                val native = target
                try {
                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    intent.putExtra(
                        DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                        ComponentName(activity, DeviceManagerReceiver::class.java)
                    )
                    val admin = activity.getString(R.string.admin)
                    // The explanation shown by the system screen is the description string
                    // formatted with the admin label.
                    val description = activity.getString(R.string.description_admin, admin)
                    intent.putExtra(
                        DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                        description
                    )
                    // The activity's onActivityResult must match request code 10000 to see the
                    // outcome.
                    activity.startActivityForResult(intent, 10000)

                } catch (e: Throwable) {
                    // If the request cannot start, the dialog is still dismissed and the click is
                    // still logged.
                    e.printStackTrace()
                }
                dialog.dismiss()
                AppSession.getApp()
                Analytics.logSimpleEvent(AppSession.getApp(), "private_home", "action", "protect_click")
            }
        }
    }

}
