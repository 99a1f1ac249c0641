package app.helpers

import com.google.android.gms.common.util.CollectionUtils

/**
 * maxPerSublist must be positive, since zero makes the modulo throw. Example: 250 items with 100
 * gives 3 parts.
 */
fun <T> splitList(maxPerSublist: Int, source: List<T>): ArrayList<List<T>> {
    val total = source?.size ?: 0
    val numParts = if (total > maxPerSublist) {
        if (total % maxPerSublist == 0) total / maxPerSublist
        else 1 + total / maxPerSublist
    } else 1
    return partition(numParts, source)
}

fun <T> splitListTo100(source: List<T>): ArrayList<List<T>> {
    val total = source?.size ?: 0
    val numParts = if (total > 100) {
        if (total % 100 == 0) total / 100
        else 1 + total / 100
    } else 1
    return partition(numParts, source)
}

/**
 * Part sizes differ by at most one, larger parts first. 10 items in 3 gives 4, 3, 3, and 2 items
 * in 3 gives 1, 1, 0. Parts are subList views of source.
 */
fun <T> partition(partitions: Int, source: List<T>): ArrayList<List<T>> {
    // An empty source gives no parts, not one empty part.
    if (CollectionUtils.isEmpty(source)) return ArrayList()

    val result = ArrayList<List<T>>()
    val totalSize = source.size
    var roundCount = totalSize % partitions
    val roundLength = totalSize / partitions

    var offset = 0
    for (index in 0 until partitions) {
        val start = index * roundLength + offset
        var end: Int
        if (roundCount > 0) {
            end = start + roundLength + 1
            roundCount--
            offset++
        } else {
            end = start + roundLength
        }
        if (end > totalSize) end = totalSize
        val subList = source.subList(start, end)
        result.add(subList)
    }

    return result
}

/**
 * Splits long lists into parts small enough for one SQL statement's parameter list. The one-list
 * forms use parts of at most 100 items.
 */
object ListSplitter {

    /** Balanced parts of at most [maxPerSublist] items (see [splitList]). */
    @JvmStatic
    fun <T> split(maxPerSublist: Int, source: List<T>): ArrayList<List<T>> =
        splitList(maxPerSublist, source)

    /** Balanced parts of at most 100 items. */
    @JvmStatic
    fun <T> split(source: List<T>): ArrayList<List<T>> = splitListTo100(source)

    @JvmStatic
    fun <T> splitIntoChunks(source: List<T>): ArrayList<List<T>> = splitListTo100(source)

    @JvmStatic
    fun <T> chunk(source: List<T>): ArrayList<List<T>> = splitListTo100(source)

    @JvmStatic
    fun <T> partition(source: List<T>): ArrayList<List<T>> = splitListTo100(source)

    /**
     * Consecutive parts of exactly [size] items, the last one holding the rest: 1200 items with
     * 500 give 500, 500 and 200. The parts are subList views of [source].
     */
    @JvmStatic
    fun <T> partitionBySize(size: Int, source: List<T>): ArrayList<List<T>> {
        require(size > 0) { "size must be positive: $size" }
        val result = ArrayList<List<T>>()
        var start = 0
        while (start < source.size) {
            val end = minOf(start + size, source.size)
            result.add(source.subList(start, end))
            start = end
        }
        return result
    }
}
