/*
 * Orders Comparable values in descending natural order by swapping the operands, and reversed()
 * returns AscendingComparator.
 */
package app.sort

import java.util.Comparator

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {

        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
