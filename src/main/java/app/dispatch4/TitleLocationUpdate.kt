/*
 * Stores a new titleLocation for the one image_story row chosen by id; the Int position is widened
 * to Long for binding, and the finally block closes the statement.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection

class TitleLocationUpdate(
    private val position: Int,
    private val id: Long
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE image_story SET titleLocation = ? WHERE id = ?")
        try {
            statement.bindLong(1, position.toLong())
            statement.bindLong(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
