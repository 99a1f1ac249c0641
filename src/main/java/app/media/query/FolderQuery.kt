/*
 * Reads folder-related rows for one path in one of three ways, chosen by queryKind. Kind 0 returns
 * date_takens rows whose parent_path equals the path, kind 1 returns the directories row for it or
 * null, and any other kind returns public, non-deleted media rows in that folder or below it. Each
 * branch prepares, binds, steps and maps inside use, so the statement is closed even when mapping
 * throws. The result is typed Any?, and callers cast it to the shape their kind produces.
 */
package app.media.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.gallery.model.DateTaken
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * path is the folder to look up, and queryKind selects the branch. Any value other than 0 or 1
 * falls to the media branch.
 */
class FolderQuery(
    private val path: String,
    private val queryKind: Int,
) : ( SQLiteConnection) -> Any?
{
    /**
     * Kind 0 gives a MutableList of DateTaken, kind 1 a FolderItem or null, and other kinds a
     * MutableList of Medium. A cast on the caller's side that does not match fails at run time.
     */
    override fun invoke(connection: SQLiteConnection): Any?
    {
        when (queryKind) {
            // COLLATE NOCASE applies to the = comparison, so '/Pics' and '/pics' select the same
            // rows. The five named columns are read by position below.
            0 -> {connection.prepare("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE parent_path = ? COLLATE NOCASE").use { stmt ->
                stmt.bindText(1, path)
                val _result = mutableListOf<DateTaken>()
                while (stmt.step()) {
                    val _item: DateTaken
                    val _tmpFullPath: String
                    _tmpFullPath = stmt.getText(0)
                    val _tmpFilename: String
                    _tmpFilename = stmt.getText(1)
                    val _tmpParentPath: String
                    _tmpParentPath = stmt.getText(2)
                    // DateTaken takes lastFixed second, so column 4 (last_fixed) is read here and
                    // column 3 (date_taken) afterwards. Reordering the SELECT list would mix the
                    // two numbers without any error.
                    val _tmpLastFixed: Int
                    _tmpLastFixed = stmt.getLong(4).toInt()
                    val _tmpTaken: Long
                    _tmpTaken = stmt.getLong(3)
                    // Arguments follow DateTaken's parameter order, not the column order: full
                    // path, last fixed, filename, parent path, taken.
                    _item = DateTaken(_tmpFullPath, _tmpLastFixed, _tmpFilename, _tmpParentPath, _tmpTaken)
                    _result.add(_item)
                }
                // A folder with no rows gives an empty list, whereas kind 1 gives null.
                return _result
            }
            }


            // SELECT * returns every column of directories, so columns are found by name rather
            // than by position. The mapping therefore holds if the table's column order changes.
            1 -> {connection.prepare("SELECT * FROM directories WHERE path = ? COLLATE NOCASE").use { stmt ->
                stmt.bindText(1, path)
                // getColumnIndexOrThrow fails if the named column is missing, so a table without
                // any of these thirteen columns stops the query before a row is stepped.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(stmt, "path")
                val _columnIndexOfTmb: Int = getColumnIndexOrThrow(stmt, "thumbnail")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(stmt, "filename")
                val _columnIndexOfMediaCnt: Int = getColumnIndexOrThrow(stmt, "media_count")
                val _columnIndexOfModified: Int = getColumnIndexOrThrow(stmt, "last_modified")
                val _columnIndexOfTaken: Int = getColumnIndexOrThrow(stmt, "date_taken")
                val _columnIndexOfSize: Int = getColumnIndexOrThrow(stmt, "size")
                val _columnIndexOfLocation: Int = getColumnIndexOrThrow(stmt, "location")
                val _columnIndexOfTypes: Int = getColumnIndexOrThrow(stmt, "media_types")
                val _columnIndexOfSortValue: Int = getColumnIndexOrThrow(stmt, "sort_value")
                val _columnIndexOfAlwaysShow: Int = getColumnIndexOrThrow(stmt, "always_show")
                val _columnIndexOfHasUnviewedUnlock: Int = getColumnIndexOrThrow(stmt, "hasUnviewedUnlock")
                val _result: FolderItem?
                if (stmt.step()) {
                    // Inside apply the FolderItem is the innermost receiver, so bare names such as
                    // path, name and size assign the FolderItem's properties and leave the query's
                    // own path field unchanged.
                    _result = FolderItem().apply {
                        // id is the only directories column checked for NULL, and the others are
                        // read as non-null values.
                        val _tmpId: Long?
                        if (stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = stmt.getLong(_columnIndexOfId)
                        }
                        id = _tmpId
                        val _tmpPath: String
                        _tmpPath = stmt.getText(_columnIndexOfPath)
                        path = _tmpPath
                        val _tmpTmb: String
                        _tmpTmb = stmt.getText(_columnIndexOfTmb)
                        tmb = _tmpTmb
                        val _tmpName: String
                        _tmpName = stmt.getText(_columnIndexOfName)
                        name = _tmpName
                        val _tmpMediaCnt: Int
                        // Integer columns come back as Long and are narrowed to Int with toInt,
                        // which keeps only the low 32 bits of a larger value.
                        _tmpMediaCnt = stmt.getLong(_columnIndexOfMediaCnt).toInt()
                        mediaCnt = _tmpMediaCnt
                        val _tmpModified: Long
                        _tmpModified = stmt.getLong(_columnIndexOfModified)
                        modified = _tmpModified
                        val _tmpTaken: Long
                        _tmpTaken = stmt.getLong(_columnIndexOfTaken)
                        taken = _tmpTaken
                        val _tmpSize: Long
                        _tmpSize = stmt.getLong(_columnIndexOfSize)
                        size = _tmpSize
                        val _tmpLocation: Int
                        _tmpLocation = stmt.getLong(_columnIndexOfLocation).toInt()
                        location = _tmpLocation
                        val _tmpTypes: Int
                        _tmpTypes = stmt.getLong(_columnIndexOfTypes).toInt()
                        types = _tmpTypes
                        val _tmpSortValue: String
                        _tmpSortValue = stmt.getText(_columnIndexOfSortValue)
                        sortValue = _tmpSortValue
                        val _tmp: Int
                        _tmp = stmt.getLong(_columnIndexOfAlwaysShow).toInt()
                        // Flags are stored as integers, and any nonzero value, not just 1, becomes
                        // true.
                        alwaysShow = _tmp != 0
                        val _tmp_1: Int
                        _tmp_1 = stmt.getLong(_columnIndexOfHasUnviewedUnlock).toInt()
                        hasUnviewedUnlock = _tmp_1 != 0
                    }
                } else {
                    // A path with no matching directory gives null rather than an empty
                    // FolderItem.
                    _result = null
                }
                return _result
            }
            }



            else -> {connection.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND (LOWER(parent_path) = LOWER(?) " +
                "     OR LOWER(parent_path) LIKE LOWER(?) || '/%' ESCAPE '\\')").use { stmt ->
                stmt.bindText(1, path)
                // The same path is bound twice. The first binding is the exact folder match. The
                // second, with its LIKE wildcards escaped, becomes the prefix in LIKE path || '/%',
                // which catches subfolders. For
                // "/a/b" this matches "/a/b" and "/a/b/c", but not "/a/bc". LOWER on both sides
                // makes the comparison case-insensitive for ASCII letters.
                stmt.bindText(2, path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_"))
                // The second binding escapes backslash first, then % and _, so a path like /a_b%
                // binds as /a\_b\% and the backslashes added for the wildcards are not doubled
                // again. Because the query selects *, the media columns are located by name, as in
                // the directories branch.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(stmt, "filename")
                val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(stmt, "full_path")
                val _columnIndexOfParentPath: Int = getColumnIndexOrThrow(stmt, "parent_path")
                val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(stmt, "last_modified")
                val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(stmt, "date_taken")
                val _columnIndexOfSize: Int = getColumnIndexOrThrow(stmt, "size")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(stmt, "video_duration")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(stmt, "is_favorite")
                val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(stmt, "deleted_ts")
                val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(stmt, "is_private")
                val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(stmt, "original_full_path")
                val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(stmt, "folder_id")
                val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(stmt, "parentKey")
                val _columnIndexOfStoryProcessStatus: Int = getColumnIndexOrThrow(stmt, "storyRetrieveStatus")
                val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(stmt, "typeName")
                val _columnIndexOfLngValue: Int = getColumnIndexOrThrow(stmt, "lngValue")
                val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(stmt, "hasLocation")
                val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(stmt, "has_address")
                val _columnIndexOfLtlValue: Int = getColumnIndexOrThrow(stmt, "latValue")
                val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(stmt, "addressCity")
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(stmt, "addressCityId")
                val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(stmt, "unlockTime")
                val _columnIndexOfHasUnviewedUnlock: Int = getColumnIndexOrThrow(stmt, "isViewedAfterUnlock")
                val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(stmt, "unlockedFromPrivate")
                val _columnIndexOfIsCorruptedAutoRestored: Int = getColumnIndexOrThrow(stmt, "recoveryAbnormal")
                val _columnIndexOfIsSeen: Int = getColumnIndexOrThrow(stmt, "seen_time")
                // An empty folder, or one whose media are all deleted or private, gives an empty
                // list.
                val _result = mutableListOf<Medium>()
                while (stmt.step()) {
                    val _item: Medium
                    // Only id, folder_id and parentKey are treated as nullable here, and every
                    // other column is read as a non-null value.
                    val _tmpId: Long?
                    if (stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpName: String
                    _tmpName = stmt.getText(_columnIndexOfFilename)
                    val _tmpPath: String
                    _tmpPath = stmt.getText(_columnIndexOfFullPath)
                    val _tmpParentPath: String
                    _tmpParentPath = stmt.getText(_columnIndexOfParentPath)
                    val _tmpModified: Long
                    _tmpModified = stmt.getLong(_columnIndexOfLastModified)
                    val _tmpTaken: Long
                    _tmpTaken = stmt.getLong(_columnIndexOfDateTaken)
                    val _tmpSize: Long
                    _tmpSize = stmt.getLong(_columnIndexOfSize)
                    val _tmpType: Int
                    // type is the column that the story queries filter with type in (1,8). Here it
                    // is read for every row, whatever its value.
                    _tmpType = stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpVideoDuration: Int
                    _tmpVideoDuration = stmt.getLong(_columnIndexOfVideoDuration).toInt()
                    val _tmpIsFavorite: Boolean
                    val _tmp: Int
                    _tmp = stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    // Boolean fields follow the same rule as the directory flags: nonzero is true.
                    _tmpIsFavorite = _tmp != 0
                    val _tmpDeletedTS: Long
                    _tmpDeletedTS = stmt.getLong(_columnIndexOfDeletedTs)
                    val _tmpIsPrivate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    _tmpIsPrivate = _tmp_1 != 0
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = stmt.getText(_columnIndexOfOriginalFullPath)
                    val _tmpFolderId: Long?
                    if (stmt.isNull(_columnIndexOfFolderId)) {
                        _tmpFolderId = null
                    } else {
                        _tmpFolderId = stmt.getLong(_columnIndexOfFolderId)
                    }
                    val _tmpParentKey: Int?
                    if (stmt.isNull(_columnIndexOfParentKey)) {
                        _tmpParentKey = null
                    } else {
                        _tmpParentKey = stmt.getLong(_columnIndexOfParentKey).toInt()
                    }
                    val _tmpStoryProcessStatus: Int
                    // storyRetrieveStatus is the column that the story queries require to equal 1.
                    // Here it is read for every row, whatever its value.
                    _tmpStoryProcessStatus = stmt.getLong(_columnIndexOfStoryProcessStatus).toInt()
                    val _tmpTypeName: String
                    _tmpTypeName = stmt.getText(_columnIndexOfTypeName)
                    val _tmpLngValue: Float
                    // Longitude and latitude are read as double and narrowed to Float for Medium.
                    _tmpLngValue = stmt.getDouble(_columnIndexOfLngValue).toFloat()
                    val _tmpHasLocation: Int
                    _tmpHasLocation = stmt.getLong(_columnIndexOfHasLocation).toInt()
                    val _tmpHasAddress: Int
                    _tmpHasAddress = stmt.getLong(_columnIndexOfHasAddress).toInt()
                    val _tmpLtlValue: Float
                    _tmpLtlValue = stmt.getDouble(_columnIndexOfLtlValue).toFloat()
                    val _tmpAddressCity: String
                    _tmpAddressCity = stmt.getText(_columnIndexOfAddressCity)
                    val _tmpLocationId: Long
                    _tmpLocationId = stmt.getLong(_columnIndexOfLocationId)
                    val _tmpUnlockTime: Long
                    _tmpUnlockTime = stmt.getLong(_columnIndexOfUnlockTime)
                    val _tmpHasUnviewedUnlock: Boolean
                    val _tmp_2: Int
                    _tmp_2 = stmt.getLong(_columnIndexOfHasUnviewedUnlock).toInt()
                    // The isViewedAfterUnlock value is passed as stored, with nonzero meaning
                    // true, into the Medium argument that follows the unlock time.
                    _tmpHasUnviewedUnlock = _tmp_2 != 0
                    val _tmpUnlockedFromPrivate: Boolean
                    val _tmp_3: Int
                    _tmp_3 = stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                    _tmpUnlockedFromPrivate = _tmp_3 != 0
                    val _tmpIsCorruptedAutoRestored: Boolean
                    val _tmp_4: Int
                    _tmp_4 = stmt.getLong(_columnIndexOfIsCorruptedAutoRestored).toInt()
                    _tmpIsCorruptedAutoRestored = _tmp_4 != 0
                    val _tmpIsSeen: Long
                    // seen_time stays a Long and is not turned into a Boolean.
                    _tmpIsSeen = stmt.getLong(_columnIndexOfIsSeen)
                    // Medium is built positionally with 28 arguments, so the order here must
                    // follow its constructor exactly. Two adjacent values of the same type would
                    // still compile if swapped.
                    _item = Medium(_tmpId,_tmpName,_tmpPath,_tmpParentPath,_tmpModified,_tmpTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTS,_tmpIsPrivate,_tmpOriginalPath,_tmpFolderId,_tmpParentKey,_tmpStoryProcessStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLtlValue,_tmpAddressCity,_tmpLocationId,_tmpUnlockTime,_tmpHasUnviewedUnlock,_tmpUnlockedFromPrivate,_tmpIsCorruptedAutoRestored,_tmpIsSeen)
                    _result.add(_item)
                }
                // Rows come in no fixed order, since the query has no ORDER BY.
                return _result
            }
            }
        }
    }
}
