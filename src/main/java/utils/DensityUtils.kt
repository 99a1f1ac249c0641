package utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * dp to pixel conversions and the screen's sizes. The forms without a Context use the system
 * display metrics (Resources.getSystem()), which is the same density as the app's screen.
 */
object DensityUtils {
    private fun res(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    private fun density(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(dp: Float): Float = dp * density()

    @JvmStatic
    fun dp(dp: Int): Float = dp * density()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density()

    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * density()

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * density()

    /** Whole pixels for [dp] on [context]'s display, rounded to the nearest. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res(context).displayMetrics).roundToInt()

    /** Whole pixels for [dp] on [context]'s display, rounded to the nearest. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat())

    /** Exact pixels (with the fraction, for paint widths) for [dp] on [context]'s display. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).roundToInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = res(context).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = res(context).displayMetrics.heightPixels

    /** The status bar's height from the system dimension, 0 where there is none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    /** The navigation bar's height from the system dimension, 0 where there is none. */
    @JvmStatic
    fun getNavBarHeight(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    private fun systemDimen(context: Context?, name: String): Int {
        val resources = res(context)
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
