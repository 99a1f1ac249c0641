/*
 * Renames a directory row and sets its thumbnail in one UPDATE, matching oldPath while ignoring
 * ASCII case; if no row matches, nothing changes. The new path is bound third and oldPath fourth,
 * following the SET clause and then the WHERE.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Sets thumbnail, filename and path of the directory currently stored under [oldPath].
 */
public class DirectoryThumbnailUpdate(
  public val thumbnail: String,
  public val filename: String,
  public val path: String,
  public val oldPath: String,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement =
        _connection.prepare("UPDATE directories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE")
    try {
      _stmt.bindText(1, thumbnail)
      _stmt.bindText(2, filename)
      _stmt.bindText(3, path)
      _stmt.bindText(4, oldPath)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
