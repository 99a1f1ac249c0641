/*
 * Sets isFavorite and favoriteTime on the image_story row whose id is storyId, using the
 * SQLiteConnection passed as the argument, and returns Unit.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection

class FavoriteUpdateFunction(val favorite: Int, val favoriteTime: Long, val storyId: Long) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val _connection = arg as SQLiteConnection
        val _sql: String = "UPDATE image_story SET isFavorite = ?,favoriteTime = ? WHERE id = ?"
        val _stmt = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // Values bind by 1-based position in the SQL's placeholder order, and favorite is
            // widened to Long.
            _stmt.bindLong(_argIndex, favorite.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, favoriteTime)
            _argIndex = 3
            _stmt.bindLong(_argIndex, storyId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
