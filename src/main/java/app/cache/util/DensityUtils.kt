package app.cache.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

/**
 * Unit conversions and screen sizes. The forms without a context use the system display metrics,
 * which match the app's unless the app overrides its density. Pixel results that feed sizes and
 * offsets are rounded to whole pixels; the Float forms keep the fraction for paint widths and
 * dimensions.
 */
object DensityUtils {

    private fun systemMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    private fun toPx(metrics: DisplayMetrics, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    // Without a context: whole pixels.
    @JvmStatic fun dpToPx(dp: Float): Int = (toPx(systemMetrics(), dp) + 0.5f).toInt()
    @JvmStatic fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
    @JvmStatic fun dp(dp: Int): Int = dpToPx(dp.toFloat())
    @JvmStatic fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())

    // With a context: exact pixels, or whole pixels for Int input.
    @JvmStatic fun dp2px(context: Context, dp: Float): Float = toPx(context.resources.displayMetrics, dp)
    @JvmStatic fun dpToPx(context: Context, dp: Int): Float = dp2px(context, dp.toFloat())
    @JvmStatic fun dp2px(context: Context, dp: Int): Int = (dp2px(context, dp.toFloat()) + 0.5f).toInt()
    @JvmStatic fun contextDpToPx(context: Context, dp: Float): Int = (dp2px(context, dp) + 0.5f).toInt()

    @JvmStatic fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    // Screen size, in pixels, of the whole display (system bars included where the platform
    // reports them).
    @JvmStatic fun getScreenWidth(context: Context): Int = realMetrics(context).widthPixels
    @JvmStatic fun getScreenHeight(context: Context): Int = realMetrics(context).heightPixels

    @Suppress("DEPRECATION")
    private fun realMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager == null) {
            metrics.setTo(context.resources.displayMetrics)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            metrics.widthPixels = bounds.width()
            metrics.heightPixels = bounds.height()
        } else {
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
        return metrics
    }

    /** The status bar height from the platform dimension, 0 when the platform has none. */
    @JvmStatic fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    /** The navigation bar height from the platform dimension, 0 when the platform has none. */
    @JvmStatic fun getNavBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    /** 1 portrait, 2 landscape, as in Configuration.orientation. */
    @JvmStatic fun getScreenOrientation(activity: Activity): Int = activity.resources.configuration.orientation

    private fun systemDimension(context: Context, name: String): Int {
        val resId = context.resources.getIdentifier(name, "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
