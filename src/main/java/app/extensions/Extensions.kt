package app.extensions

/** The last path segment: "/a/b/c.jpg" gives "c.jpg". */
fun String.getFilenameFromPath(): String = substring(lastIndexOf('/') + 1)

/** The largest number of values one SQL statement binds here, well below SQLite's limit of 999. */
const val SQL_PARTITION_SIZE = 500

/** The list in consecutive parts of at most [size] items, e.g. for "IN (?, ?, ...)" queries. */
fun <T> List<T>.splitToPartition(size: Int = SQL_PARTITION_SIZE): List<List<T>> = chunked(size)
