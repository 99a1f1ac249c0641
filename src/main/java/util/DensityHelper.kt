package util

import utils.DensityUtils

/** dp to pixels on the system display (see [DensityUtils]). */
object DensityHelper {
    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dpToPx(dp)
}
