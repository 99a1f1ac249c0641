package lambdas

import android.content.res.Resources
import android.util.TypedValue

/** Lazy initializers of the media list's spacings: each gives its dp value in pixels of this screen. */

private fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

/** The grid's item spacing. */
class DimenLambda(private val dp: Int) : () -> Int {
    override fun invoke(): Int = dpToPx(dp)
}

/** The spacing around a section's decoration. */
class SizeLambda(private val dp: Int) : () -> Int {
    override fun invoke(): Int = dpToPx(dp)
}

/** The extra padding under a measured row. */
class PaddingLambda(private val dp: Int) : () -> Int {
    override fun invoke(): Int = dpToPx(dp)
}
