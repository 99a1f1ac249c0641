@file:JvmName("Partitions")

package helpers

/**
 * The items in chunks of at most 100, the most that one SQL statement takes as "?" arguments
 * here (SQLite allows 999 in all).
 */
fun <T> Iterable<T>.partitionBy100(): List<List<T>> = chunked(100)
