/*
 * Stores and looks up date-taken records in the date_takens table of a Room database. Writes run
 * through performBlocking on a writable connection inside a transaction. Reads run on a read-only
 * connection without a transaction. In every block a statement is prepared, bound with 1-based
 * indexes, stepped, and closed in a finally block. Every read selects the same five columns in the
 * same order and builds DateTakenEntity objects from fixed positions 0 to 4. The nested insertion
 * adapter supplies the single INSERT OR REPLACE used by insert and insertAll. All path matches use
 * COLLATE NOCASE, so they ignore ASCII letter case.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import entities.DateTakenEntity

public class DateTakenDaoImpl(
  public val __db: RoomDatabase,
) : DateTakenDao {
  /**
   * Created once in init and reused by insert and insertAll; each call passes in the connection
   * that performBlocking provides.
   */
  public val __insertionAdapterOfDateTakenEntity: DateTakenInsertionAdapter
  init {
    this.__insertionAdapterOfDateTakenEntity = DateTakenInsertionAdapter()
  }

  /**
   * Keeps only the elements that are DateTakenEntity instances and silently drops the rest, so a
   * list with other objects or nulls inserts just the matching ones. All rows go in within one
   * transaction, so an exception on any row rolls back the whole batch.
   */
  public override fun insertAll(dateTakens: ArrayList<Any?>): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfDateTakenEntity.insert(_connection, dateTakens.filterIsInstance<DateTakenEntity>())
    }
  }

  /**
   * Moves a record from oldPath to newPath and rewrites filename and parent_path with it. Binding
   * follows the SET clause first and then the WHERE value, so oldPath is bound fourth although it
   * is the first parameter. OR REPLACE makes SQLite delete a row that the update would clash with
   * under a uniqueness constraint, instead of failing. If no row matches oldPath, nothing changes
   * and no error is raised.
   */
  public override fun updatePath(oldPath: String, newPath: String, filename: String, parentPath: String): Unit {
    val _sql: String =
        "UPDATE OR REPLACE date_takens SET full_path = ?, filename = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, newPath)
        _stmt.bindText(2, filename)
        _stmt.bindText(3, parentPath)
        _stmt.bindText(4, oldPath)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(dateTaken: DateTakenEntity): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfDateTakenEntity.insert(_connection, dateTaken)
    }
  }

  /**
   * Returns the first matching row, or null when none matches. Only one step is taken, so if
   * several rows share the path in different letter case, the row returned depends on the
   * database's row order.
   */
  public override fun getByPath(fullPath: String): DateTakenEntity? {
    val _sql: String =
        "SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE full_path = ? COLLATE NOCASE"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, fullPath)
        // These positions follow the SELECT list, but the entity constructor takes full path, last
        // fixed, filename, parent path, date taken in that order. A change on either side needs
        // the other kept in step.
        val _columnIndexOfFullPath: Int = 0
        val _columnIndexOfFilename: Int = 1
        val _columnIndexOfParentPath: Int = 2
        val _columnIndexOfDateTaken: Int = 3
        val _columnIndexOfLastFixed: Int = 4
        val _result: DateTakenEntity?
        if (_stmt.step()) {
          val _tmpFullPath: String
          _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpParentPath: String
          _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
          val _tmpDateTaken: Long
          _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
          val _tmpLastFixed: Int
          // last_fixed is read as a 64-bit value and narrowed to Int, which keeps only the low 32
          // bits of any larger stored number.
          _tmpLastFixed = _stmt.getLong(_columnIndexOfLastFixed).toInt()
          _result =
              DateTakenEntity(_tmpFullPath,_tmpLastFixed,_tmpFilename,_tmpParentPath,_tmpDateTaken)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list at call time with one placeholder per path, so three paths give IN (?,?,?).
   * The paths are then bound in list order from index 1. Rows come back in the database's order,
   * not the order of paths, and a path with no stored row simply produces no entry.
   */
  public override fun getByPaths(paths: List<String>): List<DateTakenEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE full_path COLLATE NOCASE IN (")
    val _inputSize: Int = paths.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in paths) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfFullPath: Int = 0
        val _columnIndexOfFilename: Int = 1
        val _columnIndexOfParentPath: Int = 2
        val _columnIndexOfDateTaken: Int = 3
        val _columnIndexOfLastFixed: Int = 4
        val _result: MutableList<DateTakenEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: DateTakenEntity
          val _tmpFullPath: String
          _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpParentPath: String
          _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
          val _tmpDateTaken: Long
          _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
          val _tmpLastFixed: Int
          _tmpLastFixed = _stmt.getLong(_columnIndexOfLastFixed).toInt()
          _item_1 =
              DateTakenEntity(_tmpFullPath,_tmpLastFixed,_tmpFilename,_tmpParentPath,_tmpDateTaken)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every record whose parent_path equals path, ignoring case; an unknown folder gives an
   * empty list.
   */
  public override fun getByFolder(path: String): List<DateTakenEntity> {
    val _sql: String =
        "SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE parent_path = ? COLLATE NOCASE"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, path)
        val _columnIndexOfFullPath: Int = 0
        val _columnIndexOfFilename: Int = 1
        val _columnIndexOfParentPath: Int = 2
        val _columnIndexOfDateTaken: Int = 3
        val _columnIndexOfLastFixed: Int = 4
        val _result: MutableList<DateTakenEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DateTakenEntity
          val _tmpFullPath: String
          _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpParentPath: String
          _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
          val _tmpDateTaken: Long
          _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
          val _tmpLastFixed: Int
          _tmpLastFixed = _stmt.getLong(_columnIndexOfLastFixed).toInt()
          _item =
              DateTakenEntity(_tmpFullPath,_tmpLastFixed,_tmpFilename,_tmpParentPath,_tmpDateTaken)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole table into one in-memory list.
   */
  public override fun getAllEntries(): List<DateTakenEntity> {
    val _sql: String =
        "SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFullPath: Int = 0
        val _columnIndexOfFilename: Int = 1
        val _columnIndexOfParentPath: Int = 2
        val _columnIndexOfDateTaken: Int = 3
        val _columnIndexOfLastFixed: Int = 4
        val _result: MutableList<DateTakenEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DateTakenEntity
          val _tmpFullPath: String
          _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpParentPath: String
          _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
          val _tmpDateTaken: Long
          _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
          val _tmpLastFixed: Int
          _tmpLastFixed = _stmt.getLong(_columnIndexOfLastFixed).toInt()
          _item =
              DateTakenEntity(_tmpFullPath,_tmpLastFixed,_tmpFilename,_tmpParentPath,_tmpDateTaken)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * id is bound as NULL for every entity, so it is never taken from the entity. With OR REPLACE, a
   * row that conflicts with an existing one replaces it instead of making the insert fail.
   */
  public class DateTakenInsertionAdapter : EntityInsertAdapter<DateTakenEntity>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `date_takens` (`id`,`full_path`,`filename`,`parent_path`,`date_taken`,`last_fixed`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: DateTakenEntity) {
      statement.bindNull(1)
      statement.bindText(2, entity.fullPath)
      statement.bindText(3, entity.filename)
      statement.bindText(4, entity.parentPath)
      statement.bindLong(5, entity.dateTaken)
      // lastFixed is widened from Int to the Long that bindLong takes.
      statement.bindLong(6, entity.lastFixed.toLong())
    }
  }
}
