// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.converters.LabelListConverter
import com.selvovan.room.bean.story.StoryContent

/**
 * The body of [PictureSignatureDaoImpl.queryPicturesAscending]: runs [sql] bound with [query]'s
 * arguments and reads every row as a [StoryContent], in the order the query's ORDER BY gives.
 * Kind 0 is the only kind.
 */
class PictureSignatureDaoImpl_queryPicturesAscending(
    private val kind: Int,
    private val sql: String,
    private val query: RoomRawQuery,
) : (SQLiteConnection) -> List<StoryContent> {
    override fun invoke(connection: SQLiteConnection): List<StoryContent> {
        require(kind == 0) { "PictureSignatureDaoImpl_queryPicturesAscending: no behaviour for kind $kind" }
        val stmt = connection.prepare(sql)
        try {
            query.getBindingFunction().invoke(stmt)
            return readStoryContents(stmt, LabelListConverter())
        } finally {
            stmt.close()
        }
    }
}
