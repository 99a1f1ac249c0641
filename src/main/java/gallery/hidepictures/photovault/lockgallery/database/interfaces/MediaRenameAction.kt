/*
 * Renames media rows, setting filename, full_path and parent_path on every row whose full_path
 * matches oldFullPath, ignoring ASCII case. With UPDATE OR REPLACE, if the new values break a
 * UNIQUE constraint, SQLite deletes the conflicting row instead of aborting the update.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class MediaRenameAction(
    val filename: String,
    val fullPath: String,
    val parentPath: String,
    val oldFullPath: String
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        val stmt = conn.prepare(
            "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE"
        )
        try {
            stmt.bindText(1, filename)
            stmt.bindText(2, fullPath)
            stmt.bindText(3, parentPath)
            stmt.bindText(4, oldFullPath)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
