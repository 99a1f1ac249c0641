package app.sort

/**
 * Null-safe comparison of two values of one comparable type (numbers, strings, enums' ordinals):
 * null sorts before any value, otherwise the values' own order. Swap the arguments to sort
 * descending.
 */
object LongCompare {

    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
