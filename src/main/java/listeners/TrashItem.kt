package listeners

/**
 * A file that a copy or move put into (or took out of) the recycle bin: when it was last
 * modified, where it was, where it is now, and its extension. BaseSimpleActivity's copy/move
 * listener hands it on to the screen through onConflictDecision.
 */
data class TrashItem(
    val lastModified: Long,
    val originalPath: String,
    val trashPath: String,
    val extension: String
)
