/*
 * Rewrites one media row in place when its file moves. The row found by sourcePath, ignoring case,
 * gets the new file name, path, parent, modified time and deleted timestamp, and its unlock fields
 * are zeroed. It runs when invoked with an open SQLiteConnection and does not report how many rows
 * changed.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

/**
 * Moves the media row at [sourcePath] to a new name and path and clears its unlock state
 */
class UpdateMediaPathsAction(
    val fileName: String,
    val fullPath: String,
    val parentPath: String,
    val modifiedTime: Long,
    val deletedTs: Long,
    val sourcePath: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // full_path and original_full_path both receive fullPath, so afterwards the original path
        // equals the current one. If full_path is unique, OR REPLACE removes another row already
        // holding fullPath.
        val statement = connection.prepare("UPDATE OR REPLACE media SET filename = ?, full_path = ?, original_full_path = ?, parent_path = ?, last_modified =?,deleted_ts =?, unlockTime = ?, unlockedFromPrivate = ? WHERE full_path = ? COLLATE NOCASE")
        try {
            statement.bindText(1, fileName)
            statement.bindText(2, fullPath)
            statement.bindText(3, fullPath)
            statement.bindText(4, parentPath)
            statement.bindLong(5, modifiedTime)
            statement.bindLong(6, deletedTs)
            statement.bindLong(7, 0L) // unlockTime
            statement.bindLong(8, 0L) // unlockedFromPrivate = false
            // Matching uses COLLATE NOCASE, so a path differing only in letter case still matches.
            // If nothing matches, no row changes and no error is raised.
            statement.bindText(9, sourcePath)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
