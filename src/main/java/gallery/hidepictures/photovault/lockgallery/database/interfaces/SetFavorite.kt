/*
 * Stores the favorite flag on media rows matching fullPath, writing true as 1 and false as 0,
 * running the update once and closing it in finally.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class SetFavorite(val favorite: Boolean,
                  val fullPath: String) : (SQLiteConnection) -> Unit {

    override fun invoke(_connection: SQLiteConnection) {
        // COLLATE NOCASE ignores ASCII letter case, so rows whose paths differ only in case are
        // all updated.
        val _stmt = _connection.prepare("UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            var _argIndex = 1
            val _tmp: Int
            _tmp = if (favorite) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindText(_argIndex, fullPath)

            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
