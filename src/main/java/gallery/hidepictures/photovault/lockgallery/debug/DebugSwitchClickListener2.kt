/*
 * Runs one of four DebugActivity actions, picked by mode. Modes 0 and the default toggle a debug
 * preference: they read the current value (false if missing), store its negation and set the
 * matching switch, so the switch shows the stored value. Mode 1 opens ModifyFailedDialog with an
 * empty callback. Mode 2 shows a dialog listing the display's metrics.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.AlertDialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import helpers.config
import app.dialogs.ModifyFailedDialog
import statusbar.StatusBarUtils

/** Click listeners in DebugActivity: debug switches, a dialog and screen resolution info. */
internal class DebugSwitchClickListener2(
    private val activity: DebugActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The default is false, so the first click on a fresh install stores true.
                val showAdInterval = activity.config.getBoolean("debug_full_ads_show_interval", false)
                val newValue = !showAdInterval
                activity.config.prefs.edit().putBoolean("debug_full_ads_show_interval", newValue).apply()
                activity.binding.switchCompat5.isChecked = newValue
            }
            1 -> ModifyFailedDialog(activity) {}.show()
            2 -> {
                val builder = AlertDialog.Builder(activity)
                    .setTitle("分辨率信息")
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                // getMetrics fills dm with the default display's size and density.
                wm.defaultDisplay.getMetrics(dm)
                var element = "屏幕宽度（像素）：${dm.widthPixels}"
                var element2 = "屏幕高度（像素）：${dm.heightPixels}"
                // The label lists sample density values; density is the scale factor, while
                // densityDpi on the next line is dots per inch.
                var element3 = "屏幕密度（0.75 / 1.0 / 1.5）：${dm.density}"
                var element4 = "屏幕密度dpi ：${dm.densityDpi}"
                // dp is pixels divided by density, truncated; e.g. 1080 px at density 2.75 gives
                // 392.7, shown as 392.
                var element5 = "屏幕宽度（dp）：${(dm.widthPixels / dm.density).toInt()}"
                var element6 = "屏幕高度（dp）：${(dm.heightPixels / dm.density).toInt()}"
                var element7 = "屏幕状态栏高度（像素）：${StatusBarUtils.getStatusBarHeight(activity)}"
                StatusBarUtils.getStatusBarHeight(activity)
                // The seven lines are joined with newlines, ending with one trailing newline.
                builder.setMessage(
                    element + "\n" + element2 + "\n" + element3 + "\n" + element4 + "\n" +
                        element5 + "\n" + element6 + "\n" + element7 + "\n",
                ).create().show()
            }
            else -> {
                // Same toggle pattern as mode 0, for debug_show_rate and switchCompat4.
                val showRate = activity.config.getBoolean("debug_show_rate", false)
                val newValue = !showRate
                activity.config.prefs.edit().putBoolean("debug_show_rate", newValue).apply()
                activity.binding.switchCompat4.isChecked = newValue
            }
        }
    }
}
