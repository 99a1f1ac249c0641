/*
 * One click listener serves two screens, picked by index. Index 0 expects an
 * ApplyFileManagerActivity and sends the user on to the main screen. Any other index expects an
 * UninstallProtectionActivity and asks the system to make DeviceManagerReceiver a device admin. A
 * mismatched index and activity type fails at the cast with a ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import common.AnaHelper
import app.events.AppPreferences
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import np.NPFog
import app.actions.StoragePermissionUtils
import app.util3.SdkChecks

class ActionClickListener constructor(
    val context: BaseActivity,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val activity = context as ApplyFileManagerActivity
                // Only the first stage on Android 11+ without storage access gets the explanation
                // dialog. Every other path starts the main activity and finishes at once.
                if (!activity.secondStage) {
                    if (SdkChecks.isAndroid11OrLater() && !StoragePermissionUtils.hasStorageAccess()) {
                        // Navigation and finish happen only inside the dialog's callback, so this
                        // activity stays open until that callback runs.
                        WhyApplyFileManagerDialog(
                            activity
                        ) {
                            activity.startMainActivity()
                            activity.finish()
                        }
                    } else {
                        activity.startMainActivity()
                        activity.finish()
                    }
                } else {
                    activity.startMainActivity()
                    activity.finish()
                }
            }
            else -> {
                val activity = context as UninstallProtectionActivity
                AnaHelper.sendGaAction(
                    "private_protect",
                    "private_protect_on_click_${activity.pageFrom.value}"
                )
                // A missing device-admin screen or another launch error is only printed, so the
                // click never crashes the activity.
                runCatching {
                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                        putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(activity, DeviceManagerReceiver::class.java))
                        putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(NPFog.d(2126241284), activity.getString(NPFog.d(2126239822))))
                    }
                    // Request code 30001 must match the check in
                    // UninstallProtectionActivity.onActivityResult, or the result is ignored.
                    activity.startActivityForResult(intent, 30001)
                }.onFailure {
                    it.printStackTrace()
                }

                // This runs whether or not the admin request launched or will be accepted.
                AppPreferences.enabled = false
            }
        }

    }

}
