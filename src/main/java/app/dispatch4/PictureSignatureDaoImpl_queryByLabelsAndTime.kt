package app.dispatch4

import androidx.sqlite.SQLiteConnection
import app.converters.LabelListConverter
import com.selvovan.room.bean.story.StoryContent

/**
 * The body of [PictureSignatureDaoImpl.queryByLabelsAndTime]: rows whose allLabels contain both
 * [keyword] and [secondLabel], with uid above [minUid] and createTime before [beforeTime], newest
 * first. A null label is bound as "", which every allLabels contains.
 */
class PictureSignatureDaoImpl_queryByLabelsAndTime(
    private val keyword: String?,
    private val secondLabel: String?,
    private val minUid: Long,
    private val beforeTime: Long,
) : (SQLiteConnection) -> List<StoryContent> {
    override fun invoke(connection: SQLiteConnection): List<StoryContent> {
        val stmt = connection.prepare(
            "SELECT * FROM picture_signature WHERE (allLabels LIKE '%' || ? || '%') " +
                "AND (allLabels LIKE '%' || ? || '%') AND uid > ? AND createTime < ? ORDER BY createTime DESC"
        )
        try {
            stmt.bindText(1, keyword.orEmpty())
            stmt.bindText(2, secondLabel.orEmpty())
            stmt.bindLong(3, minUid)
            stmt.bindLong(4, beforeTime)
            return readStoryContents(stmt, LabelListConverter())
        } finally {
            stmt.close()
        }
    }
}
