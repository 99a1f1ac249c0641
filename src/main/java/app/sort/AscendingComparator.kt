/*
 * Orders Comparable values in natural ascending order, and reversed() returns DescendingComparator
 * rather than a wrapping comparator.
 */
package app.sort

import java.util.Comparator

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
