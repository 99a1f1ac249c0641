package app.gallery.model

/** The summed size in bytes of a set of media rows (SELECT SUM(size) ...). */
data class SizeCount(val size: Long)
