package operations

/** Hears how moving a set of files (to the recycle bin, ...) goes. */
interface FileOperationListener {

    /** Every file was moved. */
    fun onMoveComplete()

    /** [done] of [total] files are moved. */
    fun onMoveProgress(done: Int, total: Int)

    /** The move stopped with an error. */
    fun onMoveFailed()
}
