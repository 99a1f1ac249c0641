/*
 * Runs one of many small bodies on a single argument, chosen by the arity fixed at construction;
 * each body first casts the argument to the type it expects. Arities 1, 2, 4 and 5 take a SQLite
 * connection and read the media or similar_photo_group tables into Medium lists, a folder-keyed
 * map or a SimilarSize, and arity 3 runs an update. The rest format strings, set properties,
 * forward to other helpers or just return Unit. Each database statement is prepared, stepped and
 * closed in a finally block within one call, and the instance itself holds nothing but arity. A
 * caller must pair the arity with the matching argument type, since a mismatch fails the cast at
 * runtime.
 */
package app.errors

import app.callbacks.SwitchingCallback
import app.media.query.SimilarSize
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import com.selvovan.room.bean.story.PictureAttribute
import com.inmobi.media.Og_2
import com.inmobi.media.gi
import com.inmobi.media.oi
import com.moloco.sdk.internal.ortb.model.z_2
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.blureffect.AreaEffect
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorLauncher
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import io.ktor.client.plugins.UserAgentConfig as M_2
import java.io.File
import java.util.LinkedHashMap
import java.util.Locale
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection as SqlConnection
import base.BaseActivity
import android.graphics.Bitmap

/**
 * arity is read on every invoke and never changes after construction; values 0 to 20 pick a named
 * branch, and any other value, negative ones included, falls to the quoting branch at the end.
 */
