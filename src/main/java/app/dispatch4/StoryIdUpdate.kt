/*
 * Runs one of two statements with id, chosen by kind: kind 0 deletes the image_story row with that
 * id and returns Unit, while any other kind clears recoveryAbnormal on private, non-deleted media
 * in folder id and returns the changed-row count.
 */
package app.dispatch4

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class StoryIdUpdate(val id: Long, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(sqlConnection: SQLiteConnection): Any? {
        return when (kind) {
            0 -> {
                val st = sqlConnection.prepare("DELETE FROM image_story WHERE id = ?")
                try { st.bindLong(1, id); st.step(); Unit } finally { st.close() }
            }
            else -> {
                val st = sqlConnection.prepare("UPDATE media SET recoveryAbnormal = 0 WHERE folder_id = ? AND recoveryAbnormal = 1 AND is_private != 0 AND deleted_ts = 0")
                // getTotalChangedRows runs after step, and its result is returned.
                try { st.bindLong(1, id); st.step(); getTotalChangedRows(sqlConnection) } finally { st.close() }
            }
        }
    }
}
