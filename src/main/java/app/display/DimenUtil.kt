package app.display

import android.content.Context
import utils.DensityUtils

/** Converts dp to whole pixels with the density of [context]; see [DensityUtils]. */
object DimenUtil {
    @JvmStatic fun toPixels(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)
}
