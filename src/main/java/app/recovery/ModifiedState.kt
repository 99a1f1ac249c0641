package app.recovery

/** The journal payload of a copy: the last-modified time given to the new copy. */
data class ModifiedState(val modified: Long)
