/*
 * Refreshes the stored statistics of the directory row at path in one UPDATE OR REPLACE, matching
 * path while ignoring ASCII case. Bind indexes follow the column order in the SQL, not the
 * constructor order: thumbnail is 1, mediaCount 2, mediaTypes 6, sortValue 7 and path 8. The two
 * Int counts are widened to Long.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * `UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, ... WHERE path = ? COLLATE NOCASE`.
 */
public class DirectoryUpdate(
  public val mediaCount: Int,
  public val mediaTypes: Int,
  public val lastModified: Long,
  public val dateTaken: Long,
  public val size: Long,
  public val thumbnail: String,
  public val sortValue: String,
  public val path: String,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement =
        _connection.prepare("UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE")
    try {
      _stmt.bindText(1, thumbnail)
      _stmt.bindLong(2, mediaCount.toLong())
      _stmt.bindLong(3, lastModified)
      _stmt.bindLong(4, dateTaken)
      _stmt.bindLong(5, size)
      _stmt.bindLong(6, mediaTypes.toLong())
      _stmt.bindText(7, sortValue)
      _stmt.bindText(8, path)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
