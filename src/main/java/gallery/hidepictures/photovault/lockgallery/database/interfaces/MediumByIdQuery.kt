/*
 * Loads one not deleted media row by its id and maps all of its columns onto a Medium, throwing
 * when nothing matches. invoke prepares one statement, resolves each column index by name, steps
 * once and builds the Medium from that row before use closes the statement. Rows with a nonzero
 * deleted_ts are filtered out, so asking for a deleted medium fails the same way as asking for an
 * id that does not exist.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** SELECT * FROM media by id (COLLATE NOCASE) returning exactly one Medium. */
class MediumByIdQuery(
    val id: Long,
) : Function1<SQLiteConnection, Medium> {
    /**
     * The result type is non-null, so an absent row is signalled by an exception rather than by
     * null.
     */
    override fun invoke(connection: SQLiteConnection): Medium {
        // COLLATE NOCASE only affects how text values compare; the bound value is an integer, so
        // the match on id stays an ordinary equality.
        connection.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND id = ? COLLATE NOCASE").use { sqlite ->
            sqlite.bindLong(1, id)
            // Every index is looked up before step, so a missing column name throws even when the
            // id has no row; the strings must match the table's column names exactly, including
            // the mix of snake_case and camelCase.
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
            // _result is a val assigned in one branch only; the other branch throws, so Kotlin
            // accepts it as definitely assigned at the return.
            val _result: Medium
            // Only the first row is read; any further rows matching the id would be ignored.
            if (sqlite.step()) {
                // id, folder_id and parentKey are the only columns checked for NULL; the rest go
                // straight into non-null locals, so a NULL in those columns is not turned into a
                // Kotlin null here.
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
                // The stored value is a 64-bit integer and toInt keeps its low 32 bits, so type
                // and video_duration are expected to fit in an Int.
                _tmpType = sqlite.getLong(columnIndexOfType).toInt()
                val _tmpVideoDuration: Int
                _tmpVideoDuration = sqlite.getLong(columnIndexOfVideoDuration).toInt()
                val _tmpIsFavorite: Boolean
                val _tmp: Int
                _tmp = sqlite.getLong(columnIndexOfIsFavorite).toInt()
                // Any nonzero stored value becomes true; 0 gives false while 1 or -1 give true.
                // The same rule applies below to is_private, isViewedAfterUnlock,
                // unlockedFromPrivate and recoveryAbnormal.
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
                // The double read from SQLite is narrowed to Float, keeping roughly seven
                // significant digits of each coordinate.
                _tmpLngValue = sqlite.getDouble(columnIndexOfLngValue).toFloat()
                val _tmpHasLocation: Int
                // hasLocation and has_address stay as Int rather than becoming Boolean, so their
                // exact stored values reach the Medium.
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
                // The 27 values are passed by position and must follow the Medium constructor's
                // parameter order, with longitude before latitude; moving a column means editing
                // both the lookups above and this call.
                _result =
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
                        _tmpRecoveryAbnormal,
                    )
            } else {
                // error throws an IllegalStateException carrying this message, which propagates
                // out of invoke after use has closed the statement.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.models.Medium>.")
            }
            // Reached only after a row was read, so the returned Medium is never null.
            return _result
        }
    }
}
