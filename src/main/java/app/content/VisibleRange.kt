package app.content

/**
 * The adapter positions shown on screen, [first] to [last] inclusive, visited every [step]
 * positions; e.g. items 3..9 on screen give VisibleRange(3, 9, 1).
 */
data class VisibleRange(val first: Int, val last: Int, val step: Int = 1) : Iterable<Int> {
    val isEmpty: Boolean get() = first < 0 || last < first

    val count: Int get() = if (isEmpty) 0 else (last - first) / maxOf(step, 1) + 1

    override fun iterator(): Iterator<Int> =
        if (isEmpty) emptyList<Int>().iterator() else (first..last step maxOf(step, 1)).iterator()

    operator fun contains(position: Int): Boolean =
        !isEmpty && position in first..last && (position - first) % maxOf(step, 1) == 0
}
