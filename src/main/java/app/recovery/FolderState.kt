package app.recovery

/** The journal payload of a lock (move into the vault): the private folder the medium went to. */
data class FolderState(val folderId: Long)
