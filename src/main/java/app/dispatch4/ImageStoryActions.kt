package app.dispatch4

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.selvovan.room.bean.story.ImageStory

/*
 * The image_story writes of [ImageStoryDao] (and its match-date read) that have no query class
 * of their own elsewhere. Values are bound as parameters; each statement is closed on every path.
 */

/** Inserts or replaces [story] through the DAO's INSERT OR REPLACE adapter. */
class StorySave(
    private val dao: ImageStoryDao,
    private val story: ImageStory,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.__insertAdapterOfImageStory.insert(connection, story)
    }
}

/** Updates the row of [story]'s id through the DAO's update adapter; returns the rows changed. */
class StoryUpdate(
    private val dao: ImageStoryDao,
    private val story: ImageStory,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int =
        dao.__updateAdapterOfImageStory.handle(connection, story)
}

/** Inserts [stories] through the insert adapter; returns their row ids in the input order. */
class StoriesInsert(
    private val dao: ImageStoryDao,
    private val stories: List<ImageStory>,
) : (SQLiteConnection) -> List<Long> {
    override fun invoke(connection: SQLiteConnection): List<Long> =
        dao.__insertAdapterOfImageStory.insertAndReturnIdsList(connection, stories)
}

/** Runs the DAO's "DELETE ... WHERE storyId IN (...)" [sql] with [storyIds]; returns the count deleted. */
class StoryIdsDelete(
    private val sql: String,
    private val storyIds: List<Int>,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare(sql)
        try {
            var argIndex = 1
            for (id in storyIds) {
                stmt.bindLong(argIndex, id.toLong())
                argIndex++
            }
            stmt.step()
            return getTotalChangedRows(connection)
        } finally {
            stmt.close()
        }
    }
}

/** Deletes every story. */
class StoriesClear : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM image_story")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}

/** Deletes the stories created before [time]. */
class StoriesBeforeDelete(
    private val time: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM image_story WHERE createTime < ?")
        try {
            stmt.bindLong(1, time)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}

/** The distinct match dates of the stored stories, in ascending order. */
class MatchDatesQuery : (SQLiteConnection) -> List<Long> {
    override fun invoke(connection: SQLiteConnection): List<Long> {
        val stmt = connection.prepare("SELECT matchDate FROM image_story GROUP BY matchDate ORDER BY matchDate")
        try {
            val result = mutableListOf<Long>()
            while (stmt.step()) {
                result.add(stmt.getLong(0))
            }
            return result
        } finally {
            stmt.close()
        }
    }
}
