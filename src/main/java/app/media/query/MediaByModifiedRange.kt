package app.media.query

import androidx.room.util.g_2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import function.FilterPredicate
import sqlite.SqlConnection

/**
 * Returns media rows that are not deleted and not private, with last_modified in the inclusive
 * range fromTime to toTime, newest first. If fromTime is greater than toTime, the list is empty.
 */
class MediaByModifiedRange(val fromTime: Long, val toTime: Long) : FilterPredicate {
    override fun invoke(statement: Any): Any {
        // Live rows must have deleted_ts exactly 0. SELECT * takes the column set from the table,
        // so positions are looked up by name below.
        val statement = (statement as SqlConnection).prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND last_modified Between ? AND ? ORDER BY last_modified DESC")
        try {
            statement.bindLong(1, fromTime)
            statement.bindLong(2, toTime)
            // Each column position is obtained once, before the row loop, and reused for every
            // row.
            val columnIndexOfId = g_2.d(statement, "id")
            val columnIndexOfName = g_2.d(statement, "filename")
            val columnIndexOfPath = g_2.d(statement, "full_path")
            val columnIndexOfParentPath = g_2.d(statement, "parent_path")
            val columnIndexOfModified = g_2.d(statement, "last_modified")
            val columnIndexOfTaken = g_2.d(statement, "date_taken")
            val columnIndexOfSize = g_2.d(statement, "size")
            val columnIndexOfType = g_2.d(statement, "type")
            val columnIndexOfVideoDuration = g_2.d(statement, "video_duration")
            val columnIndexOfIsFavorite = g_2.d(statement, "is_favorite")
            val columnIndexOfDeletedTS = g_2.d(statement, "deleted_ts")
            val columnIndexOfIsPrivate = g_2.d(statement, "is_private")
            val columnIndexOfOriginalPath = g_2.d(statement, "original_full_path")
            val columnIndexOfFolderId = g_2.d(statement, "folder_id")
            val columnIndexOfParentKey = g_2.d(statement, "parentKey")
            val columnIndexOfStoryRetrieveStatus = g_2.d(statement, "storyRetrieveStatus")
            val columnIndexOfTypeName = g_2.d(statement, "typeName")
            val columnIndexOfLngValue = g_2.d(statement, "lngValue")
            val columnIndexOfHasLocation = g_2.d(statement, "hasLocation")
            val columnIndexOfHasAddress = g_2.d(statement, "has_address")
            val columnIndexOfLatValue = g_2.d(statement, "latValue")
            val columnIndexOfAddressCity = g_2.d(statement, "addressCity")
            val columnIndexOfAddressCityId = g_2.d(statement, "addressCityId")
            val columnIndexOfUnlockTime = g_2.d(statement, "unlockTime")
            val columnIndexOfIsViewedAfterUnlock = g_2.d(statement, "isViewedAfterUnlock")
            val columnIndexOfUnlockedFromPrivate = g_2.d(statement, "unlockedFromPrivate")
            val columnIndexOfRecoveryAbnormal = g_2.d(statement, "recoveryAbnormal")
            val columnIndexOfSeenTime = g_2.d(statement, "seen_time")
            // When no rows match, the result is an empty list, never null.
            return ArrayList<Medium>().apply {
                while (statement.step()) {
                    // Only id, folder_id and parentKey are checked for NULL, so only those become
                    // Kotlin null. Flags are true for any nonzero value. type and videoDuration
                    // are cut to Int. The coordinates are narrowed to Float, keeping about 7
                    // significant digits, so 121.4737021 becomes about 121.47370.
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
            // The statement is closed even when a getter or step throws.
            statement.close()
        }
    }
}
