package app.util

import android.content.Context
import android.content.res.Resources
import app.util3.DensityUtil

/**
 * dp to pixel conversions for drawing: sizes come as Float pixels, and [dpToPxInt] rounds them.
 * The forms without a context use the system density.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int = (dpToPx(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = DensityUtil.screenWidth(context)
}
