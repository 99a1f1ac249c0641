/*
 * Reads rows by path through a raw SQLiteConnection and turns them into model objects, with kind
 * choosing the query. Kind 0 looks up one directory row whose path matches key ignoring case and
 * returns a FolderItem or null. Any other kind returns every media row whose parent_path matches
 * key, as a list of Medium that may be empty. Each branch prepares one statement, binds key to its
 * only placeholder, resolves column indexes by name, steps through the result and closes the
 * statement in a finally block. The caller casts the Any? result to the type that fits the kind it
 * passed, as DirectoryDao.findByPath does with kind 0.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.sqlite.SQLiteConnection
import app.dispatch3.AppUtils
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * key is the path text bound to the query. Only kind 0 is tested explicitly, so 1, 2 or -1 all run
 * the media query.
 */
class DirectoryMediaQuery(val key: String, val kind: Int) : Function1<SQLiteConnection, Any?> {
    /**
     * Receives the connection Room hands to the block, and returns Any? because the two branches
     * produce different types.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            0 -> {
                // COLLATE NOCASE folds only ASCII letters, so "Fotos" matches "FOTOS" but letters
                // outside ASCII compare exactly as written.
                val statement = connection.prepare("SELECT * FROM directories WHERE path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, key)
                    // Columns are looked up by name rather than position, so the mapping holds
                    // whatever order SELECT * returns them in. Every lookup happens once, before
                    // the first step.
                    val idIndex = AppUtils.getColumnIndexStrict(statement, "id")
                    val pathIndex =
                        AppUtils.getColumnIndexStrict(statement, "path")
                    val thumbnailIndex =
                        AppUtils.getColumnIndexStrict(statement, "thumbnail")
                    val filenameIndex =
                        AppUtils.getColumnIndexStrict(statement, "filename")
                    val mediaCountIndex =
                        AppUtils.getColumnIndexStrict(statement, "media_count")
                    val lastModifiedIndex =
                        AppUtils.getColumnIndexStrict(statement, "last_modified")
                    val dateTakenIndex =
                        AppUtils.getColumnIndexStrict(statement, "date_taken")
                    val sizeIndex = AppUtils.getColumnIndexStrict(statement, "size")
                    val locationIndex =
                        AppUtils.getColumnIndexStrict(statement, "location")
                    val mediaTypesIndex =
                        AppUtils.getColumnIndexStrict(statement, "media_types")
                    val sortValueIndex =
                        AppUtils.getColumnIndexStrict(statement, "sort_value")
                    val alwaysShowIndex =
                        AppUtils.getColumnIndexStrict(statement, "always_show")
                    val hasUnviewedUnlockIndex =
                        AppUtils.getColumnIndexStrict(statement, "hasUnviewedUnlock")
                    // Only the first row is read, and null comes back when nothing matches. With
                    // no ORDER BY, when several stored paths differ only in case, the row chosen
                    // is whichever SQLite yields first.
                    return if (statement.step()) {
                        val directory = FolderItem()
                        // id is the only directory column checked for NULL, becoming a null Long;
                        // every other column is read directly.
                        directory.id =
                            if (statement.isNull(idIndex)) null else statement
                                .getLong(
                                    idIndex
                                )
                        directory.path = statement
                            .getText(
                                pathIndex
                            )
                        directory.tmb =
                            statement
                                .getText(thumbnailIndex)
                        directory.name = statement
                            .getText(
                                filenameIndex
                            )
                        // The count is stored as a 64-bit integer and narrowed to Int, and
                        // location and media_types below are narrowed the same way.
                        directory.mediaCnt = statement
                            .getLong(
                                mediaCountIndex
                            )
                            .toInt()
                        directory.modified = statement
                            .getLong(
                                lastModifiedIndex
                            )
                        directory.taken = statement
                            .getLong(
                                dateTakenIndex
                            )
                        directory.size = statement
                            .getLong(
                                sizeIndex
                            )
                        directory.location = statement
                            .getLong(
                                locationIndex
                            )
                            .toInt()
                        directory.types =
                            statement
                                .getLong(mediaTypesIndex)
                                .toInt()
                        directory.sortValue = statement
                            .getText(
                                sortValueIndex
                            )
                        // Any nonzero stored value counts as true, so 1 and 2 both give true and
                        // only 0 gives false. hasUnviewedUnlock below works the same way.
                        directory.alwaysShow =
                            statement
                                .getLong(alwaysShowIndex)
                                .toInt() != 0
                        directory.hasUnviewedUnlock =
                            statement
                                .getLong(hasUnviewedUnlockIndex)
                                .toInt() != 0
                        // The filled FolderItem becomes the value of the if expression and so the
                        // block's result.
                        directory
                    } else {
                        null
                    }
                } finally {
                    // Runs after the return and after any exception from a lookup or step, so the
                    // prepared statement is closed on every path out.
                    statement.close()
                }
            }

            else -> {
                // Unlike kind 0, this branch can match many rows, one for each media entry whose
                // parent_path equals key ignoring ASCII case.
                val statement = connection.prepare("SELECT * FROM media WHERE parent_path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, key)
                    // The same name-based lookup as above, for the 27 columns that each Medium is
                    // built from.
                    val idIndex =
                        AppUtils.getColumnIndexStrict(statement, "id")
                    val filenameIndex =
                        AppUtils.getColumnIndexStrict(statement, "filename")
                    val fullPathIndex = AppUtils.getColumnIndexStrict(statement, "full_path")
                    val parentPathIndex =
                        AppUtils.getColumnIndexStrict(statement, "parent_path")
                    val lastModifiedIndex =
                        AppUtils.getColumnIndexStrict(statement, "last_modified")
                    val dateTakenIndex =
                        AppUtils.getColumnIndexStrict(statement, "date_taken")
                    val sizeIndex = AppUtils.getColumnIndexStrict(statement, "size")
                    val typeIndex = AppUtils.getColumnIndexStrict(statement, "type")
                    val videoDurationIndex =
                        AppUtils.getColumnIndexStrict(statement, "video_duration")
                    val isFavoriteIndex =
                        AppUtils.getColumnIndexStrict(statement, "is_favorite")
                    val deletedTsIndex =
                        AppUtils.getColumnIndexStrict(statement, "deleted_ts")
                    val isPrivateIndex =
                        AppUtils.getColumnIndexStrict(statement, "is_private")
                    val originalFullPathIndex =
                        AppUtils.getColumnIndexStrict(statement, "original_full_path")
                    val folderIdIndex =
                        AppUtils.getColumnIndexStrict(statement, "folder_id")
                    val parentKeyIndex =
                        AppUtils.getColumnIndexStrict(statement, "parentKey")
                    val storyRetrieveStatusIndex =
                        AppUtils.getColumnIndexStrict(statement, "storyRetrieveStatus")
                    val typeNameIndex =
                        AppUtils.getColumnIndexStrict(statement, "typeName")
                    val lngValueIndex =
                        AppUtils.getColumnIndexStrict(statement, "lngValue")
                    val hasLocationIndex =
                        AppUtils.getColumnIndexStrict(statement, "hasLocation")
                    val hasAddressIndex =
                        AppUtils.getColumnIndexStrict(statement, "has_address")
                    val latValueIndex =
                        AppUtils.getColumnIndexStrict(statement, "latValue")
                    val addressCityIndex =
                        AppUtils.getColumnIndexStrict(statement, "addressCity")
                    val addressCityIdIndex =
                        AppUtils.getColumnIndexStrict(statement, "addressCityId")
                    val unlockTimeIndex =
                        AppUtils.getColumnIndexStrict(statement, "unlockTime")
                    val isViewedAfterUnlockIndex =
                        AppUtils.getColumnIndexStrict(statement, "isViewedAfterUnlock")
                    val unlockedFromPrivateIndex =
                        AppUtils.getColumnIndexStrict(statement, "unlockedFromPrivate")
                    val recoveryAbnormalIndex =
                        AppUtils.getColumnIndexStrict(statement, "recoveryAbnormal")
                    // Starts empty, so a folder path with no media yields an empty list rather
                    // than null.
                    val mediaList = ArrayList<Medium>()
                    // step advances one row per call until it returns false. Rows come in whatever
                    // order SQLite produces, since the query has no ORDER BY.
                    while (statement.step()) {
                        // id, folder_id and parentKey are the only media columns checked for NULL,
                        // and each becomes a nullable value in place of a number.
                        val id =
                            if (statement.isNull(idIndex)) null else statement
                                .getLong(idIndex)
                        val filename = statement
                            .getText(filenameIndex)
                        val fullPath = statement
                            .getText(fullPathIndex)
                        val parentPath = statement
                            .getText(parentPathIndex)
                        val lastModified = statement
                            .getLong(lastModifiedIndex)
                        val dateTaken = statement
                            .getLong(dateTakenIndex)
                        val size = statement
                            .getLong(sizeIndex)
                        // Kept as Long here and narrowed with toInt() only when it is passed to
                        // Medium.
                        val type = statement
                            .getLong(typeIndex)
                        // Read as a 64-bit integer and narrowed to Int, like storyRetrieveStatus,
                        // hasLocation and hasAddress below.
                        val videoDuration: Int = statement
                            .getLong(videoDurationIndex)
                            .toInt()
                        // Flags are decoded with != 0, so any nonzero value is true; the same
                        // holds for is_private and the unlock and recovery flags.
                        val isFavorite =
                            statement
                                .getLong(isFavoriteIndex)
                                .toInt() != 0
                        val deletedTs = statement
                            .getLong(deletedTsIndex)
                        val isPrivate =
                            statement
                                .getLong(isPrivateIndex)
                                .toInt() != 0
                        val originalFullPath = statement
                            .getText(originalFullPathIndex)
                        val folderId =
                            if (statement.isNull(folderIdIndex)) null else statement
                                .getLong(
                                    folderIdIndex
                                )
                        // Boxed through Integer.valueOf so that both a present value and NULL fit
                        // the nullable Int.
                        val parentKey =
                            if (statement.isNull(parentKeyIndex)) null else Integer.valueOf(
                                statement
                                    .getLong(parentKeyIndex)
                                    .toInt()
                            )
                        val storyRetrieveStatus: Int = statement
                            .getLong(storyRetrieveStatusIndex)
                            .toInt()
                        val typeName = statement
                            .getText(typeNameIndex)
                        // Stored as a double and narrowed to Float, which keeps about seven
                        // significant digits. For example, a longitude of 116.397128 comes back as
                        // 116.397125.
                        val lngValue = statement
                            .getDouble(lngValueIndex)
                            .toFloat()
                        val hasLocation: Int = statement
                            .getLong(hasLocationIndex)
                            .toInt()
                        val hasAddress: Int = statement
                            .getLong(hasAddressIndex)
                            .toInt()
                        // The same double-to-Float narrowing as the longitude above.
                        val latValue = statement
                            .getDouble(latValueIndex)
                            .toFloat()
                        val addressCity = statement
                            .getText(addressCityIndex)
                        // Kept as a full Long, unlike the other integer columns that are narrowed.
                        val addressCityId = statement
                            .getLong(addressCityIdIndex)
                        val unlockTime = statement
                            .getLong(unlockTimeIndex)
                        val isViewedAfterUnlock =
                            statement
                                .getLong(isViewedAfterUnlockIndex)
                                .toInt() != 0
                        val unlockedFromPrivate =
                            statement
                                .getLong(unlockedFromPrivateIndex)
                                .toInt() != 0
                        val recoveryAbnormal =
                            statement
                                .getLong(recoveryAbnormalIndex)
                                .toInt() != 0
                        // Medium's arguments are positional, so this order must match its
                        // constructor exactly. Swapping two values of one type, such as
                        // lastModified and dateTaken, still compiles but fills the wrong fields.
                        mediaList.add(
                            Medium(
                                id,
                                filename,
                                fullPath,
                                parentPath,
                                lastModified,
                                dateTaken,
                                size,
                                type.toInt(),
                                videoDuration,
                                isFavorite,
                                deletedTs,
                                isPrivate,
                                originalFullPath,
                                folderId,
                                parentKey,
                                storyRetrieveStatus,
                                typeName,
                                lngValue,
                                hasLocation,
                                hasAddress,
                                latValue,
                                addressCity,
                                addressCityId,
                                unlockTime,
                                isViewedAfterUnlock,
                                unlockedFromPrivate,
                                recoveryAbnormal
                            )
                        )
                    }
                    // Returned as an ArrayList<Medium> behind Any?, which the caller must cast
                    // itself.
                    return mediaList
                } finally {
                    // Closes the statement whether the loop finished or a read threw.
                    statement.close()
                }
            }
        }
    }
}
