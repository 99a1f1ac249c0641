/*
 * Each call branches once on kind and, in every branch but the last, runs one prepared statement
 * on the SQLite connection passed in; the last branch runs no query and treats its argument as a
 * Medium. The two single-media branches map every media column by name into a positional Medium
 * constructor. The story branch maps five fixed column positions into StoryPictureItem values, and
 * the count branch reads one integer. Each statement is bound, stepped and closed inside its own
 * try/finally, so no state is kept between calls and the same instance can be invoked again.
 */
package app.media.query

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.errors.StoryPictureItem
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as Media

/**
 * Media callbacks selected by [kind]: 0 and 1 load a [Medium] by full path (1 skips deleted
 * ones), 2 lists the story pictures taken in the year [path], 3 counts the finished pending
 * vault operations of batch [path], and any other kind tells whether a [Medium] has [path].
 */
class MediaLookup(val path: String?, val kind: Int) :
    FilterPredicate {
    /**
     * Returns Medium?, a MutableList of StoryPictureItem, an Int or a Boolean depending on kind,
     * so callers must cast the Any? result to the type their kind produces.
     */
    override fun invoke(_connection: Any?): Any? {
        // Kinds 0, 1 and 3 use path with !!, so a null path throws NullPointerException there;
        // kind 2 accepts null, and the fallback compares against it.
        when (kind) {
            0 -> {
                // Throws ClassCastException if the argument is not an SQLiteConnection; the cast
                // is repeated in each branch because the fallback branch expects a Medium instead.
                val _connection = _connection as SqlConnection
                // In SQLite, COLLATE NOCASE folds only ASCII letters, so /DCIM/a.jpg matches
                // /dcim/A.JPG, but accented letters must match exactly.
                val statement: SqlStatement =
                    _connection.prepare(
                        "SELECT * FROM media WHERE full_path = ? COLLATE NOCASE",
                    )
                // Everything after prepare sits in the try, so the finally closes the statement
                // even when binding, a column lookup or a read throws.
                try {
                    var _argIndex = 1
                    // Parameters are 1-based, so index 1 is the single ? in the WHERE clause.
                    statement.bindText(_argIndex, path!!)
                    // Column positions are resolved by name before stepping; with SELECT *, any
                    // column missing from the table makes getColumnIndexOrThrow throw, so a schema
                    // that drops a column fails here instead of reading a wrong value.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(statement, "filename")
                    val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(statement, "full_path")
                    val _columnIndexOfDirectory: Int = getColumnIndexOrThrow(statement, "parent_path")
                    val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(statement, "last_modified")
                    val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(statement, "date_taken")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(statement, "size")
                    val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(statement, "type")
                    val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(statement, "video_duration")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(statement, "is_favorite")
                    val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(statement, "deleted_ts")
                    val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(statement, "is_private")
                    val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(statement, "original_full_path")
                    val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(statement, "folder_id")
                    val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(statement, "parentKey")
                    val _columnIndexOfStoryReStatus: Int = getColumnIndexOrThrow(statement, "storyRetrieveStatus")
                    val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(statement, "typeName")
                    val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(statement, "lngValue")
                    val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(statement, "hasLocation")
                    val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(statement, "has_address")
                    val _columnIndexOfLatValue: Int = getColumnIndexOrThrow(statement, "latValue")
                    val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(statement, "addressCity")
                    val _columnIndexOfAddressCityId: Int = getColumnIndexOrThrow(statement, "addressCityId")
                    // unlockTime and isViewedAfterUnlock are the two columns that
                    // ClearExpiredUnlocks resets to 0, so after it runs, an expired public row
                    // read here has unlockTime 0 and isViewedAfterUnlock false.
                    val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(statement, "unlockTime")
                    val _columnIndexOfIsViewedAftUnlock: Int =
                        getColumnIndexOrThrow(statement, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockFromPrivate: Int =
                        getColumnIndexOrThrow(statement, "unlockedFromPrivate")
                    val _columnIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(statement, "recoveryAbnormal")
                    val columnIndexOfSeenTime: Int = getColumnIndexOrThrow(statement, "seen_time")
                    // Stays null when no row matches; only the first matching row is read, so if
                    // several case variants of one path exist, the row returned is whichever one
                    // SQLite yields first.
                    val _result: Medium?
                    if (statement.step()) {
                        // id, folder_id and parentKey are the only columns checked with isNull;
                        // the other getters are called directly, so a NULL in those columns goes
                        // through SQLite's own conversion, which gives 0 for getLong.
                        val _tmpId: Long?
                        if (statement.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = statement.getLong(_columnIndexOfId)
                        }
                        val _tmpName: String
                        _tmpName = statement.getText(_columnIndexOfName)
                        val _tmpFullPath: String
                        _tmpFullPath = statement.getText(_columnIndexOfFullPath)
                        val _tmpDirectory: String
                        _tmpDirectory = statement.getText(_columnIndexOfDirectory)
                        val _tmpLastModified: Long
                        // last_modified is the column UpdateLastModified writes by full_path,
                        // using the same NOCASE matching as this query.
                        _tmpLastModified = statement.getLong(_columnIndexOfLastModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = statement.getLong(_columnIndexOfDateTaken)
                        val _tmpSize: Long
                        _tmpSize = statement.getLong(_columnIndexOfSize)
                        val _tmpMediaType: Int
                        // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE,
                        // such as 4294967297, would become 1.
                        _tmpMediaType = statement.getLong(_columnIndexOfMediaType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = statement.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        // Any nonzero stored value counts as true, so 2 or -1 reads as true and
                        // only 0 reads as false; the same rule holds for the other Boolean fields
                        // below.
                        _tmpIsFavorite = statement.getLong(_columnIndexOfIsFavorite).toInt() != 0
                        val _tmpDeletedTs: Long
                        // deleted_ts is read as stored; this branch returns the row whether or not
                        // the value is nonzero.
                        _tmpDeletedTs = statement.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        _tmpIsPrivate = statement.getLong(_columnIndexOfIsPrivate).toInt() != 0
                        val _tmpOriginalFullPath: String
                        _tmpOriginalFullPath = statement.getText(_columnIndexOfOriginalFullPath)
                        // Nullable like id, so a row without a folder keeps folder_id as null
                        // instead of 0.
                        val _tmpFolderId: Long?
                        if (statement.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = statement.getLong(_columnIndexOfFolderId)
                        }
                        // parentKey is narrowed with toInt only when it is present.
                        val _tmpParentKey: Int?
                        if (statement.isNull(_columnIndexOfParentKey)) {
                            _tmpParentKey = null
                        } else {
                            _tmpParentKey = statement.getLong(_columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryReStatus: Int
                        _tmpStoryReStatus = statement.getLong(_columnIndexOfStoryReStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = statement.getText(_columnIndexOfTypeName)
                        val _tmpLongitude: Float
                        // Coordinates are stored as doubles but narrowed to Float, which keeps
                        // about seven significant digits: 12.3456789 becomes about 12.345679.
                        _tmpLongitude = statement.getDouble(_columnIndexOfLongitude).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = statement.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = statement.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float
                        _tmpLatValue = statement.getDouble(_columnIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String
                        _tmpAddressCity = statement.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = statement.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = statement.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAftUnlock: Boolean
                        _tmpIsViewedAftUnlock =
                            statement.getLong(_columnIndexOfIsViewedAftUnlock).toInt() != 0
                        val _tmpUnlockFromPrivate: Boolean
                        _tmpUnlockFromPrivate =
                            statement.getLong(_columnIndexOfUnlockFromPrivate).toInt() != 0
                        val _tmpRecoveryAbnormal: Boolean
                        _tmpRecoveryAbnormal =
                            statement.getLong(_columnIndexOfRecoveryAbnormal).toInt() != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = statement.getLong(columnIndexOfSeenTime)
                        // Arguments are positional and several share a type (Long, Int, Boolean),
                        // so reordering a line here or in the Medium constructor still compiles
                        // but puts values into the wrong fields.
                        _result =
                            Medium(
                                _tmpId,
                                _tmpName,
                                _tmpFullPath,
                                _tmpDirectory,
                                _tmpLastModified,
                                _tmpDateTaken,
                                _tmpSize,
                                _tmpMediaType,
                                _tmpVideoDuration,
                                _tmpIsFavorite,
                                _tmpDeletedTs,
                                _tmpIsPrivate,
                                _tmpOriginalFullPath,
                                _tmpFolderId,
                                _tmpParentKey,
                                _tmpStoryReStatus,
                                _tmpTypeName,
                                _tmpLongitude,
                                _tmpHasLocation,
                                _tmpHasAddress,
                                _tmpLatValue,
                                _tmpAddressCity,
                                _tmpAddressCityId,
                                _tmpUnlockTime,
                                _tmpIsViewedAftUnlock,
                                _tmpUnlockFromPrivate,
                                _tmpRecoveryAbnormal,
                                _tmpSeenTime,
                            )
                    } else {
                        // No row matched the path, so the caller receives null rather than an
                        // exception.
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes the prepared statement on every exit, including the return inside the
                    // try.
                    statement.close()
                }
            }

            // Same mapping as kind 0, but the deleted_ts = 0 condition excludes rows with any
            // nonzero deletion stamp; a path that exists only as a deleted row yields null here,
            // while kind 0 would return it.
            1 -> {
                val _connection = _connection as SqlConnection
                val _sql: String =
                    "SELECT * FROM media WHERE deleted_ts = 0 AND full_path = ? COLLATE NOCASE"
                val _stmt: SqlStatement = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // path!! is evaluated inside the try, so a null path throws after prepare and
                    // the statement is still closed.
                    _stmt.bindText(_argIndex, path!!)
                    // Resolved by name as in kind 0, so both branches keep working if the column
                    // order of the media table changes.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_stmt, "full_path")
                    val _columnIndexOfDirectory = getColumnIndexOrThrow(_stmt, "parent_path")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfMediaType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_stmt, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_stmt, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_stmt, "is_private")
                    val _columnIndexOfOriginalFullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_stmt, "parentKey")
                    val _columnIndexOfStoryReStatus = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_stmt, "typeName")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_stmt, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_stmt, "has_address")
                    val _columnIndexOfLatValue = getColumnIndexOrThrow(_stmt, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_stmt, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_stmt, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_stmt, "unlockTime")
                    val _columnIndexOfIsViewedAftUnlock = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockFromPrivate = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_stmt, "seen_time")
                    val _result: Medium?
                    if (_stmt.step()) {
                        val _tmpId: Long?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                        }
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpFullPath: String
                        _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
                        val _tmpDirectory: String
                        _tmpDirectory = _stmt.getText(_columnIndexOfDirectory)
                        val _tmpLastModified: Long
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpMediaType: Int
                        _tmpMediaType = _stmt.getLong(_columnIndexOfMediaType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                        val _tmpDeletedTs: Long
                        _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        _tmpIsPrivate = _stmt.getLong(_columnIndexOfIsPrivate).toInt() != 0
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
                        val _tmpStoryReStatus: Int
                        _tmpStoryReStatus = _stmt.getLong(_columnIndexOfStoryReStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                        val _tmpLongitude: Float
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude).toFloat()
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
                        val _tmpIsViewedAftUnlock: Boolean
                        _tmpIsViewedAftUnlock =
                            _stmt.getLong(_columnIndexOfIsViewedAftUnlock).toInt() != 0
                        val _tmpUnlockFromPrivate: Boolean
                        _tmpUnlockFromPrivate =
                            _stmt.getLong(_columnIndexOfUnlockFromPrivate).toInt() != 0
                        val _tmpRecoveryAbnormal: Boolean
                        _tmpRecoveryAbnormal =
                            _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt() != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
                        // Must keep the same argument order as the construction in kind 0; the two
                        // mappings are separate copies, so any change to Medium needs both
                        // updated.
                        _result =
                            Medium(
                                _tmpId,
                                _tmpName,
                                _tmpFullPath,
                                _tmpDirectory,
                                _tmpLastModified,
                                _tmpDateTaken,
                                _tmpSize,
                                _tmpMediaType,
                                _tmpVideoDuration,
                                _tmpIsFavorite,
                                _tmpDeletedTs,
                                _tmpIsPrivate,
                                _tmpOriginalFullPath,
                                _tmpFolderId,
                                _tmpParentKey,
                                _tmpStoryReStatus,
                                _tmpTypeName,
                                _tmpLongitude,
                                _tmpHasLocation,
                                _tmpHasAddress,
                                _tmpLatValue,
                                _tmpAddressCity,
                                _tmpAddressCityId,
                                _tmpUnlockTime,
                                _tmpIsViewedAftUnlock,
                                _tmpUnlockFromPrivate,
                                _tmpRecoveryAbnormal,
                                _tmpSeenTime,
                            )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes this branch's statement; it shares nothing with the statement used in
                    // kind 0.
                    _stmt.close()
                }
            }

            // Story query for one year: path carries the year as text, which is compared with
            // strftime('%Y', ...) applied to date_taken after converting it from milliseconds to
            // seconds in local time.
            2 -> {
                val _connection = _connection as SqlConnection
                // Keeps only rows with storyRetrieveStatus 1, not private, not deleted and of type
                // 1 or 8, newest first; strftime yields a four-digit year text, so a two-digit
                // year string never matches.
                val _sql: String =
                    "SELECT full_path, date_taken,lngValue,latValue,addressCity FROM media where strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') = ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 ORDER BY date_taken DESC"
                val _stmt: SqlStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // A null path is bound as SQL NULL, and a comparison with NULL is never true,
                    // so the list comes back empty instead of the call throwing.
                    if (path == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, path)
                    }
                    // These fixed positions follow the SELECT list order (full_path, date_taken,
                    // lngValue, latValue, addressCity), so changing that list means changing these
                    // indices.
                    val _columnIndexOfFullPath: Int = 0
                    val _columnIndexOfDateTaken: Int = 1
                    val _columnIndexOfLongitude: Int = 2
                    val _columnIndexOfLatitude: Int = 3
                    val _columnIndexOfAddressCity: Int = 4
                    // Stays empty when no row matches.
                    val _result: MutableList<StoryPictureItem> = mutableListOf()
                    // step returns false after the last row, so the loop reads every matching row
                    // in ORDER BY order.
                    while (_stmt.step()) {
                        val _item: StoryPictureItem
                        val _tmpFullPath: String
                        _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpLongitude: Float
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude).toFloat()
                        val _tmpLatitude: Float
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude).toFloat()
                        // addressCity is the only nullable value here, unlike kinds 0 and 1, where
                        // it is read directly as a non-null String.
                        val _tmpAddressCity: String?
                        if (_stmt.isNull(_columnIndexOfAddressCity)) {
                            _tmpAddressCity = null
                        } else {
                            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                        }
                        // This query always passes null as the sixth constructor argument.
                        _item =
                            StoryPictureItem(
                                _tmpFullPath,
                                _tmpDateTaken,
                                _tmpLongitude,
                                _tmpLatitude,
                                _tmpAddressCity,
                                null,
                            )
                        _result.add(_item)
                    }
                    // Each call builds and returns a fresh MutableList, so the caller may change
                    // the list it gets.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Count query over vault_pending_ops for the batch id carried in path; the result is
            // an Int, not a Boolean or a list.
            3 -> {
                val _connection = _connection as SqlConnection
                val _sql: String =
                    "SELECT COUNT(*) FROM vault_pending_ops WHERE batch_id = ? AND state >= ?"
                val _stmt: SqlStatement = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, path!!)
                    _argIndex = 2
                    // Lower bound for state with >=, so states 1, 2 and higher are counted, while
                    // 0 and negative states are not.
                    _stmt.bindLong(_argIndex, 1)
                    val _result: Int
                    // COUNT(*) always yields one row, even for an unknown batch, where the value
                    // is 0; the else branch covers only a statement that yields no row.
                    if (_stmt.step()) {
                        val _tmp: Int
                        // Column 0 is the single COUNT(*) value; toInt would keep only the low 32
                        // bits of a count above Int.MAX_VALUE.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    // Returns 0 both for an unknown batch and for a batch whose operations are all
                    // below state 1.
                    return _result
                } finally {
                    // Closed on every path, including when path!! throws on a null path.
                    _stmt.close()
                }
            }

            else -> {
                // This branch runs no query: the argument must be a Medium, and anything else
                // throws ClassCastException.
                val it: Medium = _connection as Medium
                val _defaultVal: Int = ViewPagerActivity.defaultIndex
                // Kotlin == on strings is case-sensitive, unlike the NOCASE queries above, so a
                // Medium with path /DCIM/A.jpg does not match /dcim/a.jpg, and a null path never
                // equals a non-null one.
                return it.path == path
            }
        }
    }
}
