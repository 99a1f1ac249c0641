/*
 * Executes one of six path-keyed SQL statements on a Room connection, choosing the branch by
 * variant. The branches delete from arrange_delete or directories, mark media as viewed after
 * unlock, list a folder's media entries, load one Medium by full path, or count media per day for
 * a month-day. Writes return either ChangeCounter.notifyChange's value or Unit, and reads return a
 * list or a nullable Medium. Each branch prepares, binds, steps and closes its statement within
 * one call. Callers must pick the variant whose result type matches their cast;
 * ArrangeDeleteDao.deleteByPath, for example, uses variant 0 and reads its result as a Number.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.group.DateRangeBean
import tracking.ChangeCounter
import app.dispatch3.AppUtils
import app.model.MediaPathEntity as FolderEntry
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// variant selects the statement to run; path is its bound argument
class MediaStatement(
    val path: String,
    val variant: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        when (variant) {
            // COLLATE NOCASE in SQLite folds only ASCII letters, so /A and /a match but non-ASCII
            // case variants do not. Every row matching the path this way is deleted.
            0 -> {
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM arrange_delete WHERE path = ? COLLATE NOCASE")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, path)
                    _stmt.step()
                    // The delete's outcome reaches the caller only through notifyChange's return
                    // value. deleteByPath narrows it to Int.
                    return ChangeCounter.notifyChange(_connection)
                } finally {
                    _stmt.close()
                }
            }
            // Uses the same case-insensitive path match as variant 0, applied to the directories
            // table. It returns Unit, so callers receive no count.
            1 -> {
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM directories WHERE path = ? COLLATE NOCASE")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, path)
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Matches on original_full_path, not full_path. Every row whose original path
                // equals the argument, ignoring ASCII case, is updated.
                val _stmt: SQLiteStatement = _connection.prepare("\n            UPDATE media \n            SET isViewedAfterUnlock = ? \n            WHERE original_full_path = ? COLLATE NOCASE\n        ")
                try {
                    var _argIndex: Int = 1
                    // The flag is written as integer 1, the same nonzero-means-true convention the
                    // readers below use when turning integer columns into Boolean.
                    val _tmp: Int = 1
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, path)
                    _stmt.step()
                    return ChangeCounter.notifyChange(_connection)
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // parent_path uses a plain = with the column's own collation, unlike the NOCASE
                // matches elsewhere here. Private rows and rows with a nonzero deleted_ts are
                // excluded.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT parent_path,full_path,is_favorite,deleted_ts FROM media WHERE is_private = 0 AND deleted_ts=0 AND parent_path = ?")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, path)
                    val _result: MutableList<FolderEntry> = mutableListOf()
                    // Because of the filter, every entry built here carries deleted_ts 0. An empty
                    // folder, or a path with no visible media, returns an empty list.
                    while (_stmt.step()) {
                        val _item: FolderEntry
                        val _tmpParentPath: String?
                        if (_stmt.isNull(0)) {
                            _tmpParentPath = null
                        } else {
                            _tmpParentPath = _stmt.getText(0)
                        }
                        val _tmpFullPath: String?
                        if (_stmt.isNull(1)) {
                            _tmpFullPath = null
                        } else {
                            _tmpFullPath = _stmt.getText(1)
                        }
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(2).toInt()
                        // Any nonzero integer counts as favorite, so 2 reads as true just like 1.
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        _tmpDeletedTs = _stmt.getLong(3)
                        // FolderEntry takes deleted_ts before is_favorite, the reverse of the
                        // SELECT order. Keep the arguments in this order if either side changes.
                        _item = FolderEntry(_tmpParentPath,_tmpFullPath,_tmpDeletedTs,_tmpIsFavorite)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // SELECT * leaves column order to the table definition, so each position is looked
                // up by name before the first step.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND full_path = ? COLLATE NOCASE")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, path)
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
                    // Only the first row is read. If several rows share the path ignoring case,
                    // the query fixes no order for which one is returned. With no match the result
                    // is null.
                    val _result: Medium?
                    if (_stmt.step()) {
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
                        // Integer columns come back as Long and toInt keeps only the low 32 bits.
                        // This applies to type, video_duration, storyRetrieveStatus, hasLocation
                        // and has_address.
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        // is_favorite, is_private, isViewedAfterUnlock, unlockedFromPrivate and
                        // recoveryAbnormal are stored as integers and mapped to true when nonzero.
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
                        // lngValue and latValue are REAL columns narrowed to Float, which keeps
                        // about seven significant digits.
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
                        // Arguments follow the Medium constructor's parameter order. A mismatch
                        // between two fields of the same type would compile and silently swap
                        // their values.
                        _result = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // The first strftime builds a year-month-day group key, while the WHERE strftime
                // keeps only month and day. A path in %m-%d form therefore matches that calendar
                // day in every year, and each year with matches becomes one group. date_taken is
                // in milliseconds and is divided by 1000 for 'unixepoch'.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT strftime(?, date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media WHERE strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY date_group ORDER BY date_taken DESC")
                try {
                    var _argIndex: Int = 1
                    // The parameters bind in order: group format, filter format, then path.
                    // Swapping the two formats would compare a full year-month-day against the
                    // month-day path, and nothing would match.
                    _stmt.bindText(_argIndex, "%Y-%m-%d")
                    _argIndex = 2
                    _stmt.bindText(_argIndex, "%m-%d")
                    _argIndex = 3
                    _stmt.bindText(_argIndex, path)
                    val _result: MutableList<DateRangeBean> = mutableListOf()
                    // Each group is a distinct day, so ORDER BY date_taken DESC puts the newest
                    // day first. For example, matches in three different years give three
                    // DateRangeBean entries, latest year first.
                    while (_stmt.step()) {
                        val _item: DateRangeBean
                        val _tmpDateGroup: String
                        _tmpDateGroup = _stmt.getText(0)
                        val _tmpNum: Int
                        // num is COUNT(*) of that day's matching media, narrowed to Int. The
                        // filters keep only non-private, undeleted media of type 1 or 8 with
                        // storyRetrieveStatus 1.
                        _tmpNum = _stmt.getLong(1).toInt()
                        _item = DateRangeBean(_tmpNum,_tmpDateGroup)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
