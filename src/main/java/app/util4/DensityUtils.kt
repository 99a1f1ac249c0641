package app.util4

import android.content.Context

/** dp to pixels for the colour views; the work is [app.cache.util.DensityUtils]'. */
object DensityUtils {

    /** [dp] in whole pixels of [context]'s display, rounded to nearest. */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = app.cache.util.DensityUtils.contextDpToPx(context, dp)

    /** [dp] in whole pixels of the system display. */
    @JvmStatic
    fun dp2px(dp: Float): Int = app.cache.util.DensityUtils.dpToPx(dp)
}
