package statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import utils.DensityUtils

/** The status bar of the editor and settings screens: its height and colour. */
object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = DensityUtils.getStatusBarHeight(context)

    /** Colours the status bar, with dark icons on a light colour and light icons on a dark one. */
    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        val window = activity.window
        window.statusBarColor = color
        val light = Color.alpha(color) > 0 &&
            (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) > 160
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** The status bar takes the colour of the screen's own background (its window's primary dark). */
    @JvmStatic
    fun applyDefault(activity: Activity) {
        val typed = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimaryDark))
        val color = typed.getColor(0, Color.BLACK)
        typed.recycle()
        setColor(activity, color)
    }

}
