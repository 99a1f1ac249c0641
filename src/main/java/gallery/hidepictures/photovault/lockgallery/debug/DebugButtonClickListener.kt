/*
 * Handles a debug-screen click by an integer kind and casts the stored target to the type that
 * kind expects. Kind 0 opens DebugAdActivity from a DebugAdSettingsFragment, kind 1 runs a
 * no-argument lambda, and kind 2 shows a dialog of display metrics from a DebugToolsFragment. Any
 * other kind moves a NewDebugActivity to DebugActivity. If the target's type does not match its
 * kind, the cast throws ClassCastException when the view is clicked.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import statusbar.StatusBarUtils

class DebugButtonClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                val fragment = target as DebugAdSettingsFragment
                fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), DebugAdActivity::class.java))
            }
            1 -> {
                val block = target as () -> Unit
                block()
            }
            2 -> {
                val fragment = target as DebugToolsFragment
                val builder = AlertDialog.Builder(fragment.requireActivity()).setTitle("分辨率信息")
                val wm = fragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                val density = metrics.density
                val densityDpi = metrics.densityDpi

                val screenWidth = "屏幕宽度（像素）：$width"
                val screenHeight = "屏幕高度（像素）：$height"
                val screenDensity = "屏幕密度（0.75 / 1.0 / 1.5）：$density"
                val screenDensityDpi = "屏幕密度dpi ：$densityDpi"

                // The dp value divides pixels by the density scale and truncates. For example,
                // 1080 px at density 2.75 gives 392.7, which is shown as 392.
                val screenWidthDp = "屏幕宽度（dp）：" + (width / density).toInt()
                val screenHeightDp = "屏幕高度（dp）：" + (height / density).toInt()
                val statusBarHeight = "屏幕状态栏高度（像素）：" + StatusBarUtils.getStatusBarHeight(fragment.requireContext())

                val message = "$screenWidth\n$screenHeight\n$screenDensity\n$screenDensityDpi\n$screenWidthDp\n$screenHeightDp\n$statusBarHeight\n"
                builder.setMessage(message).create().show()
            }
            else -> {
                val activity = target as NewDebugActivity
                // The new activity is started before finish is called, so the user lands on
                // DebugActivity and the launching activity is closed.
                activity.startActivity(Intent(activity, DebugActivity::class.java))
                activity.finish()
            }
        }
    }
}
