package listener

/** Hears how a file task over several items (moving a folder to the recycle bin, ...) goes. */
interface TaskCallback {

    /** [done] of [total] items are handled. */
    fun onProgress(done: Int, total: Int)

    /** Every item is handled. */
    fun onComplete()

    /** The task failed before every item was handled. */
    fun onError()
}
