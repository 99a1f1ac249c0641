/*
 * Sets target_path on the vault_pending_ops row with the given id, stepping once; when no row has
 * that id, nothing changes.
 */
package app.media.query

import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

internal class PendingOpTargetUpdate(
    private val targetPath: String,
    private val id: Long,
) : FilterPredicate {
    override fun invoke(db: Any?): Any? {
        val connection = db as SQLiteConnection
        val stmt = connection.prepare("UPDATE vault_pending_ops SET target_path = ? WHERE id = ?")
        try {
            stmt.bindText(1, targetPath)
            stmt.bindLong(2, id)
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
