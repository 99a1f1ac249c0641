package app.screen

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * The size of the system bars that the app's window does not cover: the full display size minus
 * the size the app may use, per axis (x: a navigation bar at the side in landscape, y: one at the
 * bottom). (0, 0) when the app has the whole display.
 */
object ScreenSize {
    @JvmStatic
    fun get(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                android.view.WindowInsets.Type.navigationBars()
            )
            Point(insets.left + insets.right, insets.top + insets.bottom)
        } else {
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            val appSize = Point()
            val realSize = Point()
            @Suppress("DEPRECATION")
            display.getSize(appSize)
            @Suppress("DEPRECATION")
            display.getRealSize(realSize)
            Point(
                (realSize.x - appSize.x).coerceAtLeast(0),
                (realSize.y - appSize.y).coerceAtLeast(0)
            )
        }
    }
}
