/*
 * Points one pending vault operation at a new target path, matching its numeric id exactly; an id
 * with no row leaves the table unchanged and raises no error.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Sets `target_path` of the `vault_pending_ops` row with the given [id].
 */
public class PendingOpTargetUpdate(
  public val targetPath: String,
  public val id: Long,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement =
        _connection.prepare("UPDATE vault_pending_ops SET target_path = ? WHERE id = ?")
    try {
      _stmt.bindText(1, targetPath)
      _stmt.bindLong(2, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
