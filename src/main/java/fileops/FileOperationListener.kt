package fileops

/**
 * Hears how a batch operation on vault files (restoring them out of the private recycle bin, ...)
 * goes: its progress, its end, and the close of its progress dialog.
 */
interface FileOperationListener {

    /** [progressValue] of [totalValue] files are handled. */
    fun onUpdateProgress(progressValue: Int, totalValue: Int)

    /** Every file was handled. */
    fun onDealSuccess()

    /** The operation's progress dialog went away (cancelled or done). */
    fun onDismiss()
}
