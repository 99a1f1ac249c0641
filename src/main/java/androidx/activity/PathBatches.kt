package androidx.activity

/**
 * Splits path lists into batches small enough to bind in one SQL "IN (?, ?, ...)" clause.
 */
object PathBatches {
    /**
     * At most this many paths per batch, leaving room under SQLite's default limit of 999 bound
     * values for the other arguments of the same statement.
     */
    const val BATCH_SIZE = 900

    /**
     * The paths in order, in consecutive batches of at most [BATCH_SIZE]: 2000 paths give batches
     * of 900, 900 and 200; an empty list gives no batch.
     */
    @JvmStatic
    fun split(paths: List<String>): List<List<String>> = paths.chunked(BATCH_SIZE)
}
