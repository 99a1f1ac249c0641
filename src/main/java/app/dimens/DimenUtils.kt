package app.dimens

import app.cache.util.DensityUtils

/** dp to whole pixels with the system display metrics; see [DensityUtils]. */
object DimenUtils {
    @JvmStatic fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(dp)
    @JvmStatic fun dpToPx(dp: Int): Int = DensityUtils.dpToPx(dp)
}
