// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import com.selvovan.room.bean.story.StoryContent

/**
 * The body of [PictureSignatureDaoImpl.queryPicturesDescending]: runs [sql] bound with [query]'s
 * arguments and reads each row with the DAO's [PictureSignatureDaoImpl.readEntity]. The order is
 * the one the query's own ORDER BY gives. Kind 0 is the only kind.
 */
class PictureSignatureDaoImpl_queryPicturesDescending(
    private val sql: String,
    private val kind: Int,
    private val query: RoomRawQuery,
    private val dao: PictureSignatureDaoImpl,
) : (SQLiteConnection) -> List<StoryContent> {
    override fun invoke(connection: SQLiteConnection): List<StoryContent> {
        require(kind == 0) { "PictureSignatureDaoImpl_queryPicturesDescending: no behaviour for kind $kind" }
        val stmt = connection.prepare(sql)
        try {
            query.getBindingFunction().invoke(stmt)
            val result = mutableListOf<StoryContent>()
            while (stmt.step()) {
                result.add(dao.readEntity(stmt))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
