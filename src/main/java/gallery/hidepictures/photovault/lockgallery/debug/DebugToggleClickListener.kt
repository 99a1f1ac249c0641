/*
 * Handles debug-activity clicks. Action 0 flips the log preference and its switch, action 1 opens
 * the uninstall-protection screen for a result, and any other value only shows a toast.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Intent
import android.view.View
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM
import toast.ToastUtils

class DebugToggleClickListener(
    val activity: DebugActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The default is true, so the first tap on a fresh install turns logging off.
                val enableLog = !MediaDatabase.getInstance(activity).prefs
                    .getBoolean("debug_enable_log", true)
                MediaDatabase.getInstance(activity).prefs.edit()
                    .putBoolean("debug_enable_log", enableLog).apply()
                activity.binding.switchCompat7.isChecked = enableLog
            }

            1 -> {
                val launchFrom = PROTECT_PAGE_FROM.MORE
                val intent = Intent(activity, UninstallProtectionActivity::class.java)
                intent.putExtra("param_from", launchFrom.value)
                // Request code 0 marks the result that is delivered back to the debug activity.
                activity.startActivityForResult(intent, 0)
            }

            else -> {
                ToastUtils.show(activity, "临时开启成功")
            }
        }
    }
}
