/*
 * Batch run settings; the defaults give one thread, batches of twenty and no OkIo copy.
 */
package app.recovery

data class RunConfig(
    val threadCount: Int = 1,
    val batchSize: Int = 20,
    val useOkIoCopy: Boolean = false,
    val sessionTagPrefix: String = "[BATCH]"
)
