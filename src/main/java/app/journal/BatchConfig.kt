package app.journal

/**
 * How a batch file operation runs: [concurrency] is the number of workers the batch is split
 * over (at least 1), [logTag] prefixes its log lines (for example "[LOCK]"), and [isFolderBatch]
 * is true when whole folders are processed (the folder lock) rather than single picked media.
 */
class BatchConfig(
    concurrency: Int,
    @JvmField val logTag: String,
    @JvmField val isFolderBatch: Boolean,
) {
    @JvmField
    val concurrency: Int = concurrency.coerceAtLeast(1)

    override fun toString(): String =
        "BatchConfig(concurrency=$concurrency, logTag=$logTag, isFolderBatch=$isFolderBatch)"
}
