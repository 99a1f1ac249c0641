/*
 * Returns a value whose type depends on kind, so callers must cast to match. Kind 0 gives a list
 * of date-taken records for a folder. Kind 1 gives the full paths of media in a folder that are
 * not private and have deleted_ts 0. Kind 2 gives the number of rows its recoveryAbnormal reset
 * changed. Any other kind gives an Int count of vault_pending_ops rows for a batch whose state is
 * at least 1. Each branch reads its result before finally closes the statement.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entities.DateTakenEntity

/**
 * Fixed statements that take one text [argument]; [kind] picks the statement.
 */
public class DirectoryQuery(
  public val argument: String,
  public val kind: Int,
) : (SQLiteConnection) -> Any {
  public override fun invoke(_connection: SQLiteConnection): Any = when (kind) {
    0 -> {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE parent_path = ? COLLATE NOCASE")
      try {
        _stmt.bindText(1, argument)
        val _result: MutableList<DateTakenEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpFullPath: String = _stmt.getText(0)
          val _tmpFilename: String = _stmt.getText(1)
          val _tmpParentPath: String = _stmt.getText(2)
          val _tmpDateTaken: Long = _stmt.getLong(3)
          val _tmpLastFixed: Int = _stmt.getLong(4).toInt()
          _result.add(
              DateTakenEntity(_tmpFullPath,_tmpLastFixed,_tmpFilename,_tmpParentPath,_tmpDateTaken))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    1 -> {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT full_path FROM media WHERE parent_path = ? COLLATE NOCASE and is_private=0 and deleted_ts=0")
      try {
        _stmt.bindText(1, argument)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    2 -> {
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE media SET recoveryAbnormal = 0 WHERE full_path = ? COLLATE NOCASE AND recoveryAbnormal = 1")
      try {
        _stmt.bindText(1, argument)
        _stmt.step()
        // Counts the rows changed by the update just stepped; this is 0 when no row for the path
        // had recoveryAbnormal = 1.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
    else -> {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM vault_pending_ops WHERE batch_id = ? AND state >= ?")
      try {
        _stmt.bindText(1, argument)
        _stmt.bindLong(2, 1L)
        // COUNT(*) yields a row even when nothing matches, which reads as 0; the else 0 only
        // covers step returning false.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }
}
