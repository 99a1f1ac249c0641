/*
 * Renames a favorites entry. Given an open SQLite connection, it rewrites filename, full_path and
 * parent_path on the row whose full_path equals oldPath ignoring case, and it closes the statement
 * however the step ends.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class FavoritePathUpdate(val filename: String, val fullPath: String, val parentPath: String, val oldPath: String) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection): Unit {
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE OR REPLACE favorites SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, filename)
            _argIndex = 2
            _stmt.bindText(_argIndex, fullPath)
            _argIndex = 3
            _stmt.bindText(_argIndex, parentPath)
            _argIndex = 4
            _stmt.bindText(_argIndex, oldPath)
            // OR REPLACE removes a clashing row rather than failing on a unique conflict.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
