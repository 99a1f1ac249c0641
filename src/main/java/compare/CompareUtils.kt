package compare

/** Comparisons of values that may be null, for the Java comparators. */
object CompareUtils {
    /** Kotlin's compareValues: null sorts before every value, otherwise natural order. */
    @JvmStatic
    fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)
}
