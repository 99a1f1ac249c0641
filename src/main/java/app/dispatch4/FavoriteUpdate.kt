/*
 * Writes a favorite flag and its time onto the one image_story row chosen by id, running the
 * UPDATE once on the connection it is invoked with.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection

class FavoriteUpdate(
    private val isFavorite: Int,
    private val favoriteTime: Long,
    private val id: Long
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE image_story SET isFavorite = ?,favoriteTime = ? WHERE id = ?")
        try {
            statement.bindLong(1, isFavorite.toLong())
            statement.bindLong(2, favoriteTime)
            statement.bindLong(3, id)
            // If no row has this id, the step changes nothing, and the statement is still closed.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
