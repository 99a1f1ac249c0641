/*
 * Handles clicks on the debug activity, acting by an action number set at construction. Action 0
 * and any value other than 1 or 2 flip a boolean preference and set a switch on the activity's
 * binding to the new value. Action 1 starts PrivateMigrateProgressActivity, and action 2 shows the
 * display's resolution figures in a dialog.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity
import screen.ScreenUtils

class DebugScreenClickListener(
    val activity: DebugActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The default is false, so the first tap on a fresh install stores true. The
                // switch is set from the local value, not by reading the preference back after the
                // asynchronous apply.
                val enableLog = !MediaDatabase.getInstance(activity).prefs
                    .getBoolean("DEBUG_FULL_AD_TEST", false)
                MediaDatabase.getInstance(activity).prefs.edit()
                    .putBoolean("DEBUG_FULL_AD_TEST", enableLog).apply()
                activity.binding.switchCompat6.isChecked = enableLog
            }

            1 -> {
                val intent = Intent(activity, PrivateMigrateProgressActivity::class.java)
                activity.startActivity(intent)
            }

            2 -> {
                val dialog = AlertDialog.Builder(activity).setTitle("分辨率信息")
                val m = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val d: Display = m.defaultDisplay
                val p = DisplayMetrics()
                d.getMetrics(p)
                var num = p.widthPixels
                val width = "屏幕宽度（像素）：$num"
                num = p.heightPixels
                val height = "屏幕高度（像素）：$num"
                val screenTest = "屏幕密度（0.75 / 1.0 / 1.5）：${p.density}"
                val dpi = "屏幕密度dpi ：${p.densityDpi}"
                // As in the other resolution dialog, dp values are pixels divided by density and
                // truncated to whole numbers.
                val dpWidth = "屏幕宽度（dp）：${(p.widthPixels / p.density).toInt()}"
                val dpHeight = "屏幕高度（dp）：${(p.heightPixels / p.density).toInt()}"
                val h = ScreenUtils.getStatusBarHeight(activity)
                ScreenUtils.getStatusBarHeight(activity)
                val hdp = "屏幕状态栏高度（像素）：$h"
                val resolutionInfo =
                    "$width\n$height\n$screenTest\n$dpi\n$dpWidth\n$dpHeight\n$hdp\n"
                dialog.setMessage(resolutionInfo).create().show()
            }

            else -> {
                // Uses the same read-flip-write pattern with a default of false, but drives
                // switchCompat11 instead of switchCompat6.
                val enableLog = !MediaDatabase.getInstance(activity).prefs
                    .getBoolean("debug_mai", false)
                MediaDatabase.getInstance(activity).prefs.edit()
                    .putBoolean("debug_mai", enableLog).apply()
                activity.binding.switchCompat11.isChecked = enableLog
            }
        }
    }
}
