/*
 * Sets last_modified on every media row whose full_path matches case-insensitively, and returns
 * Unit rather than a row count.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import functions.FilterPredicate

class UpdateLastModified(val lastModified: Long, val fullPath: String) :
    FilterPredicate {
    override fun invoke(_connection: Any?): Any? {
        val lastModified: Long = this.lastModified
        val fullPath: String = this.fullPath
        val _connection = _connection as SQLiteConnection
        val _stmt: SQLiteStatement =
            _connection.prepare("UPDATE media SET last_modified = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, lastModified)
            _argIndex = 2
            _stmt.bindText(_argIndex, fullPath)
            // A single step runs the UPDATE; a path that matches no row changes nothing and raises
            // no error, and all case variants of the same path are updated.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
