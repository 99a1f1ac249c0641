package model

/** The total [size] in bytes of the media of a set of paths. */
data class FolderSummary(val size: Long)
