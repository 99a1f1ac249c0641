/*
 * Works on rows keyed by a full file path, with kind choosing the action. Kind 0 deletes every
 * favorites row whose full_path matches key ignoring ASCII case and returns Unit. Any other kind
 * reads the first media row with that full_path into a Medium, or returns null when there is none.
 * Both branches cast the Any? input to SQLiteConnection, prepare one statement, bind key to its
 * single placeholder and close the statement in a finally block.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import app.dispatch3.AppUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * key is the full path text. Only kind 0 is tested, so every other kind runs the media lookup.
 */
class MediaByPathQuery(val key: String, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any?  {
        when (kind) {
            0 -> {
                // Deletes every matching row, not just one: for key "/a/b.jpg", rows stored as
                // "/a/B.jpg" and "/A/b.jpg" are both removed.
                val statement = (connection as SQLiteConnection).prepare("DELETE FROM favorites WHERE full_path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, key)
                    // One step executes the DELETE, which returns no rows, so its result is not
                    // checked.
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is returned after finally has closed the statement.
                return Unit
            }

            else -> {
                // The same case-insensitive match as above, but on the media table and returning
                // data.
                val statement = (connection as SQLiteConnection).prepare("SELECT * FROM media WHERE full_path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, key)
                    // Indexes are resolved by name before stepping, so the mapping does not depend
                    // on the order in which SELECT * lists the columns.
                    val idIndex = AppUtils.getColumnIndexStrict(statement, "id")
                    val filenameIndex = AppUtils.getColumnIndexStrict(statement, "filename")
                    val fullPathIndex = AppUtils.getColumnIndexStrict(statement, "full_path")
                    val parentPathIndex = AppUtils.getColumnIndexStrict(statement, "parent_path")
                    val lastModifiedIndex =
                        AppUtils.getColumnIndexStrict(statement, "last_modified")
                    val dateTakenIndex = AppUtils.getColumnIndexStrict(statement, "date_taken")
                    val sizeIndex = AppUtils.getColumnIndexStrict(statement, "size")
                    val typeIndex = AppUtils.getColumnIndexStrict(statement, "type")
                    val videoDurationIndex =
                        AppUtils.getColumnIndexStrict(statement, "video_duration")
                    val isFavoriteIndex = AppUtils.getColumnIndexStrict(statement, "is_favorite")
                    val deletedTsIndex = AppUtils.getColumnIndexStrict(statement, "deleted_ts")
                    val isPrivateIndex = AppUtils.getColumnIndexStrict(statement, "is_private")
                    val originalFullPathIndex =
                        AppUtils.getColumnIndexStrict(statement, "original_full_path")
                    val folderIdIndex = AppUtils.getColumnIndexStrict(statement, "folder_id")
                    val parentKeyIndex = AppUtils.getColumnIndexStrict(statement, "parentKey")
                    val storyRetrieveStatusIndex =
                        AppUtils.getColumnIndexStrict(statement, "storyRetrieveStatus")
                    val typeNameIndex = AppUtils.getColumnIndexStrict(statement, "typeName")
                    val lngValueIndex = AppUtils.getColumnIndexStrict(statement, "lngValue")
                    val hasLocationIndex =
                        AppUtils.getColumnIndexStrict(statement, "hasLocation")
                    val hasAddressIndex =
                        AppUtils.getColumnIndexStrict(statement, "has_address")
                    val latValueIndex = AppUtils.getColumnIndexStrict(statement, "latValue")
                    val addressCityIndex =
                        AppUtils.getColumnIndexStrict(statement, "addressCity")
                    val addressCityIdIndex =
                        AppUtils.getColumnIndexStrict(statement, "addressCityId")
                    val unlockTimeIndex = AppUtils.getColumnIndexStrict(statement, "unlockTime")
                    val isViewedAfterUnlockIndex =
                        AppUtils.getColumnIndexStrict(statement, "isViewedAfterUnlock")
                    val unlockedFromPrivateIndex =
                        AppUtils.getColumnIndexStrict(statement, "unlockedFromPrivate")
                    val recoveryAbnormalIndex =
                        AppUtils.getColumnIndexStrict(statement, "recoveryAbnormal")
                    // Only the first row is used. With no ORDER BY, which of several case variants
                    // comes back is not fixed.
                    return if (statement.step()) {
                        // The arguments are positional and follow Medium's constructor order, the
                        // same order DirectoryMediaQuery uses. id, folder_id and parentKey are the
                        // only columns checked for NULL, flags are true for any nonzero value, and
                        // coordinates narrow from double to Float.
                        Medium(
                            (if (statement.isNull(idIndex)) null else statement.getLong(
                                idIndex
                            )),
                            statement.getText(filenameIndex),
                            statement.getText(fullPathIndex),
                            statement.getText(parentPathIndex),
                            statement.getLong(lastModifiedIndex),
                            statement.getLong(dateTakenIndex),
                            statement.getLong(sizeIndex),
                            statement.getLong(typeIndex).toInt(),
                            statement.getLong(videoDurationIndex).toInt(),
                            statement.getLong(isFavoriteIndex).toInt() != 0,
                            statement.getLong(deletedTsIndex),
                            statement.getLong(isPrivateIndex).toInt() != 0,
                            statement.getText(originalFullPathIndex),
                            (if (statement.isNull(folderIdIndex)) null else statement.getLong(
                                folderIdIndex
                            )),
                            if (statement.isNull(parentKeyIndex)) null else Integer.valueOf(
                                statement.getLong(parentKeyIndex).toInt()
                            ),
                            statement.getLong(storyRetrieveStatusIndex).toInt(),
                            statement.getText(typeNameIndex),
                            statement.getDouble(lngValueIndex).toFloat(),
                            statement.getLong(hasLocationIndex).toInt(),
                            statement.getLong(hasAddressIndex).toInt(),
                            statement.getDouble(latValueIndex).toFloat(),
                            statement.getText(addressCityIndex),
                            statement.getLong(addressCityIdIndex),
                            statement.getLong(unlockTimeIndex),
                            statement.getLong(isViewedAfterUnlockIndex).toInt() != 0,
                            statement.getLong(unlockedFromPrivateIndex).toInt() != 0,
                            statement.getLong(recoveryAbnormalIndex).toInt() != 0

                        )
                    } else {
                        // null means no media row has this full_path under NOCASE comparison.
                        null
                    }
                } finally {
                    // Closes the statement after the return value is built and also when a read
                    // throws.
                    statement.close()
                }
            }
        }
    }
}
