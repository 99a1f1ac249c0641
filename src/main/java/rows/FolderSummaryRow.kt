package rows

import androidx.room.ColumnInfo

/**
 * A folder line of an aggregate query: its media count, its path, and the newest file with that
 * file's modification time.
 */
data class FolderSummaryRow(
    @ColumnInfo(name = "mediaCnt") var count: Int = 0,
    @ColumnInfo(name = "parent_path") var path: String? = null,
    @ColumnInfo(name = "last_modified") var lastModified: Long = 0L,
    @ColumnInfo(name = "full_path") var fullPath: String? = null
)
