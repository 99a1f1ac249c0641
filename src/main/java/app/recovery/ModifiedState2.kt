package app.recovery

/**
 * The journal payload of a move: the last-modified time the moved medium gets ([newModified])
 * and its recycle-bin time ([deletedTS], 0 when it is not in the bin).
 */
data class ModifiedState2(val newModified: Long, val deletedTS: Long)
