package screen

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import utils.DensityUtils

/** The screen's sizes in pixels, and whether the navigation bar is shown. */
object ScreenUtils {
    @JvmStatic
    fun screenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)

    @JvmStatic
    fun getWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = DensityUtils.getStatusBarHeight(context)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * True when [activity]'s window shows no navigation bar (gesture navigation or a hidden bar).
     * Before the window has insets, the bar counts as shown.
     */
    @JvmStatic
    fun isNavigationBarHidden(activity: Activity): Boolean {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return false
        return !insets.isVisible(WindowInsetsCompat.Type.navigationBars()) ||
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom == 0
    }
}
