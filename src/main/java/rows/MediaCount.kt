package rows

import androidx.room.ColumnInfo

/**
 * One folder's totals from the media table: how many distinct files (by lower-cased path), their
 * summed size, and whether any of them was unlocked and not yet viewed.
 */
data class MediaCount(
    @ColumnInfo(name = "parent_path") var folder: String = "",
    @ColumnInfo(name = "mediaCnt") var count: Int = 0,
    @ColumnInfo(name = "size") var size: Long = 0L,
    @ColumnInfo(name = "hasUnviewedUnlock") var hasUnviewedUnlock: Boolean = false
)
