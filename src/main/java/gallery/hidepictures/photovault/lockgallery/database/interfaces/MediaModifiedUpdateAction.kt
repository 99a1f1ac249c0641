/*
 * Sets last_modified on every media row whose full_path matches the given path, with ASCII letters
 * compared case-insensitively. The prepared statement is closed whether or not the write succeeds.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class MediaModifiedUpdateAction(
    val lastModified: Long,
    val fullPath: String
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        val stmt = conn.prepare("UPDATE media SET last_modified = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            stmt.bindLong(1, lastModified)
            stmt.bindText(2, fullPath)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
