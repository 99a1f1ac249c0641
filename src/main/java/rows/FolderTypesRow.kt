package rows

import androidx.room.ColumnInfo

/**
 * A folder of the media table with the media types it holds, as the sum of the distinct type
 * codes (1 image, 2 video, 4 GIF, 8 RAW, 16 SVG). [id] is 0 unless the query selects one.
 */
data class FolderTypesRow(
    @ColumnInfo(name = "parent_path") var path: String = "",
    @ColumnInfo(name = "media_types") var mediaTypes: Int = 0,
    @ColumnInfo(name = "id") var id: Int = 0
)
