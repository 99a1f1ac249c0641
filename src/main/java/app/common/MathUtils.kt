package app.common

/** Integer arithmetic for sizes. */
object MathUtils {

    /**
     * [numerator] / [denominator] rounded up, for non-negative numerator and positive
     * denominator: 7 / 2 gives 4, 8 / 2 gives 4.
     */
    @JvmStatic
    fun ceilDivide(numerator: Int, denominator: Int): Int = (numerator + denominator - 1) / denominator
}
