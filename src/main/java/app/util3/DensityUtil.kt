package app.util3

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.view.Surface
import android.view.WindowManager
import kotlin.math.roundToInt

/**
 * Conversions between dp, sp and pixels, and the screen size and orientation. The screen size is
 * read once and cached; [reset] (or [refreshDensity]) drops the cache after a configuration change.
 */
object DensityUtil {

    @Volatile
    private var cachedWidth = 0

    @Volatile
    private var cachedHeight = 0

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** A pixel size in sp, as TextView.setTextSize takes it. */
    @JvmStatic
    fun pxToSp(context: Context, px: Float): Float = px / context.resources.displayMetrics.scaledDensity

    @JvmStatic
    fun px2sp(context: Context, px: Float): Int = pxToSp(context, px).roundToInt()

    /** The screen width in pixels, the window's when the context has one. */
    @JvmStatic
    fun screenWidth(context: Context): Int {
        if (cachedWidth <= 0) readScreen(context)
        return cachedWidth
    }

    @JvmStatic
    fun screenHeight(context: Context): Int {
        if (cachedHeight <= 0) readScreen(context)
        return cachedHeight
    }

    private fun readScreen(context: Context) {
        val metrics = (context as? Activity)?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        cachedWidth = metrics.widthPixels
        cachedHeight = metrics.heightPixels
    }

    /** Forgets the cached screen size, so the next read takes the current one. */
    @JvmStatic
    fun reset() {
        cachedWidth = 0
        cachedHeight = 0
    }

    /**
     * The current orientation as an ActivityInfo.SCREEN_ORIENTATION_* value: 1 portrait,
     * 9 reverse portrait, 0 landscape, 8 reverse landscape.
     */
    @JvmStatic
    fun screenMode(activity: Activity): Int {
        @Suppress("DEPRECATION")
        val rotation = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val portrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        return if (portrait) {
            if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
