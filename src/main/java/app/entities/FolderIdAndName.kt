package app.entities

/** The id and the name of a private folder, as read from the private_folders table. */
data class FolderIdAndName(val id: Long, val name: String)
