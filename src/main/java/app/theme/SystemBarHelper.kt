package app.theme

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object SystemBarHelper {
    /**
     * Colors the status and navigation bars with the screen's background [color], and picks dark
     * or light bar icons so they stay readable on it.
     */
    @JvmStatic
    fun applyBackgroundColor(activity: Activity, color: Int) {
        val window = activity.window
        window.statusBarColor = color
        window.navigationBarColor = color
        val light = isLight(color)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    /** True for colors bright enough to need dark icons on them. */
    @JvmStatic
    fun isLight(color: Int): Boolean {
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance > 0.5
    }
}
