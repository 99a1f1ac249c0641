package app.display

import android.app.Activity
import android.graphics.Point
import android.os.Build

/**
 * The size of an activity's whole window in pixels, system bars included, known before its views
 * are laid out: the window bounds on Android 11 and later, the display's real size before.
 */
object ActivitySize {

    @JvmStatic
    fun height(activity: Activity): Int = size(activity).y

    private fun size(activity: Activity): Point {
        val windowManager = activity.windowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            Point(bounds.width(), bounds.height())
        } else {
            val point = Point()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(point)
            point
        }
    }
}
