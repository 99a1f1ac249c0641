package app.model

/**
 * Where a medium is and what state it is in: its folder ([parentPath]) and file ([fullPath]),
 * when it was moved to the recycle bin ([deletedTs], 0 when it is not there) and whether it is a
 * favorite.
 */
data class MediaPathEntity(
    val parentPath: String?,
    val fullPath: String?,
    val deletedTs: Long,
    val isFavorite: Boolean,
) {
    /** True while the medium is in the recycle bin. */
    val isDeleted: Boolean
        get() = deletedTs > 0L
}