class MediaQueryLambda(@JvmField val arity: Int) : FilterPredicate {
    /**
     * The result type depends on arity: a String, a Map, a List, a SimilarSize, Unit or whatever a
     * called helper returns, so callers must cast the result back to what their arity produces.
     */
    override fun invoke(p1: Any?): Any {
        when (arity) {
            0 -> {
                // Delegates to the attribute's own conversion; a null or non-PictureAttribute
                // argument fails the cast before the call.
                val toConvertString = (p1 as PictureAttribute).toConvertString()
                return toConvertString
            }
            // Returns a Map from folder_id to the Medium rows in that folder.
            1 -> {
                val _connection = p1 as SqlConnection
                // Picks private media that are not in the trash and have a path, sorted by folder
                // so all rows of one folder arrive together.
                val _stmt = _connection.prepare("SELECT * FROM media WHERE full_path is not null AND is_private != 0 AND deleted_ts = 0 ORDER BY folder_id")
                try {
                    // Every column index is resolved before the first row is read, so a table
                    // missing any of these columns throws here and the finally block still closes
                    // the statement.
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt, "folder_id")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFilename = getColumnIndexOrThrow(_stmt, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_stmt, "full_path")
                    val _columnIndexOfParentPath = getColumnIndexOrThrow(_stmt, "parent_path")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_stmt, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_stmt, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_stmt, "is_private")
                    val _columnIndexOfOriginalFullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
                    // Same column as the grouping key, looked up a second time; the key fills the
                    // map while this index fills each Medium's own nullable folder id.
                    val _columnIndexOfFolderId_1 = getColumnIndexOrThrow(_stmt, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_stmt, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_stmt, "typeName")
                    val _columnIndexOfLngValue = getColumnIndexOrThrow(_stmt, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_stmt, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_stmt, "has_address")
                    val _columnIndexOfLatValue = getColumnIndexOrThrow(_stmt, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_stmt, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_stmt, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_stmt, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_stmt, "seen_time")
                    // LinkedHashMap keeps keys in first-seen order, which with the ORDER BY is
                    // ascending folder_id; e.g. rows a, b, c with folder ids 3, 3, 7 yield {3=[a,
                    // b], 7=[c]}.
                    val _collectionTarget: MutableMap<Long, MutableList<Medium>> = LinkedHashMap()
                    while (_stmt.step()) {
                        // The grouping key is read with getLong directly, while the item's own
                        // folder id below checks isNull first.
                        val _tmpKey: Long = _stmt.getLong(_columnIndexOfFolderId)
                        // A folder's list is created on the first row of that folder, so the key
                        // is present even when that row adds no item below.
                        var _tmpValue: MutableList<Medium>?
                        if (_collectionTarget.containsKey(_tmpKey)) {
                            _tmpValue = _collectionTarget.getValue(_tmpKey)
                        } else {
                            _tmpValue = ArrayList<Medium>()
                            _collectionTarget.put(_tmpKey, _tmpValue)
                        }
                        // A row whose media columns are all null adds no item to its folder
                        if (!(_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfFilename) && _stmt.isNull(_columnIndexOfFullPath) && _stmt.isNull(_columnIndexOfParentPath) && _stmt.isNull(_columnIndexOfLastModified) && _stmt.isNull(_columnIndexOfDateTaken) && _stmt.isNull(_columnIndexOfSize) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfVideoDuration) && _stmt.isNull(_columnIndexOfIsFavorite) && _stmt.isNull(_columnIndexOfDeletedTs) && _stmt.isNull(_columnIndexOfIsPrivate) && _stmt.isNull(_columnIndexOfOriginalFullPath) && _stmt.isNull(_columnIndexOfFolderId_1) && _stmt.isNull(_columnIndexOfParentKey) && _stmt.isNull(_columnIndexOfStoryRetrieveStatus) && _stmt.isNull(_columnIndexOfTypeName) && _stmt.isNull(_columnIndexOfLngValue) && _stmt.isNull(_columnIndexOfHasLocation) && _stmt.isNull(_columnIndexOfHasAddress) && _stmt.isNull(_columnIndexOfLatValue) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressCityId) && _stmt.isNull(_columnIndexOfUnlockTime) && _stmt.isNull(_columnIndexOfIsViewedAfterUnlock) && _stmt.isNull(_columnIndexOfUnlockedFromPrivate) && _stmt.isNull(_columnIndexOfRecoveryAbnormal) && _stmt.isNull(_columnIndexOfSeenTime))) {
                            val _tmpItem: Medium
                            // A SQL NULL id becomes Kotlin null instead of a number, by testing
                            // isNull before reading.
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
                            // Stored as a 64-bit integer and narrowed with toInt(), which keeps
                            // the low 32 bits; duration, parentKey and the flag columns below are
                            // narrowed the same way.
                            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                            val _tmpVideoDuration: Int
                            _tmpVideoDuration = _stmt.getLong(_columnIndexOfVideoDuration).toInt()
                            val _tmpIsFavorite: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            // Integer flags become Booleans by comparing with zero, so 1, 2 or -1
                            // all read as true; the later flag columns follow the same rule.
                            _tmpIsFavorite = _tmp != 0
                            val _tmpDeletedTs: Long
                            // The WHERE clause requires deleted_ts = 0, so this is 0 for every
                            // Medium built in this branch.
                            _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
                            val _tmpIsPrivate: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                            // The WHERE clause requires is_private != 0, so every Medium built
                            // here has isPrivate true.
                            _tmpIsPrivate = _tmp_1 != 0
                            val _tmpOriginalFullPath: String
                            _tmpOriginalFullPath = _stmt.getText(_columnIndexOfOriginalFullPath)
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
                                _tmpParentKey = _stmt.getLong(_columnIndexOfParentKey).toInt()
                            }
                            val _tmpStoryRetrieveStatus: Int
                            _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                            // typeName and addressCity are declared nullable, unlike filename and
                            // the path columns.
                            val _tmpTypeName: String?
                            _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                            val _tmpLngValue: Float
                            // Coordinates are read as Double and narrowed to Float, so digits
                            // beyond Float precision, about seven significant, are lost.
                            _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
                            val _tmpHasLocation: Int
                            _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                            val _tmpHasAddress: Int
                            _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                            val _tmpLatValue: Float
                            _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
                            val _tmpAddressCity: String?
                            _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                            val _tmpAddressCityId: Long
                            _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
                            val _tmpUnlockTime: Long
                            _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
                            val _tmpIsViewedAfterUnlock: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                            _tmpIsViewedAfterUnlock = _tmp_2 != 0
                            val _tmpUnlockedFromPrivate: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                            _tmpUnlockedFromPrivate = _tmp_3 != 0
                            val _tmpRecoveryAbnormal: Boolean
                            val _tmp_4: Int
                            _tmp_4 = _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                            _tmpRecoveryAbnormal = _tmp_4 != 0
                            val _tmpSeenTime: Long
                            _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
                            // Arguments are passed by position in the Medium constructor's order;
                            // reordering either side would silently swap values of the same type,
                            // such as the several Long timestamps.
                            _tmpItem = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal,_tmpSeenTime)
                            // Appended to the list fetched or created for this row's folder, so
                            // items keep query order within their folder.
                            _tmpValue.add(_tmpItem)
                        }
                    }
                    val _result: Map<Long, MutableList<Medium>>
                    // The mutable map is handed back under a read-only Map type; when no row
                    // matches it is empty, not null.
                    _result = _collectionTarget
                    return _result
                } finally {
                    // Runs on normal return and on any exception, so the prepared statement is
                    // released once per call.
                    _stmt.close()
                }
            }
            // Returns a MutableList of private media that are in the trash.
            2 -> {
                val _connection = p1 as SqlConnection
                // Private items in the trash, oldest deletion first; rows with equal deleted_ts
                // have no defined order between them.
                val _stmt = _connection.prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts != 0 order by deleted_ts asc")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFilename = getColumnIndexOrThrow(_stmt, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_stmt, "full_path")
                    val _columnIndexOfParentPath = getColumnIndexOrThrow(_stmt, "parent_path")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_stmt, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_stmt, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_stmt, "is_private")
                    val _columnIndexOfOriginalFullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_stmt, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_stmt, "typeName")
                    val _columnIndexOfLngValue = getColumnIndexOrThrow(_stmt, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_stmt, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_stmt, "has_address")
                    val _columnIndexOfLatValue = getColumnIndexOrThrow(_stmt, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_stmt, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_stmt, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_stmt, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_stmt, "seen_time")
                    // One Medium per row in query order; an empty result gives an empty list.
                    val _result: MutableList<Medium> = ArrayList<Medium>()
                    // Unlike the folder-grouped branch, rows are mapped without an all-null check.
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
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        // Nonzero for every row because of the WHERE filter, and never decreasing
                        // along the list because of the ORDER BY.
                        _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                        // Always true here, since the query keeps only rows with is_private != 0.
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalFullPath: String
                        _tmpOriginalFullPath = _stmt.getText(_columnIndexOfOriginalFullPath)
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
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String?
                        _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                        val _tmpLngValue: Float
                        _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float
                        _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String?
                        _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
                        _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal,_tmpSeenTime)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _connection = p1 as SqlConnection
                // Clears the address flag and sets the city to an empty string on every row that
                // has an address; rows already at 0 are left untouched.
                val _stmt = _connection.prepare("UPDATE media SET has_address = 0, addressCity='' WHERE (has_address != 0)")
                try {
                    // One step runs the whole UPDATE; its Boolean result is ignored because an
                    // UPDATE yields no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Returns Unit whether or not any row changed; the number of updated rows is not
                // reported.
                return Unit
            }
            // Returns a MutableList of private media in the trash, in no set order.
            4 -> {
                val _connection = p1 as SqlConnection
                // Same filter as arity 2 but with no ORDER BY, so the list comes back in whatever
                // order SQLite returns and callers must not rely on it.
                val _stmt = _connection.prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts != 0 ")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFilename = getColumnIndexOrThrow(_stmt, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_stmt, "full_path")
                    val _columnIndexOfParentPath = getColumnIndexOrThrow(_stmt, "parent_path")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(_stmt, "last_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_stmt, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_stmt, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_stmt, "is_private")
                    val _columnIndexOfOriginalFullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_stmt, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_stmt, "typeName")
                    val _columnIndexOfLngValue = getColumnIndexOrThrow(_stmt, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_stmt, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_stmt, "has_address")
                    val _columnIndexOfLatValue = getColumnIndexOrThrow(_stmt, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_stmt, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_stmt, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_stmt, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_stmt, "seen_time")
                    val _result: MutableList<Medium> = ArrayList<Medium>()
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
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        _tmpDeletedTs = _stmt.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalFullPath: String
                        _tmpOriginalFullPath = _stmt.getText(_columnIndexOfOriginalFullPath)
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
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus = _stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String?
                        _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                        val _tmpLngValue: Float
                        _tmpLngValue = _stmt.getDouble(_columnIndexOfLngValue).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = _stmt.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _stmt.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float
                        _tmpLatValue = _stmt.getDouble(_columnIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String?
                        _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _stmt.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
                        _item = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal,_tmpSeenTime)
                        // Items are appended in the order SQLite yields them.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                val _connection = p1 as SqlConnection
                // An aggregate with no GROUP BY, so SQLite returns exactly one row even for an
                // empty table, where COUNT is 0 and SUM and MAX are NULL.
                val _stmt = _connection.prepare("SELECT COUNT(*) as mediaCnt,SUM(size) as size,MAX(group_id) as groupCount FROM similar_photo_group")
                try {
                    val _result: SimilarSize?
                    if (_stmt.step()) {
                        val _tmpMediaCnt: Int
                        // Columns are read by position in SELECT order, 0 for the count, 1 for the
                        // summed size, 2 for the largest group_id; the aliases are never looked
                        // up.
                        _tmpMediaCnt = _stmt.getLong(0).toInt()
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(1)
                        val _tmpGroupCount: Int
                        // groupCount holds the largest group_id, not a count of distinct groups;
                        // e.g. group ids 1, 1, 4 give 4 although only two groups exist.
                        _tmpGroupCount = _stmt.getLong(2).toInt()
                        _result = SimilarSize(_tmpMediaCnt,_tmpSize,_tmpGroupCount)
                    } else {
                        // error() throws IllegalStateException with this text, and the finally
                        // block still closes the statement.
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <gallery.hidepictures.photovault.lockgallery.ss.interfaces.SimilarSize>.")
                    }
                    // Never null at this point: either it was built from the row or error() has
                    // already thrown.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val scope: Placeable.PlacementScope = p1 as Placeable.PlacementScope
                return Unit
            }
            7 -> {
                val bitmap: Bitmap = p1 as Bitmap
                return Unit
            }
            8 -> {
                val config: M_2 = p1 as M_2
                // agent is replaced by a String reached through two value reads; if that value is
                // not a String the cast throws before the assignment, leaving agent unchanged.
                config.agent = (com.moloco.sdk.xenoss.sdkdevkit.android.core.b_2.a.value as com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2).a.value as String
                return Unit
            }
            9 -> {
                // A null argument is accepted here and falls back to the value held in g_2.a; both
                // paths end in the same g_2.d call.
                val creative: z_2? = p1 as z_2?
                return if (creative != null) com.moloco.sdk.internal.g_2.d(creative) else com.moloco.sdk.internal.g_2.d((com.moloco.sdk.internal.g_2.a.value as z_2))
            }
            10 -> {
                // Both properties get the same literal, so the accessibility description and a
                // test lookup by tag point at the same node.
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver;
                receiver.contentDescription = "timer_container";
                receiver.testTag = "timer_container"
                return Unit
            }
            11 -> {
                val result: Boolean = p1 as Boolean
                val index = EditorActivity.DEFAULT_INDEX
                // The Boolean picks the event label: true sends edit_quit_click_discard and false
                // sends edit_quit_click_cancel, both under edit_home and action.
                SwitchingCallback.reportError("edit_home", "action", if (result) "edit_quit_click_discard" else "edit_quit_click_cancel")
                return Unit
            }
            12 -> {
                val effect: AreaEffect = p1 as AreaEffect
                return Unit
            }
            13 -> {
                val value: Int = p1 as Int
                return Unit
            }
            14 -> {
                val error: Throwable = p1 as Throwable
                return Unit
            }
            15 -> {
                val error: Throwable = p1 as Throwable
                // The Throwable is not inspected; any failure resets the static launching flag to
                // false.
                VideoEditorLauncher.launching = false
                return Unit
            }
            16 -> {
                // Returns the whole file name, not only its suffix, lowercased with Locale.ROOT so
                // the result does not change with the device language; e.g. Photo.JPG gives
                // photo.jpg.
                val extension: String = (p1 as File).name.lowercase(Locale.ROOT)
                return extension
            }
            17 -> {
                // The argument is never cast or read, so any value, null included, is accepted.
                return Unit
            }
            18 -> {
                val encode1: String = p1 as String
                // Returns whatever Og_2.a gives for the string; a non-String argument fails the
                // cast first.
                return Og_2.a(encode1)
            }
            19 -> {
                val settings: oi = p1 as oi
                // Returns whatever gi.b gives for the settings; the argument must be an oi or the
                // cast throws.
                return gi.b(settings)
            }
            20 -> {
                val text: String = p1 as String;
                return "'" + text + "'"
            }
            else -> {
                // Every arity not listed above, negatives included, lands here and expects a
                // String argument.
                val text: String = p1 as String;
                // Quoted for SQL with any quote inside doubled, e.g. it's gives 'it''s'.
                return android.database.DatabaseUtils.sqlEscapeString(text)
            }
        }
    }
}
