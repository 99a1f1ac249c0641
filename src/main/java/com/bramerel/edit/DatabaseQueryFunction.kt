/*
 * Runs one of seventeen numbered single-argument operations, or a fallback for any other index,
 * chosen by the index passed to the constructor. Eight of the numbered operations read from or
 * delete in a database through an androidx.sqlite SQLiteConnection passed as the argument. Each of
 * these prepares one fixed SQL statement, steps through its rows, maps each row into a FolderItem,
 * Medium, DayBean or plain value, and closes the statement in a finally block before returning.
 * The other operations return SQL fragments, store a preference, lowercase a file name or narrow a
 * coroutine context element. Every branch starts with an `as` cast, which throws
 * ClassCastException if the argument has another type.
 */
package com.bramerel.edit

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import com.bramerel.edit.neweditor.blureffect.BlurEffectState
import app.gallery.model.FolderItem
import app.model.group.DayBean
import prefs.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.util.ArrayList
import java.util.Locale

/** Several small single-argument lambdas grouped in one class; [caseIndex] selects which one runs. */
class DatabaseQueryFunction(private val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The return type depends on the index: a String, an ArrayList, Unit, whatever the preference
     * save returns, or a nullable dispatcher. A caller can therefore cast the result only to the
     * type that matches the index it built this object with.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val value1 = p1 as View
            }

            1 -> {
                val value1 = p1 as BlurEffectState
            }

            2 -> {
                val value1 = p1 as Boolean
            }

            3 -> {
                // Returns a single SQL bind placeholder, whatever string is passed in.
                val str = p1 as String
                "?"
            }

            4 -> {
                // Returns a selection clause that matches the _data column against one LIKE
                // pattern. The pattern must be bound separately as the argument for the "?".
                val like = p1 as String
                "_data LIKE ?"
            }

            5 -> {
                // Loads every directory row whose always_show flag is 1 into FolderItem objects.
                // The query has no ORDER BY, so rows come back in whatever order SQLite returns
                // them.
                val db5 = p1 as SQLiteConnection
                val stmt5 = db5.prepare("SELECT * FROM directories where always_show = 1")
                val result5 = ArrayList<FolderItem>()
                try {
                    // Column positions are looked up by name once, before the loop, so the order
                    // of columns in SELECT * does not matter. A missing column throws before any
                    // row is read, and the finally block still closes the statement.
                    val dirIdIndex = getColumnIndexOrThrow(stmt5, "id")
                    val pathIndex = getColumnIndexOrThrow(stmt5, "path")
                    val thumbnailIndex = getColumnIndexOrThrow(stmt5, "thumbnail")
                    val dirFilenameIndex = getColumnIndexOrThrow(stmt5, "filename")
                    val mediaCountIndex = getColumnIndexOrThrow(stmt5, "media_count")
                    val dirLastModifiedIndex = getColumnIndexOrThrow(stmt5, "last_modified")
                    val dirDateTakenIndex = getColumnIndexOrThrow(stmt5, "date_taken")
                    val dirSizeIndex = getColumnIndexOrThrow(stmt5, "size")
                    val locationIndex = getColumnIndexOrThrow(stmt5, "location")
                    val mediaTypesIndex = getColumnIndexOrThrow(stmt5, "media_types")
                    val sortValueIndex = getColumnIndexOrThrow(stmt5, "sort_value")
                    val alwaysShowIndex = getColumnIndexOrThrow(stmt5, "always_show")
                    val hasUnviewedUnlockIndex = getColumnIndexOrThrow(stmt5, "hasUnviewedUnlock")
                    // step() moves to the next row and returns false after the last one, so an
                    // empty result gives an empty list.
                    while (stmt5.step()) {
                        val folder = FolderItem()
                        // id is the only column read here with a null check; every other column is
                        // read as a non-null value.
                        if (stmt5.isNull(dirIdIndex)) {
                            folder.id = null
                        } else {
                            folder.id = stmt5.getLong(dirIdIndex)
                        }
                        folder.path = stmt5.getText(pathIndex)
                        folder.tmb = stmt5.getText(thumbnailIndex)
                        folder.name = stmt5.getText(dirFilenameIndex)
                        // Counts and type codes are stored as 64-bit integers and narrowed with
                        // toInt(), which keeps only the low 32 bits. For example, 4294967297
                        // becomes 1.
                        folder.mediaCnt = stmt5.getLong(mediaCountIndex).toInt()
                        folder.modified = stmt5.getLong(dirLastModifiedIndex)
                        folder.taken = stmt5.getLong(dirDateTakenIndex)
                        folder.size = stmt5.getLong(dirSizeIndex)
                        folder.location = stmt5.getLong(locationIndex).toInt()
                        folder.types = stmt5.getLong(mediaTypesIndex).toInt()
                        folder.sortValue = stmt5.getText(sortValueIndex)
                        // SQLite has no boolean type, so flags are stored as integers and any
                        // non-zero value reads as true. For example, 2 gives true and 0 gives
                        // false.
                        folder.alwaysShow = stmt5.getLong(alwaysShowIndex).toInt() != 0
                        folder.hasUnviewedUnlock = stmt5.getLong(hasUnviewedUnlockIndex).toInt() != 0
                        result5.add(folder)
                    }
                } finally {
                    // Closing in finally releases the prepared statement even when a column lookup
                    // or a read throws.
                    stmt5.close()
                }
                result5
            }

            6 -> {
                // Removes every row from favorites and returns Unit.
                val db7 = p1 as SQLiteConnection
                val stmt7 = db7.prepare("DELETE FROM favorites")
                try {
                    // A DELETE produces no rows, so one step() is enough to run it.
                    stmt7.step()
                } finally {
                    stmt7.close()
                }
                Unit
            }

            7 -> {
                // Reads media that are private and also marked deleted (deleted_ts is non-zero).
                // The ascending order on deleted_ts returns the oldest deletion first.
                val db8 = p1 as SQLiteConnection
                val stmt8 = db8.prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts != 0 order by deleted_ts asc")
                val result8 = ArrayList<Medium>()
                try {
                    // Uses the same by-name lookup as the directory case, covering all 27 columns
                    // the Medium constructor takes.
                    val idIndex = getColumnIndexOrThrow(stmt8, "id")
                    val filenameIndex = getColumnIndexOrThrow(stmt8, "filename")
                    val fullPathIndex = getColumnIndexOrThrow(stmt8, "full_path")
                    val parentPathIndex = getColumnIndexOrThrow(stmt8, "parent_path")
                    val lastModifiedIndex = getColumnIndexOrThrow(stmt8, "last_modified")
                    val dateTakenIndex = getColumnIndexOrThrow(stmt8, "date_taken")
                    val sizeIndex = getColumnIndexOrThrow(stmt8, "size")
                    val typeIndex = getColumnIndexOrThrow(stmt8, "type")
                    val videoDurationIndex = getColumnIndexOrThrow(stmt8, "video_duration")
                    val isFavoriteIndex = getColumnIndexOrThrow(stmt8, "is_favorite")
                    val deletedTsIndex = getColumnIndexOrThrow(stmt8, "deleted_ts")
                    val isPrivateIndex = getColumnIndexOrThrow(stmt8, "is_private")
                    val originalFullPathIndex = getColumnIndexOrThrow(stmt8, "original_full_path")
                    val folderIdIndex = getColumnIndexOrThrow(stmt8, "folder_id")
                    val parentKeyIndex = getColumnIndexOrThrow(stmt8, "parentKey")
                    val storyRetrieveStatusIndex = getColumnIndexOrThrow(stmt8, "storyRetrieveStatus")
                    val typeNameIndex = getColumnIndexOrThrow(stmt8, "typeName")
                    val lngValueIndex = getColumnIndexOrThrow(stmt8, "lngValue")
                    val hasLocationIndex = getColumnIndexOrThrow(stmt8, "hasLocation")
                    val hasAddressIndex = getColumnIndexOrThrow(stmt8, "has_address")
                    val latValueIndex = getColumnIndexOrThrow(stmt8, "latValue")
                    val addressCityIndex = getColumnIndexOrThrow(stmt8, "addressCity")
                    val addressCityIdIndex = getColumnIndexOrThrow(stmt8, "addressCityId")
                    val unlockTimeIndex = getColumnIndexOrThrow(stmt8, "unlockTime")
                    val isViewedAfterUnlockIndex = getColumnIndexOrThrow(stmt8, "isViewedAfterUnlock")
                    val unlockedFromPrivateIndex = getColumnIndexOrThrow(stmt8, "unlockedFromPrivate")
                    val recoveryAbnormalIndex = getColumnIndexOrThrow(stmt8, "recoveryAbnormal")
                    // Each step builds one Medium; the list keeps the order of the ORDER BY
                    // clause.
                    while (stmt8.step()) {
                        val _item: Medium
                        // id, folder_id and parentKey are the only three columns checked for NULL
                        // and kept as null. Every other column is read as a non-null value.
                        val tmpId: Long? = if (stmt8.isNull(idIndex)) null else stmt8.getLong(idIndex)
                        val tmpFilename: String = stmt8.getText(filenameIndex)
                        val tmpFullPath: String = stmt8.getText(fullPathIndex)
                        val tmpParentPath: String = stmt8.getText(parentPathIndex)
                        val tmpLastModified: Long = stmt8.getLong(lastModifiedIndex)
                        val tmpDateTaken: Long = stmt8.getLong(dateTakenIndex)
                        val tmpSize: Long = stmt8.getLong(sizeIndex)
                        // Narrowed with toInt(), keeping the low 32 bits, as in the directory
                        // case.
                        val tmpType: Int = stmt8.getLong(typeIndex).toInt()
                        val tmpVideoDuration: Int = stmt8.getLong(videoDurationIndex).toInt()
                        val tmpIsFavorite: Boolean
                        val _tmp: Int = stmt8.getLong(isFavoriteIndex).toInt()
                        // A non-zero stored integer becomes true; the same rule applies to every
                        // flag below.
                        tmpIsFavorite = _tmp != 0
                        val tmpDeletedTS: Long = stmt8.getLong(deletedTsIndex)
                        val tmpIsPrivate: Boolean
                        val _tmp_1: Int = stmt8.getLong(isPrivateIndex).toInt()
                        tmpIsPrivate = _tmp_1 != 0
                        val tmpOriginalPath: String = stmt8.getText(originalFullPathIndex)
                        val tmpFolderId: Long?
                        if (stmt8.isNull(folderIdIndex)) {
                            tmpFolderId = null
                        } else {
                            tmpFolderId = stmt8.getLong(folderIdIndex)
                        }
                        val tmpParentKey: Int?
                        if (stmt8.isNull(parentKeyIndex)) {
                            tmpParentKey = null
                        } else {
                            tmpParentKey = stmt8.getLong(parentKeyIndex).toInt()
                        }
                        val tmpStoryRetrieveStatus: Int = stmt8.getLong(storyRetrieveStatusIndex).toInt()
                        val tmpTypeName: String = stmt8.getText(typeNameIndex)
                        // Coordinates are read as doubles and narrowed to Float, which keeps about
                        // seven significant digits. For example, 121.4737021 becomes roughly
                        // 121.47370.
                        val tmpLng: Float = stmt8.getDouble(lngValueIndex).toFloat()
                        // hasLocation and has_address stay as Int rather than becoming booleans,
                        // so Medium receives the raw stored numbers.
                        val tmpHasLocation: Int = stmt8.getLong(hasLocationIndex).toInt()
                        val tmpHasAddress: Int = stmt8.getLong(hasAddressIndex).toInt()
                        val tmpLat: Float = stmt8.getDouble(latValueIndex).toFloat()
                        val tmpAddressCity: String = stmt8.getText(addressCityIndex)
                        val tmpAddressCityId: Long = stmt8.getLong(addressCityIdIndex)
                        val tmpUnlockTime: Long = stmt8.getLong(unlockTimeIndex)
                        val tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int = stmt8.getLong(isViewedAfterUnlockIndex).toInt()
                        tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int = stmt8.getLong(unlockedFromPrivateIndex).toInt()
                        tmpUnlockedFromPrivate = _tmp_3 != 0
                        val tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int = stmt8.getLong(recoveryAbnormalIndex).toInt()
                        tmpRecoveryAbnormal = _tmp_4 != 0
                        // Arguments are passed by position, so their order must match the Medium
                        // constructor's parameter order exactly. Swapping two arguments of the
                        // same type would still compile but would put values in the wrong fields.
                        _item =
                            Medium(
                                tmpId,
                                tmpFilename,
                                tmpFullPath,
                                tmpParentPath,
                                tmpLastModified,
                                tmpDateTaken,
                                tmpSize,
                                tmpType,
                                tmpVideoDuration,
                                tmpIsFavorite,
                                tmpDeletedTS,
                                tmpIsPrivate,
                                tmpOriginalPath,
                                tmpFolderId,
                                tmpParentKey,
                                tmpStoryRetrieveStatus,
                                tmpTypeName,
                                tmpLng,
                                tmpHasLocation,
                                tmpHasAddress,
                                tmpLat,
                                tmpAddressCity,
                                tmpAddressCityId,
                                tmpUnlockTime,
                                tmpIsViewedAfterUnlock,
                                tmpUnlockedFromPrivate,
                                tmpRecoveryAbnormal,
                            )
                        result8.add(_item)
                    }
                } finally {
                    stmt8.close()
                }
                result8
            }

            8 -> {
                val db9 = p1 as SQLiteConnection
                // Returns only the full_path strings of media that are neither private nor
                // deleted.
                val stmt9 = db9.prepare("SELECT full_path FROM media WHERE is_private=0 and deleted_ts=0 COLLATE NOCASE")
                val result9 = ArrayList<String>()
                try {
                    while (stmt9.step()) {
                        val _item_2: String
                        // Column 0 is full_path, the only selected column, so no name lookup is
                        // needed.
                        _item_2 = stmt9.getText(0)
                        result9.add(_item_2)
                    }
                } finally {
                    stmt9.close()
                }
                result9
            }

            9 -> {
                val db = p1 as SQLiteConnection
                // Collects each distinct folder_id among private media that are not deleted.
                // SQLite's DISTINCT treats NULLs as equal, so media without a folder add at most
                // one null entry.
                val stmt = db.prepare("SELECT DISTINCT folder_id FROM media WHERE is_private != 0 AND deleted_ts = 0")
                val result = ArrayList<Long?>()
                try {
                    while (stmt.step()) {
                        val _item_1: Long?
                        _item_1 = if (stmt.isNull(0)) null else stmt.getLong(0)
                        result.add(_item_1)
                    }
                } finally {
                    stmt.close()
                }
                result
            }

            10 -> {
                val db10 = p1 as SQLiteConnection
                // Counts, per local calendar day, media taken from 05:00 to 07:59 whose
                // storyRetrieveStatus is 1, that are neither private nor deleted, and whose type
                // is 1 or 8. date_taken is in milliseconds, so it is divided by 1000 before
                // 'unixepoch', and 'localtime' converts it to the device's time zone. The hour is
                // compared as two-digit text, which sorts like a number: 06:40 gives '06', which
                // passes both bounds, while 08:10 gives '08' and is excluded. Each group key is
                // the day formatted as %Y-%m-%d with '-Morning' appended.
                val stmt10 = db10.prepare("SELECT strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') || '-Morning' AS morning_group, COUNT(*) AS num FROM media WHERE strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '05' AND strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') < '08' AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY morning_group;")
                val result10 = ArrayList<DayBean>()
                try {
                    // One row comes back per morning group; days with no matching media produce no
                    // row.
                    while (stmt10.step()) {
                        val _item_3: DayBean
                        val tmpData: String
                        // Column 0 holds the day key and column 1 holds the count.
                        tmpData = stmt10.getText(0)
                        val tmpNum: Int
                        val tmp_1: Long
                        tmp_1 = stmt10.getLong(1)
                        tmpNum = tmp_1.toInt()
                        // DayBean takes the count first and the day key second, the reverse of the
                        // column order.
                        _item_3 = DayBean(tmpNum, tmpData)
                        result10.add(_item_3)
                    }
                } finally {
                    stmt10.close()
                }
                result10
            }

            11 -> {
                val db11 = p1 as SQLiteConnection
                // Loads favorite media that are neither deleted nor private. It uses the same
                // column mapping as the deleted-private case above, so any change to Medium or to
                // the media table must be made in both places.
                val stmt11 = db11.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1 AND is_private = 0")
                val result11 = ArrayList<Medium>()
                try {
                    // The by-name index lookup is repeated for this statement, because each
                    // prepared statement has its own column positions.
                    val idIndex_1 = getColumnIndexOrThrow(stmt11, "id")
                    val filenameIndex_1 = getColumnIndexOrThrow(stmt11, "filename")
                    val fullPathIndex_1 = getColumnIndexOrThrow(stmt11, "full_path")
                    val parentPathIndex_1 = getColumnIndexOrThrow(stmt11, "parent_path")
                    val lastModifiedIndex_1 = getColumnIndexOrThrow(stmt11, "last_modified")
                    val dateTakenIndex_1 = getColumnIndexOrThrow(stmt11, "date_taken")
                    val sizeIndex_1 = getColumnIndexOrThrow(stmt11, "size")
                    val typeIndex_1 = getColumnIndexOrThrow(stmt11, "type")
                    val videoDurationIndex_1 = getColumnIndexOrThrow(stmt11, "video_duration")
                    val isFavoriteIndex_1 = getColumnIndexOrThrow(stmt11, "is_favorite")
                    val deletedTsIndex_1 = getColumnIndexOrThrow(stmt11, "deleted_ts")
                    val isPrivateIndex_1 = getColumnIndexOrThrow(stmt11, "is_private")
                    val originalFullPathIndex_1 = getColumnIndexOrThrow(stmt11, "original_full_path")
                    val folderIdIndex_1 = getColumnIndexOrThrow(stmt11, "folder_id")
                    val parentKeyIndex_1 = getColumnIndexOrThrow(stmt11, "parentKey")
                    val storyRetrieveStatusIndex_1 =
                        getColumnIndexOrThrow(stmt11, "storyRetrieveStatus")
                    val typeNameIndex_1 = getColumnIndexOrThrow(stmt11, "typeName")
                    val lngValueIndex_1 = getColumnIndexOrThrow(stmt11, "lngValue")
                    val hasLocationIndex_1 = getColumnIndexOrThrow(stmt11, "hasLocation")
                    val hasAddressIndex_1 = getColumnIndexOrThrow(stmt11, "has_address")
                    val latValueIndex_1 = getColumnIndexOrThrow(stmt11, "latValue")
                    val addressCityIndex_1 = getColumnIndexOrThrow(stmt11, "addressCity")
                    val addressCityIdIndex_1 = getColumnIndexOrThrow(stmt11, "addressCityId")
                    val unlockTimeIndex_1 = getColumnIndexOrThrow(stmt11, "unlockTime")
                    val isViewedAfterUnlockIndex_1 =
                        getColumnIndexOrThrow(stmt11, "isViewedAfterUnlock")
                    val unlockedFromPrivateIndex_1 =
                        getColumnIndexOrThrow(stmt11, "unlockedFromPrivate")
                    val recoveryAbnormalIndex_1 =
                        getColumnIndexOrThrow(stmt11, "recoveryAbnormal")
                    // An empty result, meaning no favorites, returns an empty list.
                    while (stmt11.step()) {
                        val _item_4: Medium
                        val tmpId_1: Long?
                        tmpId_1 = if (stmt11.isNull(idIndex_1)) null else stmt11.getLong(idIndex_1)
                        val tmpFilename_1: String
                        tmpFilename_1 = stmt11.getText(filenameIndex_1)
                        val tmpFullPath_1: String
                        tmpFullPath_1 = stmt11.getText(fullPathIndex_1)
                        val tmpParentPath_1: String
                        tmpParentPath_1 = stmt11.getText(parentPathIndex_1)
                        val tmpLastModified_1: Long
                        tmpLastModified_1 = stmt11.getLong(lastModifiedIndex_1)
                        val tmpDateTaken_1: Long
                        tmpDateTaken_1 = stmt11.getLong(dateTakenIndex_1)
                        val tmpSize_1: Long
                        tmpSize_1 = stmt11.getLong(sizeIndex_1)
                        val tmpType_1: Int
                        tmpType_1 = stmt11.getLong(typeIndex_1).toInt()
                        val tmpVideoDuration_1: Int
                        tmpVideoDuration_1 = stmt11.getLong(videoDurationIndex_1).toInt()
                        val tmpIsFavorite_1: Boolean
                        val _tmp_5: Int
                        _tmp_5 = stmt11.getLong(isFavoriteIndex_1).toInt()
                        tmpIsFavorite_1 = _tmp_5 != 0
                        val tmpDeletedTS_1: Long
                        tmpDeletedTS_1 = stmt11.getLong(deletedTsIndex_1)
                        val tmpIsPrivate_1: Boolean
                        val _tmp_6: Int
                        _tmp_6 = stmt11.getLong(isPrivateIndex_1).toInt()
                        tmpIsPrivate_1 = _tmp_6 != 0
                        val tmpOriginalPath_1: String
                        tmpOriginalPath_1 = stmt11.getText(originalFullPathIndex_1)
                        val tmpFolderId_1: Long?
                        if (stmt11.isNull(folderIdIndex_1)) {
                            tmpFolderId_1 = null
                        } else {
                            tmpFolderId_1 = stmt11.getLong(folderIdIndex_1)
                        }
                        val tmpParentKey_1: Int?
                        if (stmt11.isNull(parentKeyIndex_1)) {
                            tmpParentKey_1 = null
                        } else {
                            tmpParentKey_1 = stmt11.getLong(parentKeyIndex_1).toInt()
                        }
                        val tmpStoryRetrieveStatus_1: Int
                        tmpStoryRetrieveStatus_1 = stmt11.getLong(storyRetrieveStatusIndex_1).toInt()
                        val tmpTypeName_1: String
                        tmpTypeName_1 = stmt11.getText(typeNameIndex_1)
                        val tmpLng_1: Float
                        // Narrowed from double to Float, with the same loss of precision as in the
                        // deleted-private case.
                        tmpLng_1 = stmt11.getDouble(lngValueIndex_1).toFloat()
                        val tmpHasLocation_1: Int
                        tmpHasLocation_1 = stmt11.getLong(hasLocationIndex_1).toInt()
                        val tmpHasAddress_1: Int
                        tmpHasAddress_1 = stmt11.getLong(hasAddressIndex_1).toInt()
                        val tmpLat_1: Float
                        tmpLat_1 = stmt11.getDouble(latValueIndex_1).toFloat()
                        val tmpAddressCity_1: String
                        tmpAddressCity_1 = stmt11.getText(addressCityIndex_1)
                        val tmpAddressCityId_1: Long
                        tmpAddressCityId_1 = stmt11.getLong(addressCityIdIndex_1)
                        val tmpUnlockTime_1: Long
                        tmpUnlockTime_1 = stmt11.getLong(unlockTimeIndex_1)
                        val tmpIsViewedAfterUnlock_1: Boolean
                        val _tmp_7: Int
                        _tmp_7 = stmt11.getLong(isViewedAfterUnlockIndex_1).toInt()
                        tmpIsViewedAfterUnlock_1 = _tmp_7 != 0
                        val tmpUnlockedFromPrivate_1: Boolean
                        val _tmp_8: Int
                        _tmp_8 = stmt11.getLong(unlockedFromPrivateIndex_1).toInt()
                        tmpUnlockedFromPrivate_1 = _tmp_8 != 0
                        val tmpRecoveryAbnormal_1: Boolean
                        val _tmp_9: Int
                        _tmp_9 = stmt11.getLong(recoveryAbnormalIndex_1).toInt()
                        tmpRecoveryAbnormal_1 = _tmp_9 != 0
                        // The positional argument order must match the Medium constructor, as
                        // above.
                        _item_4 =
                            Medium(
                                tmpId_1,
                                tmpFilename_1,
                                tmpFullPath_1,
                                tmpParentPath_1,
                                tmpLastModified_1,
                                tmpDateTaken_1,
                                tmpSize_1,
                                tmpType_1,
                                tmpVideoDuration_1,
                                tmpIsFavorite_1,
                                tmpDeletedTS_1,
                                tmpIsPrivate_1,
                                tmpOriginalPath_1,
                                tmpFolderId_1,
                                tmpParentKey_1,
                                tmpStoryRetrieveStatus_1,
                                tmpTypeName_1,
                                tmpLng_1,
                                tmpHasLocation_1,
                                tmpHasAddress_1,
                                tmpLat_1,
                                tmpAddressCity_1,
                                tmpAddressCityId_1,
                                tmpUnlockTime_1,
                                tmpIsViewedAfterUnlock_1,
                                tmpUnlockedFromPrivate_1,
                                tmpRecoveryAbnormal_1,
                            )
                        result11.add(_item_4)
                    }
                } finally {
                    stmt11.close()
                }
                result11
            }

            12 -> {
                val db12 = p1 as SQLiteConnection
                // Empties similar_photo_group with a single DELETE and returns Unit.
                val stmt12 = db12.prepare("DELETE FROM similar_photo_group")
                try {
                    stmt12.step()
                } finally {
                    stmt12.close()
                }
                Unit
            }

            13 -> {
                // Stores the nullable count under the config_limit_unlock_count key and returns
                // whatever PreferenceStore.save returns. A null argument is passed on as null.
                val value1 = p1 as Int?
                PreferenceStore.save(value1, "config_limit_unlock_count")
            }

            14 -> {
                val bool1 = p1 as Boolean
            }

            15 -> {
                // Returns only the file's name, without its directories, lowercased with
                // Locale.ROOT so the result does not depend on the device language. For example,
                // /x/IMG_01.JPG gives "img_01.jpg", and a Turkish locale cannot turn "I" into a
                // dotless ı.
                val f2 = p1 as File
                val name = f2.name
                val lowerCase = name.lowercase(Locale.ROOT)
                val cmp = lowerCase
                cmp
            }

            16 -> {
                val value1 = p1 as Boolean
            }

            else -> {
                // Any other index narrows a coroutine context element to a CoroutineDispatcher. It
                // returns null when the element is something else, such as a Job; the first cast
                // still throws if the argument is not an Element at all.
                val value1 = p1 as CoroutineContext.Element
                val cast5 = value1 as? CoroutineDispatcher
                cast5
            }
        }
}
