package rows

import androidx.room.ColumnInfo
import androidx.room.Embedded
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * A media row with the section it is listed under: [parentPath] is the query's parent_path column
 * (a folder, or a date label the query computes), and [medium] the whole row.
 */
data class MediumRow(
    @ColumnInfo(name = "parent_path") var parentPath: String? = null,
    @Embedded var medium: Medium? = null
)
