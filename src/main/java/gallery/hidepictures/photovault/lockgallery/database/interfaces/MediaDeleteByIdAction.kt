/*
 * Deletes the media row whose id equals the given value. The statement is closed in finally, so a
 * failing step still releases it.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection

class MediaDeleteByIdAction(
    val id: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        val stmt = conn.prepare("DELETE FROM media WHERE id IN (?)")
        try {
            stmt.bindLong(1, id)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
