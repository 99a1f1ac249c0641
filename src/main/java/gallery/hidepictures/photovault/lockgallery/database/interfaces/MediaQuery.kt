/*
 * Executes caller-supplied SQL on a connection the caller hands in and maps the rows into the
 * shape that kind asks for. The result comes back as Any, so the caller must cast it to the type
 * matching kind: a list of DateTakenEntity, a list of Medium, a SizeCount, or Unit. The SQL text
 * decides which columns exist. Kinds 0 and 2 read columns by fixed position, while kind 1 looks up
 * every column by name before reading rows. Arguments are bound in list order from index 1, and
 * every branch closes its statement in finally, even when binding or reading throws.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entities.DateTakenEntity
import app.gallery.model.SizeCount
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Runs [sql] on a connection. [kind] picks the result: 0 reads date taken rows, 1 reads media
 * rows, 2 reads a single size count (kinds 0 to 2 bind [args] as text), any other value binds
 * [args] as numbers and only executes the statement.
 */
public class MediaQuery(
  public val kind: Int,
  public val args: List<*>,
  public val sql: String,
) : (SQLiteConnection) -> Any {
  public override fun invoke(_connection: SQLiteConnection): Any = when (kind) {
    0 -> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item in args) {
          // Each element must be a String; any other value, null included, fails the cast, and
          // finally still closes the statement.
          _stmt.bindText(_argIndex, _item as String)
          _argIndex++
        }
        val _result: MutableList<DateTakenEntity> = mutableListOf()
        // Columns are read by position, so sql must select full path, filename, parent path, date
        // taken and last fixed in exactly that order. The entity then receives these values
        // reordered, with last fixed second.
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
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item in args) {
          _stmt.bindText(_argIndex, _item as String)
          _argIndex++
        }
        // All 27 names are looked up before any row is read. If sql leaves out any one of them,
        // for example a SELECT without recoveryAbnormal, this throws even when the result would
        // have been empty.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
        val _columnIndexOfParentPath: Int = getColumnIndexOrThrow(_stmt, "parent_path")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
        val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deleted_ts")
        val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "is_private")
        val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folder_id")
        val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(_stmt, "parentKey")
        val _columnIndexOfStoryRetrieveStatus: Int = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfLngValue: Int = getColumnIndexOrThrow(_stmt, "lngValue")
        val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(_stmt, "hasLocation")
        val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(_stmt, "has_address")
        val _columnIndexOfLatValue: Int = getColumnIndexOrThrow(_stmt, "latValue")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "addressCity")
        val _columnIndexOfAddressCityId: Int = getColumnIndexOrThrow(_stmt, "addressCityId")
        val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
        val _columnIndexOfIsViewedAfterUnlock: Int = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
        val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
        val _columnIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
        val _result: MutableList<Medium> = mutableListOf()
        while (_stmt.step()) {
          // Only id, folder_id and parentKey are checked for NULL and become nullable values;
          // every other column is read straight into a non-null value.
          val _tmpId: Long? =
              if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpFilename: String = _stmt.getText(_columnIndexOfFilename)
          val _tmpFullPath: String = _stmt.getText(_columnIndexOfFullPath)
          val _tmpParentPath: String = _stmt.getText(_columnIndexOfParentPath)
          val _tmpLastModified: Long = _stmt.getLong(_columnIndexOfLastModified)
          val _tmpDateTaken: Long = _stmt.getLong(_columnIndexOfDateTaken)
          val _tmpSize: Long = _stmt.getLong(_columnIndexOfSize)
          val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpVideoDuration: Int = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
          // Any non-zero stored number counts as true: both 1 and 2 give true, and only 0 gives
          // false.
          val _tmpIsFavorite: Boolean = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
          val _tmpDeletedTs: Long = _stmt.getLong(_columnIndexOfDeletedTs)
          val _tmpIsPrivate: Boolean = _stmt.getLong(_columnIndexOfIsPrivate).toInt() != 0
          val _tmpOriginalFullPath: String = _stmt.getText(_columnIndexOfOriginalFullPath)
          val _tmpFolderId: Long?
          if (_stmt.isNull(_columnIndexOfFolderId)) {
            _tmpFolderId = null
          } else {
            _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
          }
          val _tmpParentKey: Int?
          if (_stmt.isNull(_columnIndexOfParentKey)) {
            _tmpParentKey = null
          } else {
            _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
          }
          val _tmpStoryRetrieveStatus: Int = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
          val _tmpTypeName: String = _stmt.getText(_columnIndexOfTypeName)
          // Longitude and latitude are read as Double and narrowed to Float, which loses precision
          // beyond about seven significant digits.
          val _tmpLngValue: Float = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
          val _tmpHasLocation: Int = _stmt.getLong(_columnIndexOfHasLocation).toInt()
          val _tmpHasAddress: Int = _stmt.getLong(_columnIndexOfHasAddress).toInt()
          val _tmpLatValue: Float = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
          val _tmpAddressCity: String = _stmt.getText(_columnIndexOfAddressCity)
          val _tmpAddressCityId: Long = _stmt.getLong(_columnIndexOfAddressCityId)
          val _tmpUnlockTime: Long = _stmt.getLong(_columnIndexOfUnlockTime)
          val _tmpIsViewedAfterUnlock: Boolean =
              _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt() != 0
          val _tmpUnlockedFromPrivate: Boolean =
              _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt() != 0
          val _tmpRecoveryAbnormal: Boolean =
              _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt() != 0
          // Values go into Medium by position, so this list must follow the constructor's
          // parameter order. Column order in sql does not matter in this branch, because the
          // indexes came from names.
          _result.add(
              Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,
                  _tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,
                  _tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,
                  _tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,
                  _tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,
                  _tmpUnlockedFromPrivate,_tmpRecoveryAbnormal))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    2 -> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item in args) {
          _stmt.bindText(_argIndex, _item as String)
          _argIndex++
        }
        // Exactly one row is expected. No row throws IllegalStateException, and any rows after the
        // first are ignored because step is called only once.
        if (!_stmt.step()) {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.models.SizeCount>.")
        }
        // Only column 0 is read, so sql must place the size value first.
        val _tmpSize: Long = _stmt.getLong(0)
        SizeCount(_tmpSize)
      } finally {
        _stmt.close()
      }
    }
    else -> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        for (_item in args) {
          // Here every argument must be a Number and is converted with toLong, so a Double such as
          // 3.9 is bound as 3.
          _stmt.bindLong(_argIndex, (_item as Number).toLong())
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
      // The step result is discarded, and this branch yields Unit whatever the statement changed.
      Unit
    }
  }
}
