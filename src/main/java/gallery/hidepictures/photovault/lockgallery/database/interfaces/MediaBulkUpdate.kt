package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs the caller's [sql] with five leading arguments (the flag is bound as 1 or 0)
 * followed by [inValues] bound as text from index 6 on.
 */
public class MediaBulkUpdate(
  public val sql: String,
  public val firstText: String,
  public val secondText: String,
  public val number: Long,
  public val thirdText: String,
  public val flag: Boolean,
  public val inValues: List<*>,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection) {
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    val _tmpFlag: Int = if (flag) 1 else 0
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      _stmt.bindText(1, firstText)
      _stmt.bindText(2, secondText)
      _stmt.bindLong(3, number)
      _stmt.bindText(4, thirdText)
      _stmt.bindLong(5, _tmpFlag.toLong())
      // Positions 1 to 5 are fixed, so the caller's sql must have five leading placeholders
      // followed by exactly one per inValues entry, for example 8 placeholders for 3 values.
      var _argIndex: Int = 6
      for (_item in inValues) {
        // A non-String element fails the cast before the statement runs.
        _stmt.bindText(_argIndex, _item as String)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
