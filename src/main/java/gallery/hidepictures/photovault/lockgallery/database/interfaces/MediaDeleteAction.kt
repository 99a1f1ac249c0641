package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class MediaDeleteAction(
    val key: Long,
    val mode: Int // 0 = purge media deleted before a time, 1 = clear recovery flag of a folder, 2 = delete a pending vault op
) : (SQLiteConnection) -> Any {

    /**
     * Modes 0 and 1 return the count of changed rows after the write. Mode 2 returns Unit.
     */
    override fun invoke(conn: SQLiteConnection): Any {
        return if (mode == 0) {
            // The != 0 test keeps rows that are not deleted, since they have deleted_ts 0, out of
            // the purge.
            val stmt = conn.prepare("DELETE FROM media WHERE deleted_ts < ? AND deleted_ts != 0")
            try {
                stmt.bindLong(1, key)
                stmt.step()
                getTotalChangedRows(conn)
            } finally {
                stmt.close()
            }
        } else if (mode == 1) {
            val stmt = conn.prepare(
                "UPDATE media SET recoveryAbnormal = 0 WHERE folder_id = ? AND recoveryAbnormal = 1 AND is_private != 0 AND deleted_ts = 0"
            )
            try {
                stmt.bindLong(1, key)
                stmt.step()
                getTotalChangedRows(conn)
            } finally {
                stmt.close()
            }
        } else {
            val stmt = conn.prepare("DELETE FROM vault_pending_ops WHERE id = ?")
            try {
                stmt.bindLong(1, key)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
    }
}
