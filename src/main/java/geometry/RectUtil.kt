package geometry

import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.hypot

/** Float comparisons and measures of the crop frame's rects. */
object RectUtil {
    /** Rect edges closer than this (in px) count as the same edge. */
    private const val EPSILON = 0.01f

    /** True when [a] and [b] differ by less than a hundredth of a pixel. */
    @JvmStatic
    fun approxEquals(a: Float, b: Float): Boolean = abs(a - b) < EPSILON

    /** The length of [rect]'s diagonal. */
    @JvmStatic
    fun diagonal(rect: RectF): Float = hypot(rect.width(), rect.height())
}
