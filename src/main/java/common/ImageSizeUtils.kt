package common

/**
 * Image size checks shared by the collage loader: a "long" image (a long screenshot, a stitched
 * strip) is one whose longer side is more than three times its shorter side.
 */
object ImageSizeUtils {

    /** True when the longer side of a [width] x [height] image exceeds three times the shorter. */
    @JvmStatic
    fun isLongImage(width: Int, height: Int): Boolean {
        val shorter = minOf(width, height)
        if (shorter <= 0) return false
        return maxOf(width, height).toFloat() / shorter > 3f
    }
}
