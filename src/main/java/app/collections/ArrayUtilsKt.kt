/*
 * Helpers over an array slice given by an offset and a size.
 */
package app.collections

/**
 * Size is checked first, so the region is only indexed when the lengths match; elements are
 * compared with equals.
 */
fun <E> Array<E>.regionEqualsList(offset: Int, size: Int, other: List<E>) =
    size == other.size && (0 until size).all { this[offset + it] == other[it] }

/**
 * An element identical to self prints as "(this Collection)" so a self-containing collection does
 * not recurse; size 0 gives "[]".
 */
fun <E> Array<E>.regionToString(offset: Int, size: Int, self: Collection<E>) =
    (0 until size).joinToString(separator = ", ", prefix = "[", postfix = "]") { if (it == 0 && it + offset == 0) "".let { this[0].let { if (it === self) "(this Collection)" else it.toString() } } else this[offset + it].let { if (it === self) "(this Collection)" else it.toString() } }

inline fun <E> Array<E>.clearRange(startIndex: Int, endIndex: Int) = (startIndex until endIndex).forEach {
    @Suppress("UNCHECKED_CAST")
    this[it] = null as E
}
