package listeners

/**
 * Hears how a copy or move of files goes: cancelled, done (with the destination, the paths kept
 * under both names and the old paths that moved), one file copied, or one file sent to the bin.
 */
interface CopyMoveListener {
    fun onDismissed()

    fun onCopySucceeded(
        isCopyOperation: Boolean,
        destinationPath: String,
        keepBothPaths: ArrayList<String>,
        successOldPaths: ArrayList<String>
    )

    fun onFileCopied(sourcePath: String, destPath: String, isCopyOperation: Boolean)

    fun onTrashItem(item: TrashItem, hasMore: Boolean)

    /** The copy or move could not be done (a copy failed, or the move threw). */
    fun copyFailed()
}
