/*
 * Sets date_taken on each media row whose full_path matches fullPath ignoring case, using a
 * connection the caller supplies. If no row matches, the update changes nothing and raises no
 * error.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MediaDateTakenUpdate(private val dateTaken : Long, private val fullPath : String) : Function1<SQLiteConnection, Unit> {

    override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE media SET date_taken = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, dateTaken)
            _argIndex = 2
            _stmt.bindText(_argIndex, fullPath)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
