package rows

import androidx.room.ColumnInfo

/**
 * One row of the cover queries of the folder list: the folder (parent_path, or the special
 * "favorites", "recycle_bin" and "restored_from_private" keys), its first file by the folder's
 * sort (full_path, used as the cover), and that file's last_modified and date_taken times.
 */
data class FirstFileRow(
    @ColumnInfo(name = "parent_path") var path: String? = null,
    @ColumnInfo(name = "full_path") var thumbnail: String? = null,
    @ColumnInfo(name = "last_modified") var modified: Long = 0L,
    @ColumnInfo(name = "date_taken") var taken: Long = 0L
)
