/*
 * Lists media whose last_modified lies within an inclusive range, newest first, leaving out
 * private rows and rows with a nonzero deleted_ts. Each row is mapped to a full Medium. It is a
 * connection callback: the caller supplies the SQLiteConnection, and the statement is prepared,
 * bound, stepped to the end and closed within one invoke call.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dispatch3.AppUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * startTime and endTime are bound as the lower and upper bounds of BETWEEN, in that order. They
 * must use the same units as the last_modified column.
 */
class MediumRangeQuery(
    val startTime: Long,
    val endTime: Long,
) : Function1<SQLiteConnection, List<Medium>> {
    override fun invoke(_connection: SQLiteConnection): List<Medium> {
        // BETWEEN includes both ends, so with startTime 100 and endTime 200, rows at 100 and at
        // 200 are both returned. If startTime is greater than endTime, nothing matches and the
        // list is empty.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND last_modified Between ? AND ? ORDER BY last_modified DESC")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, startTime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, endTime)
            // Positions are looked up by column name once, before the loop, so each row is then
            // read by index. The lookups do not depend on the order SELECT * returns.
            val _columnIndexOfId: Int = AppUtils.getColumnIndexStrict(_stmt, "id")
            val _columnIndexOfFilename: Int = AppUtils.getColumnIndexStrict(_stmt, "filename")
            val _columnIndexOfFullPath: Int = AppUtils.getColumnIndexStrict(_stmt, "full_path")
            val _columnIndexOfParentPath: Int = AppUtils.getColumnIndexStrict(_stmt, "parent_path")
            val _columnIndexOfLastModified: Int = AppUtils.getColumnIndexStrict(_stmt, "last_modified")
            val _columnIndexOfDateTaken: Int = AppUtils.getColumnIndexStrict(_stmt, "date_taken")
            val _columnIndexOfSize: Int = AppUtils.getColumnIndexStrict(_stmt, "size")
            val _columnIndexOfType: Int = AppUtils.getColumnIndexStrict(_stmt, "type")
            val _columnIndexOfVideoDuration: Int = AppUtils.getColumnIndexStrict(_stmt, "video_duration")
            val _columnIndexOfIsFavorite: Int = AppUtils.getColumnIndexStrict(_stmt, "is_favorite")
            val _columnIndexOfDeletedTs: Int = AppUtils.getColumnIndexStrict(_stmt, "deleted_ts")
            val _columnIndexOfIsPrivate: Int = AppUtils.getColumnIndexStrict(_stmt, "is_private")
            val _columnIndexOfOriginalFullPath: Int = AppUtils.getColumnIndexStrict(_stmt, "original_full_path")
            val _columnIndexOfFolderId: Int = AppUtils.getColumnIndexStrict(_stmt, "folder_id")
            val _columnIndexOfParentKey: Int = AppUtils.getColumnIndexStrict(_stmt, "parentKey")
            val _columnIndexOfStoryRetrieveStatus: Int = AppUtils.getColumnIndexStrict(_stmt, "storyRetrieveStatus")
            val _columnIndexOfTypeName: Int = AppUtils.getColumnIndexStrict(_stmt, "typeName")
            val _columnIndexOfLngValue: Int = AppUtils.getColumnIndexStrict(_stmt, "lngValue")
            val _columnIndexOfHasLocation: Int = AppUtils.getColumnIndexStrict(_stmt, "hasLocation")
            val _columnIndexOfHasAddress: Int = AppUtils.getColumnIndexStrict(_stmt, "has_address")
            val _columnIndexOfLatValue: Int = AppUtils.getColumnIndexStrict(_stmt, "latValue")
            val _columnIndexOfAddressCity: Int = AppUtils.getColumnIndexStrict(_stmt, "addressCity")
            val _columnIndexOfAddressCityId: Int = AppUtils.getColumnIndexStrict(_stmt, "addressCityId")
            val _columnIndexOfUnlockTime: Int = AppUtils.getColumnIndexStrict(_stmt, "unlockTime")
            val _columnIndexOfIsViewedAfterUnlock: Int = AppUtils.getColumnIndexStrict(_stmt, "isViewedAfterUnlock")
            val _columnIndexOfUnlockedFromPrivate: Int = AppUtils.getColumnIndexStrict(_stmt, "unlockedFromPrivate")
            val _columnIndexOfRecoveryAbnormal: Int = AppUtils.getColumnIndexStrict(_stmt, "recoveryAbnormal")
            val _result: MutableList<Medium> = mutableListOf()
            // One Medium is built per row. With no matching row the loop never runs, and an empty
            // list is returned rather than null.
            while (_stmt.step()) {
                val _item: Medium
                val _tmpId: Long?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                }
                val _tmpFilename: String
                // Text columns such as filename, full_path, parent_path, original_full_path,
                // typeName and addressCity are read without a NULL check into non-null String
                // values.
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
                // Integer columns come back as Long. type, video_duration, storyRetrieveStatus,
                // hasLocation and has_address are cut to Int with toInt, which keeps only the low
                // 32 bits.
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpVideoDuration: Int
                _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                val _tmpIsFavorite: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                // is_favorite, is_private, isViewedAfterUnlock, unlockedFromPrivate and
                // recoveryAbnormal become Boolean by testing for nonzero, so 1 and any other
                // nonzero value mean true.
                _tmpIsFavorite = _tmp != 0
                val _tmpDeletedTs: Long
                _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
                val _tmpIsPrivate: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                _tmpIsPrivate = _tmp_1 != 0
                val _tmpOriginalFullPath: String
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
                    _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
                }
                val _tmpStoryRetrieveStatus: Int
                _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                val _tmpTypeName: String
                _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                val _tmpLngValue: Float
                // lngValue and latValue are REAL columns narrowed to Float, which keeps about
                // seven significant digits.
                _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
                val _tmpHasLocation: Int
                _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                val _tmpHasAddress: Int
                _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                val _tmpLatValue: Float
                _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
                val _tmpAddressCity: String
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
                // Arguments follow the Medium constructor order, the same mapping MediaStatement
                // variant 4 uses for a single row.
                _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
                _result.add(_item)
            }
            return _result
        } finally {
            // close runs in finally, so the statement is released even when a read or the Medium
            // constructor throws.
            _stmt.close()
        }
    }
}
