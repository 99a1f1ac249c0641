/*
 * Acts as a single Function1 whose kind picks the job, so each caller must pass the argument type
 * that kind casts to. Kind 0 binds a color row, kind 3 decides whether a path lies in a hidden
 * folder, and kind 4 spots the recent-items folder. Kind 1 advances a statement the caller owns.
 * Kinds 5 to 10 each prepare a fixed query on a given connection and map its rows into a list, a
 * map or a count. Any other kind casts its argument to Boolean and returns Unit.
 */
package app.editor.callbacks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.deferred.internalStoragePath
import app.dispatch3.AppUtils
import app.intent.FileMoveUtils
import app.intent.PathUtils
import app.list.ItemAdapter
import entities.DateTakenEntity
import app.gallery.model.FolderItem
import app.model.MediaPathEntity
import app.storage.StoragePathUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.mode.ColorModel
import java.io.File

class DatabaseQueryFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kind 0 returns Unit because the function type must return a value; its work is the
        // repaint of the row's color view.
        if(kind == 0) {
            val holder = p1 as ItemAdapter.AdapterBinding

            // Both casts assume the adapter registered ColorModel with ItemColorBinding, as the
            // color picker setup in ColorPickerLambda does.
            val item = holder.model as ColorModel
            val binding = holder.binding as ItemColorBinding
            // 🔹 Show the model's checked state
            if (item.selected) {
                // Example: a model with selected true is drawn checked; after ColorSelectLambda
                // clears the flag and the row is notified, this bind runs again and draws it
                // unchecked.
                binding.colorView.setCheckColor(item.color)
            } else {
                binding.colorView.setUnCheckColor(item.color)
            }
            return Unit
        } else if(kind == 1) {
            // Returns true while the statement has another row; the statement stays open here, so
            // the caller decides how far to step and must close it.
            return (p1 as SQLiteStatement).step()
        } else if(kind == 3) {
            // The path is normalized and mapped to a real path before any file check, so the walk
            // starts from the resolved location.
            var dir = File(StoragePathUtils.toRealPath(PathUtils.normalize((p1 as String))))
            // Walks up to the nearest hidden folder; reaching the root means the path is not hidden
            while (true) {
                // A folder counts as hidden if it holds a .nomedia file, and any entry whose own
                // name starts with a dot counts too, including the starting path itself. Example:
                // for /storage/emulated/0/DCIM/.thumbs/a.jpg, a.jpg fails both tests, then .thumbs
                // matches and true is returned, as .thumbs is not the internal storage root.
                if ((dir.isDirectory && File(dir, ".nomedia").exists()) || dir.name.startsWith(".")) {
                    // The internal storage root is hidden on disk by a .nomedia there, which is
                    // ignored (as ListUtils does), so it is reported as not hidden.
                    return dir.absolutePath != internalStoragePath
                }
                // The filesystem root is never tested: once the parent is /, the walk ends with
                // false. Example: for /storage/x.jpg with no dot names and no .nomedia, /storage
                // is tested last and the result is false.
                val parentDir = dir.parentFile ?: return false
                if (parentDir.absolutePath == "/") return false
                // Each pass moves one level up, so the loop ends after at most as many passes as
                // the path has segments.
                dir = parentDir
            }
        } else if(kind == 4) {
            // Only an exact match with this marker counts. Example: a FolderItem whose path is
            // recent_default_path gives true, while /storage/emulated/0/DCIM gives false.
            return (p1 as FolderItem).path == "recent_default_path"
        } else if(kind == 5) {
            val _connection = p1 as SQLiteConnection
            // Columns are read by position, so the order in this SELECT must match the indexes 0
            // to 4 used below.
            val _sql: String = "SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens"
            // prepare runs outside the try, so if it throws there is no statement to close.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<DateTakenEntity> = mutableListOf()
                // step returns false after the last row, which ends the loop; each true step
                // exposes one row to the getters.
                while (_stmt.step()) {
                    val _item: DateTakenEntity
                    val _tmpFullPath: String
                    _tmpFullPath = _stmt.getText(0)
                    val _tmpFilename: String
                    _tmpFilename = _stmt.getText(1)
                    val _tmpParentPath: String
                    _tmpParentPath = _stmt.getText(2)
                    val _tmpDateTaken: Long
                    _tmpDateTaken = _stmt.getLong(3)
                    val _tmpLastFixed: Int
                    _tmpLastFixed = _stmt.getLong(4).toInt()
                    // The constructor takes full path, last fixed, filename, parent path and date
                    // taken in that order, which differs from the SELECT order; keep both in step
                    // when adding a column. last_fixed is narrowed from long to Int.
                    _item = DateTakenEntity(_tmpFullPath,_tmpLastFixed,_tmpFilename,_tmpParentPath,_tmpDateTaken)
                    _result.add(_item)
                }
                // An empty table gives an empty list, not null.
                return _result
            } finally {
                // Closing in finally releases the statement whether the loop finishes, returns or
                // throws.
                _stmt.close()
            }
        } else if(kind == 6) {
            val _connection = p1 as SQLiteConnection
            // Returns every full_path in favorites as plain strings, in whatever order SQLite
            // yields them, since there is no ORDER BY.
            val _sql: String = "SELECT favorites.full_path FROM favorites"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        } else if(kind == 7) {
            val _connection = p1 as SQLiteConnection
            // ORDER BY folder_id makes the rows of one folder arrive together. Because
            // mutableMapOf keeps insertion order, the map's keys come out in ascending folder
            // order.
            val _sql: String = "SELECT * FROM media WHERE full_path is not null AND is_private != 0 AND deleted_ts = 0 ORDER BY folder_id"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Each index is looked up by name once before the loop, so the reads below do not
                // depend on the column order of SELECT *.
                val _columnIndexOfFolderId: Int = AppUtils.getColumnIndexStrict(_stmt, "folder_id")
                val _columnIndexOfId: Int = AppUtils.getColumnIndexStrict(_stmt, "id")
                val _columnIndexOfFilename: Int = AppUtils.getColumnIndexStrict(_stmt, "filename")
                val _columnIndexOfFullPath: Int = AppUtils.getColumnIndexStrict(_stmt, "full_path")
                val _columnIndexOfParentPath: Int = AppUtils.getColumnIndexStrict(_stmt, "parent_path")
                val _columnIndexOfLastModified: Int = AppUtils.getColumnIndexStrict(_stmt, "last_modified")
                val _columnIndexOfDateTaken: Int = AppUtils.getColumnIndexStrict(_stmt, "date_taken")
                val _columnIndexOfSize: Int = AppUtils.getColumnIndexStrict(_stmt, "size")
                val _columnIndexOfType: Int = AppUtils.getColumnIndexStrict(_stmt, "type")
                val _columnIndexOfVideoDuration: Int = AppUtils.getColumnIndexStrict(_stmt, "video_duration")
                val _columnIndexOfIsFavorite: Int = AppUtils.getColumnIndexStrict(_stmt, "is_favorite")
                val _columnIndexOfDeletedTS: Int = AppUtils.getColumnIndexStrict(_stmt, "deleted_ts")
                val _columnIndexOfIsPrivate: Int = AppUtils.getColumnIndexStrict(_stmt, "is_private")
                val _columnIndexOfOriginalPath: Int = AppUtils.getColumnIndexStrict(_stmt, "original_full_path")
                // folder_id is looked up twice: the first index gives the grouping key, and this
                // one fills the entity's nullable folder id.
                val _columnIndexOfFolderId_1: Int = AppUtils.getColumnIndexStrict(_stmt, "folder_id")
                val _columnIndexOfParentKey: Int = AppUtils.getColumnIndexStrict(_stmt, "parentKey")
                val _columnIndexOfStatus: Int = AppUtils.getColumnIndexStrict(_stmt, "storyRetrieveStatus")
                val _columnIndexOfTypeName: Int = AppUtils.getColumnIndexStrict(_stmt, "typeName")
                val _columnIndexOfLng: Int = AppUtils.getColumnIndexStrict(_stmt, "lngValue")
                val _columnIndexOfHasLocation: Int = AppUtils.getColumnIndexStrict(_stmt, "hasLocation")
                val _columnIndexOfHasAddress: Int = AppUtils.getColumnIndexStrict(_stmt, "has_address")
                val _columnIndexOfLat: Int = AppUtils.getColumnIndexStrict(_stmt, "latValue")
                val _columnIndexOfAddressCity: Int = AppUtils.getColumnIndexStrict(_stmt, "addressCity")
                val _columnIndexOfAddressCityId: Int = AppUtils.getColumnIndexStrict(_stmt, "addressCityId")
                val _columnIndexOfUnlockTime: Int = AppUtils.getColumnIndexStrict(_stmt, "unlockTime")
                val _columnIndexOfIsViewedAfterUnlock: Int = AppUtils.getColumnIndexStrict(_stmt, "isViewedAfterUnlock")
                val _columnIndexOfUnlockedFromPrivate: Int = AppUtils.getColumnIndexStrict(_stmt, "unlockedFromPrivate")
                val _columnIndexOfRecoveryAbnormal: Int = AppUtils.getColumnIndexStrict(_stmt, "recoveryAbnormal")
                // Maps each folder id to its media list; an empty result gives an empty map.
                val _result: MutableMap<Long, MutableList<Medium>> = mutableMapOf()
                while (_stmt.step()) {
                    val _key: Long
                    // Example: rows with folder_id 3, 3 and 7 yield {3=[first, second],
                    // 7=[third]}.
                    _key = _stmt.getLong(_columnIndexOfFolderId)
                    // The key gets its list before the all-null test below, so a skipped row still
                    // leaves its folder in the map, possibly with an empty list.
                    if (_result.containsKey(_key)) {
                    } else {
                        val _tmpList: MutableList<Medium> = mutableListOf()
                        _result.put(_key, _tmpList)
                    }
                    // A row whose every entity column is null is skipped rather than turned into a
                    // Medium.
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfFilename) && _stmt.isNull(_columnIndexOfFullPath) && _stmt.isNull(_columnIndexOfParentPath) && _stmt.isNull(_columnIndexOfLastModified) && _stmt.isNull(_columnIndexOfDateTaken) && _stmt.isNull(_columnIndexOfSize) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfVideoDuration) && _stmt.isNull(_columnIndexOfIsFavorite) && _stmt.isNull(_columnIndexOfDeletedTS) && _stmt.isNull(_columnIndexOfIsPrivate) && _stmt.isNull(_columnIndexOfOriginalPath) && _stmt.isNull(_columnIndexOfFolderId_1) && _stmt.isNull(_columnIndexOfParentKey) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfTypeName) && _stmt.isNull(_columnIndexOfLng) && _stmt.isNull(_columnIndexOfHasLocation) && _stmt.isNull(_columnIndexOfHasAddress) && _stmt.isNull(_columnIndexOfLat) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressCityId) && _stmt.isNull(_columnIndexOfUnlockTime) && _stmt.isNull(_columnIndexOfIsViewedAfterUnlock) && _stmt.isNull(_columnIndexOfUnlockedFromPrivate) && _stmt.isNull(_columnIndexOfRecoveryAbnormal)) {
                        continue
                    }
                    val _tmpKey: Medium
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpFilename: String
                    _tmpFilename = _stmt.getText(_columnIndexOfFilename)
                    val _tmpFullPath: String
                    // full_path cannot be null here, since the WHERE clause filters it out.
                    _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
                    val _tmpParentPath: String
                    _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
                    val _tmpLastModified: Long
                    _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                    val _tmpDateTaken: Long
                    _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                    val _tmpSize: Long
                    _tmpSize = _stmt.getLong(_columnIndexOfSize)
                    val _tmpType: Int
                    // type and video_duration are read as long and narrowed to Int, so values
                    // beyond the Int range would wrap.
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpVideoDuration: Int
                    _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                    val _tmpIsFavorite: Boolean
                    // Boolean flags are stored as integers: 0 is false, and any other value, such
                    // as 1 or 2, is true.
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    val _tmpDeletedTS: Long
                    // deleted_ts is always 0 here because the WHERE clause requires it.
                    _tmpDeletedTS = _stmt.getLong(_columnIndexOfDeletedTS)
                    val _tmpIsPrivate: Boolean
                    // is_private is always true here because the WHERE clause excludes 0.
                    _tmpIsPrivate = _stmt.getLong(_columnIndexOfIsPrivate).toInt() != 0
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpFolderId: Long?
                    if (_stmt.isNull(_columnIndexOfFolderId_1)) {
                        _tmpFolderId = null
                    } else {
                        _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId_1)
                    }
                    val _tmpParentKey: Int?
                    if (_stmt.isNull(_columnIndexOfParentKey)) {
                        _tmpParentKey = null
                    } else {
                        // parentKey is narrowed to Int only after the null check, so null stays
                        // null rather than becoming 0.
                        _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpTypeName: String
                    _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                    val _tmpLng: Float
                    // Coordinates are read as doubles and narrowed to Float, so very fine digits
                    // may round off.
                    _tmpLng = _stmt.getDouble(_columnIndexOfLng).toFloat()
                    val _tmpHasLocation: Int
                    _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                    val _tmpHasAddress: Int
                    _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                    val _tmpLat: Float
                    _tmpLat = _stmt.getDouble(_columnIndexOfLat).toFloat()
                    val _tmpAddressCity: String
                    _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                    val _tmpAddressCityId: Long
                    _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
                    val _tmpUnlockTime: Long
                    _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
                    val _tmpIsViewedAfterUnlock: Boolean
                    _tmpIsViewedAfterUnlock =
                        _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt() != 0
                    val _tmpUnlockedFromPrivate: Boolean
                    _tmpUnlockedFromPrivate =
                        _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt() != 0
                    val _tmpRecoveryAbnormal: Boolean
                    _tmpRecoveryAbnormal =
                        _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt() != 0
                    // The arguments follow the Medium constructor order, which matches the order
                    // of the column lookups above; a new column must be added in both places.
                    _tmpKey = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTS,_tmpIsPrivate,_tmpOriginalPath,_tmpFolderId,_tmpParentKey,_tmpStatus,_tmpTypeName,_tmpLng,_tmpHasLocation,_tmpHasAddress,_tmpLat,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
                    // getValue cannot fail here, because the key was put into the map earlier in
                    // this same pass.
                    val _tmpClosure: MutableList<Medium> = _result.getValue(_key)
                    _tmpClosure.add(_tmpKey)
                }
                return _result
            } finally {
                _stmt.close()
            }
        } else if(kind == 8) {
            val _connection = p1 as SQLiteConnection
            // Returns only media that are not deleted, not private and not favorite and that have
            // an arrange_delete row with the same path, oldest lastAddTime first.
            val _sql: String = "SELECT * FROM media INNER JOIN arrange_delete ON arrange_delete.path = media.full_path where media.deleted_ts=0 and media.is_private=0 and media.is_favorite =0 order by arrange_delete.lastAddTime ASC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The indexes are looked up by name, so the joined arrange_delete columns in
                // SELECT * do not shift the reads.
                val _columnIndexOfId: Int = AppUtils.getColumnIndexStrict(_stmt, "id")
                val _columnIndexOfFilename: Int = AppUtils.getColumnIndexStrict(_stmt, "filename")
                val _columnIndexOfFullPath: Int = AppUtils.getColumnIndexStrict(_stmt, "full_path")
                val _columnIndexOfParentPath: Int = AppUtils.getColumnIndexStrict(_stmt, "parent_path")
                val _columnIndexOfLastModified: Int = AppUtils.getColumnIndexStrict(_stmt, "last_modified")
                val _columnIndexOfDateTaken: Int = AppUtils.getColumnIndexStrict(_stmt, "date_taken")
                val _columnIndexOfSize: Int = AppUtils.getColumnIndexStrict(_stmt, "size")
                val _columnIndexOfType: Int = AppUtils.getColumnIndexStrict(_stmt, "type")
                val _columnIndexOfVideoDuration: Int = AppUtils.getColumnIndexStrict(_stmt, "video_duration")
                val _columnIndexOfIsFavorite: Int = AppUtils.getColumnIndexStrict(_stmt, "is_favorite")
                val _columnIndexOfDeletedTS: Int = AppUtils.getColumnIndexStrict(_stmt, "deleted_ts")
                val _columnIndexOfIsPrivate: Int = AppUtils.getColumnIndexStrict(_stmt, "is_private")
                val _columnIndexOfOriginalPath: Int = AppUtils.getColumnIndexStrict(_stmt, "original_full_path")
                val _columnIndexOfFolderId: Int = AppUtils.getColumnIndexStrict(_stmt, "folder_id")
                val _columnIndexOfParentKey: Int = AppUtils.getColumnIndexStrict(_stmt, "parentKey")
                val _columnIndexOfStatus: Int = AppUtils.getColumnIndexStrict(_stmt, "storyRetrieveStatus")
                val _columnIndexOfTypeName: Int = AppUtils.getColumnIndexStrict(_stmt, "typeName")
                val _columnIndexOfLng: Int = AppUtils.getColumnIndexStrict(_stmt, "lngValue")
                val _columnIndexOfHasLocation: Int = AppUtils.getColumnIndexStrict(_stmt, "hasLocation")
                val _columnIndexOfHasAddress: Int = AppUtils.getColumnIndexStrict(_stmt, "has_address")
                val _columnIndexOfLat: Int = AppUtils.getColumnIndexStrict(_stmt, "latValue")
                val _columnIndexOfAddressCity: Int = AppUtils.getColumnIndexStrict(_stmt, "addressCity")
                val _columnIndexOfAddressCityId: Int = AppUtils.getColumnIndexStrict(_stmt, "addressCityId")
                val _columnIndexOfUnlockTime: Int = AppUtils.getColumnIndexStrict(_stmt, "unlockTime")
                val _columnIndexOfIsViewedAfterUnlock: Int = AppUtils.getColumnIndexStrict(_stmt, "isViewedAfterUnlock")
                val _columnIndexOfUnlockedFromPrivate: Int = AppUtils.getColumnIndexStrict(_stmt, "unlockedFromPrivate")
                val _columnIndexOfRecoveryAbnormal: Int = AppUtils.getColumnIndexStrict(_stmt, "recoveryAbnormal")
                // Unlike kind 7, there is no grouping and no all-null skip; each joined row
                // becomes one Medium in query order.
                val _result: MutableList<Medium> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Medium
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpFilename: String
                    _tmpFilename = _stmt.getText(_columnIndexOfFilename)
                    val _tmpFullPath: String
                    _tmpFullPath = _stmt.getText(_columnIndexOfFullPath)
                    val _tmpParentPath: String
                    _tmpParentPath = _stmt.getText(_columnIndexOfParentPath)
                    val _tmpLastModified: Long
                    _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                    val _tmpDateTaken: Long
                    _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                    val _tmpSize: Long
                    _tmpSize = _stmt.getLong(_columnIndexOfSize)
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpVideoDuration: Int
                    _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                    val _tmpIsFavorite: Boolean
                    // Given the WHERE clause, is_favorite and is_private are always false and
                    // deleted_ts is 0 for these rows.
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    val _tmpDeletedTS: Long
                    _tmpDeletedTS = _stmt.getLong(_columnIndexOfDeletedTS)
                    val _tmpIsPrivate: Boolean
                    _tmpIsPrivate = _stmt.getLong(_columnIndexOfIsPrivate).toInt() != 0
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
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
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpTypeName: String
                    _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                    val _tmpLng: Float
                    _tmpLng = _stmt.getDouble(_columnIndexOfLng).toFloat()
                    val _tmpHasLocation: Int
                    _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                    val _tmpHasAddress: Int
                    _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                    val _tmpLat: Float
                    _tmpLat = _stmt.getDouble(_columnIndexOfLat).toFloat()
                    val _tmpAddressCity: String
                    _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                    val _tmpAddressCityId: Long
                    _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
                    val _tmpUnlockTime: Long
                    _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
                    val _tmpIsViewedAfterUnlock: Boolean
                    _tmpIsViewedAfterUnlock =
                        _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt() != 0
                    val _tmpUnlockedFromPrivate: Boolean
                    _tmpUnlockedFromPrivate =
                        _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt() != 0
                    val _tmpRecoveryAbnormal: Boolean
                    _tmpRecoveryAbnormal =
                        _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt() != 0
                    _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTS,_tmpIsPrivate,_tmpOriginalPath,_tmpFolderId,_tmpParentKey,_tmpStatus,_tmpTypeName,_tmpLng,_tmpHasLocation,_tmpHasAddress,_tmpLat,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
                    _result.add(_item)
                }
                // Returns an empty list when no row matches.
                return _result
            } finally {
                _stmt.close()
            }
        } else if(kind == 9) {
            val _connection = p1 as SQLiteConnection
            // Counts every media row, including deleted and private ones, since there is no WHERE
            // clause.
            val _sql: String = "SELECT COUNT(*) FROM media"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) yields one row even on an empty table, giving 0; the else branch covers
                // a statement that returns no row. The count is narrowed to Int.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        } else if(kind == 10) {

            val _connection = p1 as SQLiteConnection
            // Unlike kinds 7 and 8, deleted media are kept here. Only private rows are left out,
            // and deleted_ts is returned with each row.
            val _sql: String = "SELECT parent_path,full_path,is_favorite,deleted_ts FROM media WHERE is_private = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<MediaPathEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MediaPathEntity
                    // parent_path and full_path may be null here and are passed on as null rather
                    // than read as text.
                    val _tmpParentPath: String?
                    if (_stmt.isNull(0)) {
                        _tmpParentPath = null
                    } else {
                        _tmpParentPath = _stmt.getText(0)
                    }
                    val _tmpFullPath: String?
                    if (_stmt.isNull(1)) {
                        _tmpFullPath = null
                    } else {
                        _tmpFullPath = _stmt.getText(1)
                    }
                    val _tmpIsFavorite: Boolean
                    // Non-zero is_favorite values become true.
                    _tmpIsFavorite = _stmt.getLong(2).toInt() != 0
                    val _tmpDeletedTS: Long
                    _tmpDeletedTS = _stmt.getLong(3)
                    // MediaPathEntity takes parent path, full path, deleted timestamp and then the
                    // favorite flag, so the last two are swapped relative to the SELECT.
                    _item = MediaPathEntity(_tmpParentPath,_tmpFullPath,_tmpDeletedTS,_tmpIsFavorite)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
        // The remaining kinds only take a Boolean flag and do nothing with it
        p1 as Boolean
        return Unit
    }
}
