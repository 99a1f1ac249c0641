package albums

/**
 * One folder offered by quick organize: its path, thumbnail, display name (null for an entry
 * that can't take photos) and how many photos it holds.
 */
data class AlbumEntry(
    val path: String,
    val thumbnail: String,
    val name: String?,
    val mediaCount: Int
)
