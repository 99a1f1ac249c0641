package app.math

/** Float order as java.lang.Float.compare: -1, 0 or 1 (NaN above every number, -0 below 0). */
object FloatComparison {
    @JvmStatic
    fun compare(a: Float, b: Float): Int = java.lang.Float.compare(a, b).coerceIn(-1, 1)
}
