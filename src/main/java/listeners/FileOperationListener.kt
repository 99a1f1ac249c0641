package listeners

/** Hears how a file operation over several items goes. */
interface FileOperationListener {

    /** Every item was handled. */
    fun onSuccess()

    /** [progress] of [max] items are handled. */
    fun onProgress(progress: Int, max: Int)

    /** The operation stopped with an error. */
    fun onFailure()
}
