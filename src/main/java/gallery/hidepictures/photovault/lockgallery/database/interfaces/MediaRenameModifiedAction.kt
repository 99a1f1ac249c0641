/*
 * Renames media rows matched by oldFullPath, ignoring ASCII case. It sets filename, full_path,
 * original_full_path and last_modified, but leaves parent_path untouched. Because of OR REPLACE, a
 * UNIQUE clash deletes the other row instead of failing.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class MediaRenameModifiedAction(
    val lastModified: Long,
    val filename: String,
    val fullPath: String,
    val originalFullPath: String,
    val oldFullPath: String
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        val stmt = conn.prepare(
            "UPDATE OR REPLACE media SET filename = ?,full_path = ?, original_full_path = ?, last_modified =? WHERE full_path = ? COLLATE NOCASE"
        )
        try {
            stmt.bindText(1, filename)
            stmt.bindText(2, fullPath)
            stmt.bindText(3, originalFullPath)
            // The bind order follows the SQL, not the constructor order. lastModified goes to
            // position 4, and oldFullPath to position 5 for the WHERE clause.
            stmt.bindLong(4, lastModified)
            stmt.bindText(5, oldFullPath)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
