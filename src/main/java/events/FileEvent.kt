package events

/** Posted when files were written to a folder ([success] when all of them were). */
class FileEvent(@JvmField val success: Boolean = false)
