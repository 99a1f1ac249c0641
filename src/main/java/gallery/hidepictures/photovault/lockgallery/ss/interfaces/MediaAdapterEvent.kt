/*
 * Runs one of two SQL operations on a given SQLite connection, chosen by kind, against a directory
 * path that is matched without regard to ASCII letter case. Kind 0 clears the always_show flag of
 * the matching directories rows and returns Unit. Any other kind reads the media rows with that
 * parent_path that are neither deleted nor private, and returns them as a list of Medium. The
 * object is a plain function of a connection, so something like Room's performBlocking can run it,
 * and the caller must cast the Any result to match the kind it chose. Each branch prepares its own
 * statement and closes it before returning.
 */
package gallery.hidepictures.photovault.lockgallery.ss.interfaces

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * path is the value bound to every placeholder that compares a path; kind picks the branch, with 0
 * selecting the update and any other value (1, -1 or 7 alike) selecting the query.
 */
class MediaAdapterEvent(
    val path: String,
    val kind: Int
): Function1<SQLiteConnection, Any> {
    override fun invoke(_connection: SQLiteConnection): Any {when (kind) {
        0 -> {
            // The constant 0 is bound for always_show, so this branch can only clear the flag,
            // never set it; COLLATE NOCASE lets "/DCIM" match a stored "/dcim".
            val _sql: String = "UPDATE directories SET always_show = ? where path = ? COLLATE NOCASE"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, 0)
                _argIndex = 2
                _stmt.bindText(_argIndex, path)
                // step runs the update once and the count of changed rows is not read, so a path
                // that matches no row still returns Unit.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when a bind or step throws.
                _stmt.close()
            }
            return Unit
        }
        else -> {
            // Both filters are fixed at 0, so rows with a nonzero deleted_ts or is_private are
            // never returned, whatever path is given.
            val _sql: String = """SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path = ? COLLATE NOCASE"""
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, path)
                // Column positions are looked up by name once, before the loop; if any of these
                // columns is absent from the result, getColumnIndexOrThrow throws and no row is
                // read.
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
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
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
                // Declared with nullable elements, but only non-null Medium objects are added; a
                // path with no rows yields an empty list, not null.
                val _result: MutableList<Medium?> = mutableListOf()
                while (_stmt.step()) {
                    // id, folder_id and parentKey are the only columns read behind an isNull
                    // check, so they are the only fields that can come through as null.
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpFilename: String = _stmt.getText(_columnIndexOfFilename)
                    val _tmpFullPath: String = _stmt.getText(_columnIndexOfFullPath)
                    val _tmpParentPath: String = _stmt.getText(_columnIndexOfParentPath)
                    val _tmpLastModified: Long = _stmt.getLong(_columnIndexOfLastModified)
                    val _tmpDateTaken: Long = _stmt.getLong(_columnIndexOfDateTaken)
                    val _tmpSize: Long = _stmt.getLong(_columnIndexOfSize)
                    val _tmpType: Int = (_stmt.getLong(_columnIndexOfType)).toInt()
                    val _tmpVideoDuration: Int = (_stmt.getLong(_columnIndexOfVideoDuration)).toInt()
                    // Integer flags become Booleans by comparison with 0: 0 gives false, while 1
                    // or any other nonzero value such as 2 gives true.
                    val _tmp: Int = (_stmt.getLong(_columnIndexOfIsFavorite)).toInt()
                    val _tmpIsFavorite: Boolean = _tmp != 0
                    val _tmpDeleted_ts: Long = _stmt.getLong(_columnIndexOfDeletedTs)
                    val _tmp_1: Int = (_stmt.getLong(_columnIndexOfIsPrivate)).toInt()
                    val _tmpIsPrivate: Boolean = _tmp_1 != 0
                    val _tmpOriginalPath: String = _stmt.getText(_columnIndexOfOriginalPath)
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
                        _tmpParentKey = (_stmt.getLong(_columnIndexOfParentKey)).toInt()
                    }
                    val _tmpStoryRetrieveStatus: Int = (_stmt.getLong(_columnIndexOfStoryRetrieveStatus)).toInt()
                    val _tmpTypeName: String = _stmt.getText(_columnIndexOfTypeName)
                    // Coordinates are read as Double and narrowed to Float, so a stored longitude
                    // such as 12.3456789 keeps only about seven significant digits.
                    val _tmpLngValue: Float = (_stmt.getDouble(_columnIndexOfLngValue)).toFloat()
                    val _tmpHasLocation: Int = (_stmt.getLong(_columnIndexOfHasLocation)).toInt()
                    val _tmpHasAddress: Int = (_stmt.getLong(_columnIndexOfHasAddress)).toInt()
                    val _tmpLatValue: Float = (_stmt.getDouble(_columnIndexOfLatValue)).toFloat()
                    val _tmpAddressCity: String = _stmt.getText(_columnIndexOfAddressCity)
                    val _tmpAddressCityId: Long = _stmt.getLong(_columnIndexOfAddressCityId)
                    val _tmpUnlockTime: Long = _stmt.getLong(_columnIndexOfUnlockTime)
                    val _tmp_2: Int = (_stmt.getLong(_columnIndexOfIsViewedAfterUnlock)).toInt()
                    val _tmpIsViewedAfterUnlock: Boolean = _tmp_2 != 0
                    val _tmp_3: Int = (_stmt.getLong(_columnIndexOfUnlockedFromPrivate)).toInt()
                    val _tmpUnlockedFromPrivate: Boolean = _tmp_3 != 0
                    val _tmp_4: Int = (_stmt.getLong(_columnIndexOfRecoveryAbnormal)).toInt()
                    val _tmpRecoveryAbnormal: Boolean = _tmp_4 != 0
                    // Arguments go to Medium by position, in the same order as the reads above;
                    // reordering either side silently moves values into the wrong fields.
                    val _item: Medium = Medium(_tmpId, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeleted_ts, _tmpIsPrivate, _tmpOriginalPath, _tmpFolderId, _tmpParentKey, _tmpStoryRetrieveStatus, _tmpTypeName, _tmpLngValue, _tmpHasLocation, _tmpHasAddress, _tmpLatValue, _tmpAddressCity, _tmpAddressCityId, _tmpUnlockTime, _tmpIsViewedAfterUnlock, _tmpUnlockedFromPrivate, _tmpRecoveryAbnormal)
                    _result.add(_item)
                }
                // Returning from inside try still runs the finally block, so the statement is
                // closed after the loop has consumed every row.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
    }
}
