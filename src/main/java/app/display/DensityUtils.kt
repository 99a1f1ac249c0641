package app.display

import android.content.Context
import app.cache.util.DensityUtils as Density

/**
 * dp to pixel conversions rounded to whole pixels, for margins and offsets; the exact values
 * come from [app.cache.util.DensityUtils].
 */
object DensityUtils {
    @JvmStatic fun dpToPx(dp: Float): Int = Density.dpToPx(dp)
    @JvmStatic fun dpToPx(dp: Int): Int = Density.dpToPx(dp)
    @JvmStatic fun dpToPx(context: Context, dp: Float): Int = Density.contextDpToPx(context, dp)
    @JvmStatic fun dpToPxInt(context: Context, dp: Float): Int = Density.contextDpToPx(context, dp)
}
