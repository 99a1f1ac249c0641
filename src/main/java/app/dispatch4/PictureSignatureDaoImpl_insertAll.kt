package app.dispatch4

import androidx.sqlite.SQLiteConnection
import com.selvovan.room.bean.story.StoryContent

/**
 * The body of [PictureSignatureDaoImpl.insertAll]: writes every entity through the DAO's
 * INSERT OR REPLACE adapter on the given connection. Kind 0 is the only kind.
 */
class PictureSignatureDaoImpl_insertAll(
    private val kind: Int,
    private val dao: PictureSignatureDaoImpl,
    private val entities: ArrayList<StoryContent>?,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        require(kind == 0) { "PictureSignatureDaoImpl_insertAll: no behaviour for kind $kind" }
        // A null list inserts nothing.
        dao.__insertAdapterOfStoryContent.insert(connection, entities)
    }
}
