/*
 * Acts as a one-argument function whose kind picks the work, each branch keyed by argument. Kind 0
 * loads a single directories row for a path into a FolderItem, or returns null. Kind 1 loads every
 * non-deleted, non-private media row under a parent path as a Medium list. Kind 2 counts those
 * same rows. Any other kind combines argument with a string value. The SQL branches look up each
 * column's index by name before stepping, so a missing column throws before any row is read, and
 * the statement is closed on every exit.
 */
package app.media.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.errors.SqlAppender
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// Loads directories or media, or combines a path, depending on kind.
class MediaLoaderFunction(
    val argument: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val argument = argument
        when (kind) {
            0 -> {
                value as SQLiteConnection
                // No COLLATE NOCASE is given here, unlike kinds 1 and 2, so the path match follows
                // the column's own collation and is not made case-insensitive by this query.
                value.prepare("SELECT * FROM directories WHERE path = ?").use { statement: SQLiteStatement ->
                        statement.bindText(1, argument)
                        // Indexes come from column names, not positions, so the column order that
                        // SELECT * returns does not matter to the mapping below.
                        val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                        val _cursorIndexOfPath = getColumnIndexOrThrow(statement, "path")
                        val _cursorIndexOfTmb = getColumnIndexOrThrow(statement, "thumbnail")
                        val _cursorIndexOfName = getColumnIndexOrThrow(statement, "filename")
                        val _cursorIndexOfMediaCnt = getColumnIndexOrThrow(statement, "media_count")
                        val _cursorIndexOfModified = getColumnIndexOrThrow(statement, "last_modified")
                        val _cursorIndexOfTaken = getColumnIndexOrThrow(statement, "date_taken")
                        val _cursorIndexOfSize = getColumnIndexOrThrow(statement, "size")
                        val _cursorIndexOfLocation = getColumnIndexOrThrow(statement, "location")
                        val _cursorIndexOfTypes = getColumnIndexOrThrow(statement, "media_types")
                        val _cursorIndexOfSortValue = getColumnIndexOrThrow(statement, "sort_value")
                        val _cursorIndexOfAlwaysShow = getColumnIndexOrThrow(statement, "always_show")
                        val _cursorIndexOfHasUnviewedUnlock = getColumnIndexOrThrow(statement, "hasUnviewedUnlock")
                        // Only the first row is read. Any further rows with the same path are
                        // ignored.
                        val _result: FolderItem?
                        if (statement.step()) {
                            _result = FolderItem()
                            // id is the only column here read with a null check. Every other
                            // getter assumes that its column holds a value.
                            if (statement.isNull(_cursorIndexOfId)) {
                                _result.id = null
                            } else {
                                _result.id = statement.getLong(_cursorIndexOfId)
                            }
                            _result.path = statement.getText(_cursorIndexOfPath)
                            _result.tmb = statement.getText(_cursorIndexOfTmb)
                            _result.name = statement.getText(_cursorIndexOfName)
                            // Integer columns come back as 64-bit values and are narrowed with
                            // toInt, which keeps only the low 32 bits.
                            _result.mediaCnt = statement.getLong(_cursorIndexOfMediaCnt).toInt()
                            _result.modified = statement.getLong(_cursorIndexOfModified)
                            _result.taken = statement.getLong(_cursorIndexOfTaken)
                            _result.size = statement.getLong(_cursorIndexOfSize)
                            _result.location = statement.getLong(_cursorIndexOfLocation).toInt()
                            _result.types = statement.getLong(_cursorIndexOfTypes).toInt()
                            _result.sortValue = statement.getText(_cursorIndexOfSortValue)
                            // Any nonzero stored value counts as true, so 1 and -1 both give
                            // alwaysShow = true. The same rule applies to hasUnviewedUnlock.
                            _result.alwaysShow = statement.getLong(_cursorIndexOfAlwaysShow)
                                .toInt() != 0
                            _result.hasUnviewedUnlock =
                                statement.getLong(_cursorIndexOfHasUnviewedUnlock)
                                    .toInt() != 0
                        } else {
                            // A missing directory gives null rather than an empty FolderItem, so
                            // callers must handle null.
                            _result = null
                        }
                        // Returning from inside use still closes the statement, because use closes
                        // it in a finally block.
                        return _result
                    }
            }

            1 -> {
                value as SQLiteConnection
                // Only rows with deleted_ts = 0 and is_private = 0 are kept. The parent path
                // compare ignores case, so argument "/Pictures" also matches rows stored under
                // "/pictures".
                value.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND parent_path = ? COLLATE NOCASE")
                    .use { statement: SQLiteStatement ->
                        statement.bindText(1, argument)
                        // Each index is resolved once, before the loop, and is reused for every
                        // row.
                        val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                        val _cursorIndexOfFilename = getColumnIndexOrThrow(statement, "filename")
                        val _cursorIndexOfFullPath = getColumnIndexOrThrow(statement, "full_path")
                        val _cursorIndexOfParentPath = getColumnIndexOrThrow(statement, "parent_path")
                        val _cursorIndexOfLastModified = getColumnIndexOrThrow(statement, "last_modified")
                        val _cursorIndexOfDateTaken = getColumnIndexOrThrow(statement, "date_taken")
                        val _cursorIndexOfSize = getColumnIndexOrThrow(statement, "size")
                        val _cursorIndexOfType = getColumnIndexOrThrow(statement, "type")
                        val _cursorIndexOfVideoDuration = getColumnIndexOrThrow(statement, "video_duration")
                        val _cursorIndexOfIsFavorite = getColumnIndexOrThrow(statement, "is_favorite")
                        val _cursorIndexOfDeletedTs = getColumnIndexOrThrow(statement, "deleted_ts")
                        val _cursorIndexOfIsPrivate = getColumnIndexOrThrow(statement, "is_private")
                        val _cursorIndexOfOriginalFullPath =
                            getColumnIndexOrThrow(statement, "original_full_path")
                        val _cursorIndexOfFolderId = getColumnIndexOrThrow(statement, "folder_id")
                        val _cursorIndexOfParentKey = getColumnIndexOrThrow(statement, "parentKey")
                        val _cursorIndexOfStoryRetrieveStatus =
                            getColumnIndexOrThrow(statement, "storyRetrieveStatus")
                        val _cursorIndexOfTypeName = getColumnIndexOrThrow(statement, "typeName")
                        val _cursorIndexOfLngValue = getColumnIndexOrThrow(statement, "lngValue")
                        val _cursorIndexOfHasLocation = getColumnIndexOrThrow(statement, "hasLocation")
                        val _cursorIndexOfHasAddress = getColumnIndexOrThrow(statement, "has_address")
                        val _cursorIndexOfLatValue = getColumnIndexOrThrow(statement, "latValue")
                        val _cursorIndexOfAddressCity = getColumnIndexOrThrow(statement, "addressCity")
                        val _cursorIndexOfAddressCityId = getColumnIndexOrThrow(statement, "addressCityId")
                        val _cursorIndexOfUnlockTime = getColumnIndexOrThrow(statement, "unlockTime")
                        val _cursorIndexOfIsViewedAfterUnlock =
                            getColumnIndexOrThrow(statement, "isViewedAfterUnlock")
                        val _cursorIndexOfUnlockedFromPrivate =
                            getColumnIndexOrThrow(statement, "unlockedFromPrivate")
                        val _cursorIndexOfRecoveryAbnormal = getColumnIndexOrThrow(statement, "recoveryAbnormal")
                        val _cursorIndexOfSeenTime = getColumnIndexOrThrow(statement, "seen_time")
                        // There is no ORDER BY, so the list follows whatever order SQLite returns.
                        // Callers must not rely on date or name order.
                        val _result = mutableListOf<Medium>()
                        while (statement.step()) {
                            val _item: Medium
                            // id, folder_id and parentKey are the only columns read with a null
                            // check. The text columns go straight through getText and expect a
                            // value in every row.
                            val _tmpId: Long?
                            if (statement.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = statement.getLong(_cursorIndexOfId)
                            }
                            val _tmpFilename: String
                            _tmpFilename = statement.getText(_cursorIndexOfFilename)
                            val _tmpFullPath: String
                            _tmpFullPath = statement.getText(_cursorIndexOfFullPath)
                            val _tmpParentPath: String
                            _tmpParentPath = statement.getText(_cursorIndexOfParentPath)
                            val _tmpLastModified: Long
                            _tmpLastModified = statement.getLong(_cursorIndexOfLastModified)
                            val _tmpDateTaken: Long
                            _tmpDateTaken = statement.getLong(_cursorIndexOfDateTaken)
                            val _tmpSize: Long
                            _tmpSize = statement.getLong(_cursorIndexOfSize)
                            val _tmpType: Int
                            // The numeric code in type is narrowed to Int unchanged; this branch
                            // does not interpret it.
                            _tmpType = statement.getLong(_cursorIndexOfType).toInt()
                            val _tmpVideoDuration: Int
                            _tmpVideoDuration =
                                statement.getLong(_cursorIndexOfVideoDuration).toInt()
                            val _tmpIsFavorite: Boolean
                            // Boolean columns treat any nonzero value as true, as in kind 0.
                            _tmpIsFavorite = statement.getLong(_cursorIndexOfIsFavorite)
                                .toInt() != 0
                            val _tmpDeletedTs: Long
                            _tmpDeletedTs = statement.getLong(_cursorIndexOfDeletedTs)
                            val _tmpIsPrivate: Boolean
                            // Because of the WHERE clause, every row returned has is_private = 0
                            // and deleted_ts = 0. So isPrivate is always false here, and deletedTs
                            // is always 0.
                            _tmpIsPrivate = statement.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                            val _tmpOriginalFullPath: String
                            _tmpOriginalFullPath =
                                statement.getText(_cursorIndexOfOriginalFullPath)
                            val _tmpFolderId: Long?
                            if (statement.isNull(_cursorIndexOfFolderId)) {
                                _tmpFolderId = null
                            } else {
                                _tmpFolderId = statement.getLong(_cursorIndexOfFolderId)
                            }
                            val _tmpParentKey: Int?
                            if (statement.isNull(_cursorIndexOfParentKey)) {
                                _tmpParentKey = null
                            } else {
                                // parentKey keeps null as null. Otherwise it is narrowed to Int
                                // like the other integer columns.
                                _tmpParentKey = statement.getLong(_cursorIndexOfParentKey).toInt()
                            }
                            val _tmpStoryRetrieveStatus: Int
                            _tmpStoryRetrieveStatus =
                                statement.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                            val _tmpTypeName: String
                            _tmpTypeName = statement.getText(_cursorIndexOfTypeName)
                            val _tmpLngValue: Float
                            // The coordinates are stored as doubles and narrowed to Float, which
                            // keeps only about seven significant digits.
                            _tmpLngValue =
                                statement.getDouble(_cursorIndexOfLngValue).toFloat()
                            val _tmpHasLocation: Int
                            _tmpHasLocation =
                                statement.getLong(_cursorIndexOfHasLocation).toInt()
                            val _tmpHasAddress: Int
                            _tmpHasAddress =
                                statement.getLong(_cursorIndexOfHasAddress).toInt()
                            val _tmpLatValue: Float
                            // latValue is read after lngValue, but only the constructor's named
                            // arguments decide which field receives each value.
                            _tmpLatValue = statement.getDouble(_cursorIndexOfLatValue).toFloat()
                            val _tmpAddressCity: String
                            _tmpAddressCity = statement.getText(_cursorIndexOfAddressCity)
                            val _tmpAddressCityId: Long
                            // addressCityId is read without a null check, unlike folder_id.
                            _tmpAddressCityId = statement.getLong(_cursorIndexOfAddressCityId)
                            val _tmpUnlockTime: Long
                            _tmpUnlockTime = statement.getLong(_cursorIndexOfUnlockTime)
                            val _tmpIsViewedAfterUnlock: Boolean
                            _tmpIsViewedAfterUnlock =
                                statement.getLong(_cursorIndexOfIsViewedAfterUnlock)
                                    .toInt() != 0
                            val _tmpUnlockedFromPrivate: Boolean
                            _tmpUnlockedFromPrivate =
                                statement.getLong(_cursorIndexOfUnlockedFromPrivate)
                                    .toInt() != 0
                            val _tmpRecoveryAbnormal: Boolean
                            _tmpRecoveryAbnormal =
                                statement.getLong(_cursorIndexOfRecoveryAbnormal)
                                    .toInt() != 0
                            val _tmpSeenTime: Long
                            _tmpSeenTime = statement.getLong(_cursorIndexOfSeenTime)
                            // Several column names differ from the property names, for example
                            // filename to name, full_path to path and original_full_path to
                            // originalPath. A renamed column or property must be matched by hand
                            // here.
                            _item = Medium(
                                id = _tmpId,
                                name = _tmpFilename,
                                path = _tmpFullPath,
                                parentPath = _tmpParentPath,
                                modified = _tmpLastModified,
                                taken = _tmpDateTaken,
                                size = _tmpSize,
                                type = _tmpType,
                                videoDuration = _tmpVideoDuration,
                                isFavorite = _tmpIsFavorite,
                                deletedTS = _tmpDeletedTs,
                                isPrivate = _tmpIsPrivate,
                                originalPath = _tmpOriginalFullPath,
                                folderId = _tmpFolderId,
                                parentKey = _tmpParentKey,
                                storyRetrieveStatus = _tmpStoryRetrieveStatus,
                                typeName = _tmpTypeName,
                                lngValue = _tmpLngValue,
                                hasLocation = _tmpHasLocation,
                                has_address = _tmpHasAddress,
                                latValue = _tmpLatValue,
                                addressCity = _tmpAddressCity,
                                addressCityId = _tmpAddressCityId,
                                unlockTime = _tmpUnlockTime,
                                isViewedAfterUnlock = _tmpIsViewedAfterUnlock,
                                unlockedFromPrivate = _tmpUnlockedFromPrivate,
                                recoveryAbnormal = _tmpRecoveryAbnormal,
                                seenTime = _tmpSeenTime,
                            )
                            // Each row adds one element, so an unknown parent path yields an empty
                            // list, never null.
                            _result += _item
                        }
                        // This returns from invoke itself, not just from the use block. The
                        // statement is still closed.
                        return _result
                    }
            }

            2 -> {
                value as SQLiteConnection
                // The filters are the same as in kind 1, only in a different order. For the same
                // argument and unchanged data, the count equals the size of the list from kind 1.
                value.prepare("SELECT COUNT(*) FROM media WHERE parent_path = ? COLLATE NOCASE AND is_private = 0 AND deleted_ts = 0")
                    .use { statement: SQLiteStatement ->
                        statement.bindText(1, argument)
                        val _result: Int
                        // COUNT(*) always yields exactly one row, so the else branch is only a
                        // fallback that returns 0.
                        if (statement.step()) {
                            val _tmp: Int
                            // A count above Int.MAX_VALUE would wrap when narrowed with toInt.
                            _tmp = statement.getLong(0).toInt()
                            _result = _tmp
                        } else {
                            _result = 0
                        }
                        return _result
                    }
            }

            else -> {
                // value must be a String here; any other input makes the cast throw.
                value as String
                return if (value.isBlank()) {
                    // For a blank value, argument replaces it only when argument is longer. Value
                    // "  " with argument "a/b" gives "a/b". Value "    " with argument "ab" keeps
                    // the blank value.
                    argument.takeIf { value.length < it.length } ?: value
                } else {
                    // A non-blank value is passed to SqlAppender.merge, with argument first.
                    SqlAppender.merge(argument, value)
                }
            }
        }
    }
}
