/*
 * Sets recommendStatus to 2 on the image_story row with the given id, closing the statement even
 * if the update throws.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection

class RecommendStatusUpdate(
    private val id: Long
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("update  image_story  set recommendStatus =2 where id = ?")
        try {
            statement.bindLong(1, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
