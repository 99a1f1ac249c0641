/*
 * Counts private media whose deleted_ts is non-zero and lies in (max(lowerBound, floor),
 * upperBound], returning 0 if no row comes back. For example, upperBound 100, lowerBound 40 and
 * floor 60 count timestamps 61 through 100.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class PrivateCountAction(
    val upperBound: Long,
    val lowerBound: Long,
    val floor: Long
) : (SQLiteConnection) -> Int {

    override fun invoke(conn: SQLiteConnection): Int {
        val stmt = conn.prepare(
            "SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts != 0 AND deleted_ts <= ? AND deleted_ts > ? AND deleted_ts > ?"
        )
        try {
            stmt.bindLong(1, upperBound)
            stmt.bindLong(2, lowerBound)
            stmt.bindLong(3, floor)
            return if (stmt.step()) stmt.getLong(0).toInt() else 0
        } finally {
            stmt.close()
        }
    }
}
