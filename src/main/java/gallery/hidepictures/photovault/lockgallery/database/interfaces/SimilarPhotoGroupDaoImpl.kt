/*
 * Saves, lists and deletes entries of the similar_photo_group table, and reports a largest size
 * per group, over a Room database. Writes run through performBlocking on a writable connection
 * inside a transaction. Reads use a read-only connection without one. Each call prepares a
 * statement, binds from index 1, steps, and closes the statement in finally. Whole-row reads use
 * SELECT * and find columns by name. The nested insertion adapter is built once in init and
 * supplies the INSERT OR REPLACE that insertAll uses.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import entities.FileEntry

public class SimilarPhotoGroupDaoImpl(
  public val __db: RoomDatabase,
) : SimilarPhotoGroupDao {
  public val __insertionAdapterOfFileEntry: SimilarPhotoGroupInsertionAdapter
  init {
    this.__insertionAdapterOfFileEntry = SimilarPhotoGroupInsertionAdapter()
  }

  /**
   * All files go in within one transaction, so an exception on any row rolls back the whole batch.
   * A row that clashes under a uniqueness constraint replaces the stored one.
   */
  public override fun insertAll(files: ArrayList<FileEntry>): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfFileEntry.insert(_connection, files)
    }
  }

  public override fun getAll(): List<FileEntry> {
    val _sql: String = "SELECT * FROM similar_photo_group"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are located by name because SELECT * gives no fixed order; a missing column
        // throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
        val _result: MutableList<FileEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: FileEntry
          // A NULL id becomes null in the entry; the other fields are read without a NULL check.
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpFullPath: String
          _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
          val _tmpLastModified: Long
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpGroupId: Int
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
          _item =
              FileEntry(_tmpId,_tmpFilename,_tmpFullPath,_tmpLastModified,_tmpSize,_tmpGroupId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One placeholder is appended per path, so two paths give IN (?,?). Paths match ignoring ASCII
   * case, and a path with no stored row is simply skipped.
   */
  public override fun deleteByPaths(paths: ArrayList<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM similar_photo_group WHERE full_path COLLATE NOCASE IN (")
    val _inputSize: Int = paths.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in paths) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Groups rows by group_id and takes the largest size in each group, so a group 4 holding sizes
   * 100 and 250 yields (4, 250). Every group is read into the list, but only the first is
   * returned, with no ORDER BY deciding which one that is. An empty table throws
   * EmptyResultSetException.
   */
  public override fun getSimilarGroups(): SimilarSize {
    val _sql: String =
        "SELECT group_id, MAX(size) AS group_size FROM similar_photo_group GROUP BY group_id"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
        // group_size is taken at position 1, the second column of the SELECT, rather than looked
        // up by name.
        val _columnIndexOfGroupSize: Int = 1
        val _result: MutableList<SimilarSize?> = mutableListOf()
        while (_stmt.step()) {
          val _item: SimilarSize
          val _tmpGroupId: Int
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
          val _tmpGroupSize: Int?
          if (_stmt.isNull(_columnIndexOfGroupSize)) {
            _tmpGroupSize = null
          } else {
            _tmpGroupSize = _stmt.getLong(_columnIndexOfGroupSize).toInt()
          }
          _item = SimilarSize(_tmpGroupId,_tmpGroupSize)
          _result.add(_item)
        }
        if (_result.isEmpty()) {
          throw androidx.room.EmptyResultSetException("The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.models.SimilarSize?>.")
        }
        val _tmpResult: SimilarSize
        val _result_1: SimilarSize?
        _result_1 = _result[0]
        if (_result_1 == null) {
          throw androidx.room.EmptyResultSetException("Expected the column 'group_id' to be non-null, but it was null.")
        }
        _tmpResult = _result_1
        _tmpResult
      } finally {
        _stmt.close()
      }
    }
  }

  public class SimilarPhotoGroupInsertionAdapter : EntityInsertAdapter<FileEntry>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `similar_photo_group` (`id`,`filename`,`full_path`,`last_modified`,`size`,`group_id`) VALUES (?,?,?,?,?,?)"

    /**
     * A null id is bound as NULL, which leaves the id to the database, while an id that is set is
     * written as given.
     */
    public override fun bind(statement: SQLiteStatement, entity: FileEntry) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
      statement.bindText(2, entity.filename)
      statement.bindText(3, entity.fullPath)
      statement.bindLong(4, entity.lastModified)
      statement.bindLong(5, entity.size)
      // groupId is widened from Int to Long for bindLong.
      statement.bindLong(6, entity.groupId.toLong())
    }
  }
}
