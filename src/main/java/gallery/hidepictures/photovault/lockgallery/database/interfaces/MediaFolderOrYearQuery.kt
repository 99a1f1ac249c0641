/*
 * Reads the media table in one of two ways, picked by queryKind, each through a single prepared
 * statement that use closes before the value leaves invoke. Kind 0 fetches one private, not
 * deleted row of a folder and maps every column by name onto a Medium, or gives null when no row
 * matches. Any other kind binds the folderId field as a millisecond cutoff and returns per-year
 * counts of non-private, not deleted media of types 1 and 8 with storyRetrieveStatus 1. The two
 * results differ in type, so invoke returns Any? and callers must cast to Medium? or
 * List<YearBean> to match the kind they passed.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import beans.YearBean
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Mode 0: the first private Medium in the given folder, or null.
 * Any other mode: per-year counts (List<YearBean>) of story media taken before the given time.
 */
class MediaFolderOrYearQuery(
    val folderId: Long,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * The return inside each use block leaves invoke directly; because use is inline, the
     * statement is still closed on that return and on any exception thrown while reading.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (queryKind) {
            // There is no ORDER BY, so limit 1 yields whichever matching row SQLite returns first,
            // and callers cannot rely on which private medium of the folder comes back.
            0 -> {
                connection.prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 ANd folder_id = ? limit 1").use { sqlite ->
                    sqlite.bindLong(1, folderId)
                    // Indexes are looked up by column name rather than position, so SELECT * keeps
                    // working if columns are reordered. getColumnIndexOrThrow throws when a name
                    // is absent from the result, and this runs before step, so a schema lacking
                    // any of these columns fails even when no row would match.
                    val columnIndexOfId = getColumnIndexOrThrow(sqlite, "id")
                    val columnIndexOfFilename = getColumnIndexOrThrow(sqlite, "filename")
                    val columnIndexOfFullPath = getColumnIndexOrThrow(sqlite, "full_path")
                    val columnIndexOfParentPath = getColumnIndexOrThrow(sqlite, "parent_path")
                    val columnIndexOfLastModified = getColumnIndexOrThrow(sqlite, "last_modified")
                    val columnIndexOfDateTaken = getColumnIndexOrThrow(sqlite, "date_taken")
                    val columnIndexOfSize = getColumnIndexOrThrow(sqlite, "size")
                    val columnIndexOfType = getColumnIndexOrThrow(sqlite, "type")
                    val columnIndexOfVideoDuration = getColumnIndexOrThrow(sqlite, "video_duration")
                    val columnIndexOfIsFavorite = getColumnIndexOrThrow(sqlite, "is_favorite")
                    val columnIndexOfDeletedTs = getColumnIndexOrThrow(sqlite, "deleted_ts")
                    val columnIndexOfIsPrivate = getColumnIndexOrThrow(sqlite, "is_private")
                    val columnIndexOfOriginalFullPath = getColumnIndexOrThrow(sqlite, "original_full_path")
                    val columnIndexOfFolderId = getColumnIndexOrThrow(sqlite, "folder_id")
                    val columnIndexOfParentKey = getColumnIndexOrThrow(sqlite, "parentKey")
                    val columnIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(sqlite, "storyRetrieveStatus")
                    val columnIndexOfTypeName = getColumnIndexOrThrow(sqlite, "typeName")
                    val columnIndexOfLngValue = getColumnIndexOrThrow(sqlite, "lngValue")
                    val columnIndexOfHasLocation = getColumnIndexOrThrow(sqlite, "hasLocation")
                    val columnIndexOfHasAddress = getColumnIndexOrThrow(sqlite, "has_address")
                    val columnIndexOfLatValue = getColumnIndexOrThrow(sqlite, "latValue")
                    val columnIndexOfAddressCity = getColumnIndexOrThrow(sqlite, "addressCity")
                    val columnIndexOfAddressCityId = getColumnIndexOrThrow(sqlite, "addressCityId")
                    val columnIndexOfUnlockTime = getColumnIndexOrThrow(sqlite, "unlockTime")
                    val columnIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(sqlite, "isViewedAfterUnlock")
                    val columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(sqlite, "unlockedFromPrivate")
                    val columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(sqlite, "recoveryAbnormal")
                    // step returns false when no row matches, which makes this branch yield null
                    // instead of throwing.
                    return if (sqlite.step()) {
                        // Only id, folder_id and parentKey are checked for NULL and mapped to
                        // nullable types; every other column is read straight into a non-null
                        // local.
                        val _tmpId: Long?
                        if (sqlite.isNull(columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = sqlite.getLong(columnIndexOfId)
                        }
                        val _tmpFilename: String
                        _tmpFilename = sqlite.getText(columnIndexOfFilename)
                        val _tmpFullPath: String
                        _tmpFullPath = sqlite.getText(columnIndexOfFullPath)
                        val _tmpParentPath: String
                        _tmpParentPath = sqlite.getText(columnIndexOfParentPath)
                        val _tmpLastModified: Long
                        _tmpLastModified = sqlite.getLong(columnIndexOfLastModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = sqlite.getLong(columnIndexOfDateTaken)
                        val _tmpSize: Long
                        _tmpSize = sqlite.getLong(columnIndexOfSize)
                        val _tmpType: Int
                        // Integer columns hold 64-bit values and are narrowed with toInt, which
                        // keeps only the low 32 bits if a stored value exceeds the Int range.
                        _tmpType = sqlite.getLong(columnIndexOfType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = sqlite.getLong(columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        _tmp = sqlite.getLong(columnIndexOfIsFavorite).toInt()
                        // Booleans are stored as integers and any nonzero value reads as true, so
                        // 0 gives false while 1 or 2 both give true.
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        _tmpDeletedTs = sqlite.getLong(columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = sqlite.getLong(columnIndexOfIsPrivate).toInt()
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalFullPath: String
                        _tmpOriginalFullPath = sqlite.getText(columnIndexOfOriginalFullPath)
                        val _tmpFolderId: Long?
                        if (sqlite.isNull(columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = sqlite.getLong(columnIndexOfFolderId)
                        }
                        val _tmpParentKey: Int?
                        if (sqlite.isNull(columnIndexOfParentKey)) {
                            _tmpParentKey = null
                        } else {
                            _tmpParentKey = sqlite.getLong(columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus = sqlite.getLong(columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = sqlite.getText(columnIndexOfTypeName)
                        val _tmpLngValue: Float
                        // Coordinates come back as doubles and are narrowed to Float, keeping
                        // roughly seven significant digits; a longitude such as 121.473701 may
                        // come back as 121.4737.
                        _tmpLngValue = sqlite.getDouble(columnIndexOfLngValue).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = sqlite.getLong(columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = sqlite.getLong(columnIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float
                        _tmpLatValue = sqlite.getDouble(columnIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String
                        _tmpAddressCity = sqlite.getText(columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = sqlite.getLong(columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = sqlite.getLong(columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = sqlite.getLong(columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = sqlite.getLong(columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = sqlite.getLong(columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        // Arguments are positional, so their order must match the Medium
                        // constructor's parameters exactly; longitude comes before latitude.
                        // Adding or moving a column means changing both the index lookups above
                        // and this list.
                        Medium(
                            _tmpId,
                            _tmpFilename,
                            _tmpFullPath,
                            _tmpParentPath,
                            _tmpLastModified,
                            _tmpDateTaken,
                            _tmpSize,
                            _tmpType,
                            _tmpVideoDuration,
                            _tmpIsFavorite,
                            _tmpDeletedTs,
                            _tmpIsPrivate,
                            _tmpOriginalFullPath,
                            _tmpFolderId,
                            _tmpParentKey,
                            _tmpStoryRetrieveStatus,
                            _tmpTypeName,
                            _tmpLngValue,
                            _tmpHasLocation,
                            _tmpHasAddress,
                            _tmpLatValue,
                            _tmpAddressCity,
                            _tmpAddressCityId,
                            _tmpUnlockTime,
                            _tmpIsViewedAfterUnlock,
                            _tmpUnlockedFromPrivate,
                            _tmpRecoveryAbnormal
                        )
                    } else {
                        null
                    }
                }
            }
            else -> {
                // date_taken is in milliseconds, so it is divided by 1000 before 'unixepoch'; for
                // example 1,600,000,000,000 becomes 1,600,000,000 seconds. 'localtime' makes the
                // year follow the device time zone, so media near a year boundary can land in a
                // different year than in UTC. Grouping by the four-character year string gives one
                // row per calendar year.
                connection.prepare("select strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') as year_group, count(*) as num from media where date_taken < ?  AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 group by year_group").use { sqlite ->
                    sqlite.bindLong(1, folderId)
                    // folderId was bound above as the exclusive date_taken cutoff, so media taken
                    // exactly at that instant are left out.
                    val _result = mutableListOf<YearBean>()
                    // One YearBean is added per distinct year among the matching rows; with no
                    // matching rows the loop never runs and an empty list is returned.
                    while (sqlite.step()) {
                        val _item: YearBean
                        val _tmpYear: Int
                        // year_group is text holding a four-digit year; getLong relies on SQLite
                        // converting that text to its integer value.
                        _tmpYear = sqlite.getLong(0).toInt()
                        val _tmpCountnum: Int
                        _tmpCountnum = sqlite.getLong(1).toInt()
                        // YearBean receives the count first and the year second, the reverse of
                        // the column order read here.
                        _item = YearBean(_tmpCountnum, _tmpYear)
                        _result.add(_item)
                    }
                    return _result
                }
            }
        }
    }
}
