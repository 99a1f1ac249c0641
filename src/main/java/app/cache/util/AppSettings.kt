package app.cache.util

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.view.WindowInsets

/**
 * Window facts that toast and layout offsets depend on, and the app-wide exit flag.
 */
object AppSettings {

    /** Set when the app is to close: screens that start afterwards finish right away. */
    @JvmStatic
    @Volatile
    var shouldExit: Boolean = false

    /**
     * True when [activity] shows no navigation bar at the bottom (fullscreen, or gesture
     * navigation without a bar), so nothing needs to keep clear of one. False without an
     * attached activity.
     */
    @JvmStatic
    fun isFullscreenMode(activity: Activity?): Boolean {
        val insets = activity?.window?.decorView?.rootWindowInsets ?: return false
        val bottom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            @Suppress("DEPRECATION")
            insets.systemWindowInsetBottom
        }
        return bottom == 0
    }

    /** The status bar height from the platform dimension, 0 when the platform has none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }
}
