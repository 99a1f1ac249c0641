package batchmodel

/**
 * What a vault batch (locking the media of several folders) came to, as the folder-lock task
 * reports it: the paths that were locked, the items that failed (the engine's failures and those
 * that never reached it), the items moved, the old-to-new path map for the date records, and the
 * number of items locked. The empty result stands for a batch with nothing to lock.
 */
class BatchResult<T>(
    val successPaths: Set<String>,
    failedItems: List<T>,
    successItems: List<T>,
    val pathMap: HashMap<String, String>,
    val cost: Int,
) {
    val failedItems: ArrayList<T> = ArrayList(failedItems)
    val successItems: ArrayList<T> = ArrayList(successItems)

    constructor() : this(emptySet(), emptyList(), emptyList(), HashMap(), 0)
}
