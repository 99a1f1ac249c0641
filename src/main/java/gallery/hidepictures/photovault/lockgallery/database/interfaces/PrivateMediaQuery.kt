/*
 * When mode is 0, loads every private, non-deleted media row of one folder as a full Medium
 * object; any other mode returns folderId itself. The query selects every column, so each column
 * position is looked up by name once before the row loop. Each row is then read field by field,
 * with integer flags turned into booleans, and passed positionally to Medium. The statement is
 * closed in finally whether reading succeeds or throws.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * The input is typed Any? and the result Any, so callers must cast the result: an
 * ArrayList<Medium> for mode 0, a boxed Long otherwise.
 */
class PrivateMediaQuery(val folderId: Long, val mode: Int) : (Any?) -> Any {

    override fun invoke(_connection: Any?): Any {
        // Only mode 0 touches the database; for other values the connection is neither used nor
        // cast, so null is accepted there.
        when (mode) {
            0 -> {
                // The connection is cast to SQLiteConnection here, so a connection of any other type fails
                // with ClassCastException before any query runs.
                val _stmt = (_connection as SQLiteConnection).prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = ?")
                try {
                    val _argIndex = 1
                    // folder_id = ? never matches a NULL folder_id, so rows without a folder are
                    // not returned for any folderId.
                    _stmt.bindLong(_argIndex, folderId)
                    // getColumnIndexOrThrow resolves names against the SELECT * result, so a
                    // renamed or dropped column in the media table fails here before any row is
                    // read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFilename = getColumnIndexOrThrow(_stmt, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_stmt, "full_path")
                    val _columnIndexOfParentPath = getColumnIndexOrThrow(_stmt, "parent_path")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_stmt, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_stmt, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_stmt, "is_private")
                    val _columnIndexOfOriginalFullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_stmt, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_stmt, "typeName")
                    val _columnIndexOfLngValue = getColumnIndexOrThrow(_stmt, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_stmt, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_stmt, "has_address")
                    val _columnIndexOfLatValue = getColumnIndexOrThrow(_stmt, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_stmt, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_stmt, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_stmt, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                    val _result = ArrayList<Medium>()
                    // Each step() advances one row; an empty folder leaves the loop at once and
                    // returns an empty list.
                    while (_stmt.step()) {
                        val _item: Medium
                        // id, folder_id and parentKey are the only columns checked for NULL; the
                        // others are read directly as non-null values.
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
                        val _tmpParentPath: String
                        _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
                        val _tmpLastModified: Long
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpType: Int
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // the low 32 bits, so a stored value above Int.MAX_VALUE would wrap.
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        // Boolean flags are stored as integers: 0 reads as false and any other
                        // value, such as 1 or 2, as true.
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        // deleted_ts is 0 for every row returned, because the query filters on
                        // deleted_ts = 0.
                        _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                        // is_private is true for every row here, since the query keeps only
                        // is_private != 0.
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalFullPath: String
                        // original_full_path is read as non-null text, like filename, full_path,
                        // parent_path and typeName.
                        _tmpOriginalFullPath = _stmt.getText(_columnIndexOfOriginalFullPath)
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
                            // parentKey is narrowed to Int only when present, so NULL stays a null
                            // Int?.
                            _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                        val _tmpLngValue: Float
                        // lngValue and latValue are stored as reals and narrowed to Float, keeping
                        // about seven significant digits.
                        _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
                        val _tmpHasLocation: Int
                        // hasLocation and has_address stay as Int rather than becoming booleans,
                        // so their raw stored values reach Medium unchanged.
                        _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float
                        _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String
                        // addressCity is read as non-null text here, unlike in the FeedItem
                        // queries, which check it for NULL.
                        _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        // Arguments are matched to Medium's constructor by position, so adding or
                        // reordering a column means updating this list in the same order.
                        _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
                        _result.add(_item)
                    }
                    // The list is returned as Any, and rows appear in whatever order SQLite
                    // produces, since the query has no ORDER BY.
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement even when a column lookup
                    // or a read throws.
                    _stmt.close()
                }
            }
            // Any other mode only hands back the folder id.
            else -> return folderId
        }
    }
}
