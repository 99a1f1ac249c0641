/*
 * Loads the media rows whose last_modified falls in an inclusive time range and that are neither
 * deleted nor private, newest first, and turns each row into a Medium. invoke expects a
 * SQLiteConnection. It binds the two bounds, looks up each column's index by name once, then steps
 * through the results to build the list. The prepared statement is closed in a finally block,
 * whether mapping succeeds or throws.
 */
package app.media.query

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

/**
 * fromTime is the lower bound and toTime the upper. BETWEEN includes both ends, so with 100 and
 * 200 the rows at 100 and at 200 are returned; with fromTime above toTime the list is empty.
 */
class MediaByModifiedRange(val fromTime: Long, val toTime: Long) : FilterPredicate {
    override fun invoke(statement: Any): Any {
        // Only rows with deleted_ts exactly 0 and is_private exactly 0 pass; any nonzero deletion
        // stamp or private flag excludes the row.
        val statement = (statement as SQLiteConnection).prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND last_modified Between ? AND ? ORDER BY last_modified DESC")
        try {
            statement.bindLong(1, fromTime)
            statement.bindLong(2, toTime)
            // Indexes are looked up by name, so the column order of SELECT * does not matter. If
            // the table lacks a column, the lookup throws before any row is read, and the finally
            // block still closes the statement.
            val columnIndexOfId = getColumnIndexOrThrow(statement, "id")
            val columnIndexOfName = getColumnIndexOrThrow(statement, "filename")
            val columnIndexOfPath = getColumnIndexOrThrow(statement, "full_path")
            val columnIndexOfParentPath = getColumnIndexOrThrow(statement, "parent_path")
            val columnIndexOfModified = getColumnIndexOrThrow(statement, "last_modified")
            val columnIndexOfTaken = getColumnIndexOrThrow(statement, "date_taken")
            val columnIndexOfSize = getColumnIndexOrThrow(statement, "size")
            val columnIndexOfType = getColumnIndexOrThrow(statement, "type")
            val columnIndexOfVideoDuration = getColumnIndexOrThrow(statement, "video_duration")
            val columnIndexOfIsFavorite = getColumnIndexOrThrow(statement, "is_favorite")
            val columnIndexOfDeletedTS = getColumnIndexOrThrow(statement, "deleted_ts")
            val columnIndexOfIsPrivate = getColumnIndexOrThrow(statement, "is_private")
            val columnIndexOfOriginalPath = getColumnIndexOrThrow(statement, "original_full_path")
            val columnIndexOfFolderId = getColumnIndexOrThrow(statement, "folder_id")
            val columnIndexOfParentKey = getColumnIndexOrThrow(statement, "parentKey")
            val columnIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(statement, "storyRetrieveStatus")
            val columnIndexOfTypeName = getColumnIndexOrThrow(statement, "typeName")
            val columnIndexOfLngValue = getColumnIndexOrThrow(statement, "lngValue")
            val columnIndexOfHasLocation = getColumnIndexOrThrow(statement, "hasLocation")
            val columnIndexOfHasAddress = getColumnIndexOrThrow(statement, "has_address")
            val columnIndexOfLatValue = getColumnIndexOrThrow(statement, "latValue")
            val columnIndexOfAddressCity = getColumnIndexOrThrow(statement, "addressCity")
            val columnIndexOfAddressCityId = getColumnIndexOrThrow(statement, "addressCityId")
            val columnIndexOfUnlockTime = getColumnIndexOrThrow(statement, "unlockTime")
            val columnIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(statement, "isViewedAfterUnlock")
            val columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(statement, "unlockedFromPrivate")
            val columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(statement, "recoveryAbnormal")
            val columnIndexOfSeenTime = getColumnIndexOrThrow(statement, "seen_time")
            // The list is built inside the try, so it is returned only after finally has closed
            // the statement. An empty result gives an empty list, not null.
            return ArrayList<Medium>().apply {
                while (statement.step()) {
                    // Only id, folder_id and parentKey are checked with isNull and may become
                    // null; every other column is read directly. Integer flags become true for any
                    // nonzero value, which matches the 1 or 0 written by the insert and update
                    // adapters. Int fields keep only the low 32 bits of the stored long, and
                    // lngValue and latValue are read as doubles and narrowed to Float.
                    add(
                        Medium(
                            id = if (statement.isNull(columnIndexOfId)) null else statement.getLong(columnIndexOfId),
                            name = statement.getText(columnIndexOfName),
                            path = statement.getText(columnIndexOfPath),
                            parentPath = statement.getText(columnIndexOfParentPath),
                            modified = statement.getLong(columnIndexOfModified),
                            taken = statement.getLong(columnIndexOfTaken),
                            size = statement.getLong(columnIndexOfSize),
                            type = statement.getLong(columnIndexOfType).toInt(),
                            videoDuration = statement.getLong(columnIndexOfVideoDuration).toInt(),
                            isFavorite = statement.getLong(columnIndexOfIsFavorite).toInt() != 0,
                            deletedTS = statement.getLong(columnIndexOfDeletedTS),
                            isPrivate = statement.getLong(columnIndexOfIsPrivate).toInt() != 0,
                            originalPath = statement.getText(columnIndexOfOriginalPath),
                            folderId = if (statement.isNull(columnIndexOfFolderId)) null else statement.getLong(
                                columnIndexOfFolderId
                            ),
                            parentKey = if (statement.isNull(columnIndexOfParentKey)) null else statement.getLong(
                                columnIndexOfParentKey
                            ).toInt(),
                            storyRetrieveStatus = statement.getLong(columnIndexOfStoryRetrieveStatus)
                                .toInt(),
                            typeName = statement.getText(columnIndexOfTypeName),
                            lngValue = statement.getDouble(columnIndexOfLngValue).toFloat(),
                            hasLocation = statement.getLong(columnIndexOfHasLocation).toInt(),
                            has_address = statement.getLong(columnIndexOfHasAddress).toInt(),
                            latValue = statement.getDouble(columnIndexOfLatValue).toFloat(),
                            addressCity = statement.getText(columnIndexOfAddressCity),
                            addressCityId = statement.getLong(columnIndexOfAddressCityId),
                            unlockTime = statement.getLong(columnIndexOfUnlockTime),
                            isViewedAfterUnlock = statement.getLong(columnIndexOfIsViewedAfterUnlock)
                                .toInt() != 0,
                            unlockedFromPrivate = statement.getLong(columnIndexOfUnlockedFromPrivate)
                                .toInt() != 0,
                            recoveryAbnormal = statement.getLong(columnIndexOfRecoveryAbnormal)
                                .toInt() != 0,
                            seenTime = statement.getLong(columnIndexOfSeenTime)
                        )
                    )
                }
            }
        } finally {
            // Closing here releases the prepared statement on a normal return and also on any
            // exception from binding, stepping or building a Medium.
            statement.close()
        }
    }
}
