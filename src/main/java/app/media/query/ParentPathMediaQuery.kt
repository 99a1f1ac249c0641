/*
 * Handles three jobs keyed by kind, all using the stored parentPath. Kind 0 loads every media row
 * whose parent_path matches it and maps each row, column by column, into a Medium. Kind 1 passes
 * parentPath and an HttpRequestBuilder to d.a and returns that result. Any other kind marks a
 * MediaListParams as opened from a private-unlock toast inside a folder, then logs a
 * private_unlock event whose value is built from parentPath.
 */
package app.media.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e.d
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.callbacks.TextFormatter
import app.text.StringUtils
import functions.FilterPredicate
import io.ktor.client.request.HttpRequestBuilder
import java.util.ArrayList

/**
 * parentPath is the bound query value in kind 0, the first argument to d.a in kind 1 and the input
 * for the logged value otherwise.
 */
class ParentPathMediaQuery(
    val parentPath: String,
    val kind: Int
): FilterPredicate {
    override fun invoke(arg: Any?): Any? {
        when(kind) {
            0 -> {
                val _sql_term_1 = parentPath
                val connection = arg as SQLiteConnection
                // COLLATE NOCASE makes the match case-insensitive for ASCII letters only. So
                // /DCIM/Camera matches /dcim/camera, but non-ASCII letters that differ in case do
                // not match.
                val _stmt = connection.prepare("SELECT * FROM media WHERE parent_path = ? COLLATE NOCASE")
                return try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, _sql_term_1)
                    // Column indexes are resolved once, before the loop. getColumnIndexOrThrow
                    // fails at once if the result lacks any of these columns, instead of
                    // misreading later.
                    val f_id = getColumnIndexOrThrow(_stmt, "id")
                    val f_filename = getColumnIndexOrThrow(_stmt, "filename")
                    val f_fullPathString = getColumnIndexOrThrow(_stmt, "full_path")
                    val f_parentPathString = getColumnIndexOrThrow(_stmt, "parent_path")
                    val f_modifiedJ = getColumnIndexOrThrow(_stmt, "last_modified")
                    val f_takenAtJ = getColumnIndexOrThrow(_stmt, "date_taken")
                    val f_size = getColumnIndexOrThrow(_stmt, "size")
                    val f_mediaType = getColumnIndexOrThrow(_stmt, "type")
                    val f_videoDuration = getColumnIndexOrThrow(_stmt, "video_duration")
                    val f_isFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val f_deletedTs = getColumnIndexOrThrow(_stmt, "deleted_ts")
                    val f_isPrivate = getColumnIndexOrThrow(_stmt, "is_private")
                    // original_full_path goes into f_fullPath, while full_path goes into
                    // f_fullPathString; the two must not be swapped in the Medium constructor
                    // call.
                    val f_fullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
                    val f_folderId = getColumnIndexOrThrow(_stmt, "folder_id")
                    // parentKey feeds the folder key. Further down, unlockedFromPrivate feeds the
                    // isFromPrivate value and recoveryAbnormal feeds the isNeedStatistics value.
                    val f_folderKey = getColumnIndexOrThrow(_stmt, "parentKey")
                    val f_storyRetrieveStatus = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
                    val f_storyTypeName = getColumnIndexOrThrow(_stmt, "typeName")
                    val f_lngValue = getColumnIndexOrThrow(_stmt, "lngValue")
                    val f_hasLocation = getColumnIndexOrThrow(_stmt, "hasLocation")
                    val f_hasAddress = getColumnIndexOrThrow(_stmt, "has_address")
                    val f_latValue = getColumnIndexOrThrow(_stmt, "latValue")
                    val f_addressCity = getColumnIndexOrThrow(_stmt, "addressCity")
                    val f_addressCityId = getColumnIndexOrThrow(_stmt, "addressCityId")
                    val f_unlockTime = getColumnIndexOrThrow(_stmt, "unlockTime")
                    val f_isViewedAfterUnlock = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
                    val f_isFromPrivate = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
                    val f_isNeedStatistics = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
                    val f_viewTime = getColumnIndexOrThrow(_stmt, "seen_time")
                    val _result = ArrayList<Medium>()
                    while (_stmt.step()) {
                        val _item: Medium
                        val _tmpId: Long?
                        if (_stmt.isNull(f_id)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(f_id)
                        }
                        val _tmpFilename: String
                        _tmpFilename = _stmt.getText(f_filename)
                        val _tmpFullPathString: String
                        _tmpFullPathString = _stmt.getText(f_fullPathString)
                        val _tmpParentPathString: String
                        _tmpParentPathString = _stmt.getText(f_parentPathString)
                        val _tmpModifiedJ: Long
                        _tmpModifiedJ = _stmt.getLong(f_modifiedJ)
                        val _tmpTakenAtJ: Long
                        _tmpTakenAtJ = _stmt.getLong(f_takenAtJ)
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(f_size)
                        val _tmpMediaType: Int
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits.
                        _tmpMediaType = _stmt.getLong(f_mediaType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = _stmt.getLong(f_videoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        // Flag columns treat any nonzero value as true, so a stored 2 reads as
                        // true just like 1.
                        _tmpIsFavorite = _stmt.getLong(f_isFavorite).toInt() != 0
                        val _tmpDeletedTs: Long
                        _tmpDeletedTs = _stmt.getLong(f_deletedTs)
                        val _tmpIsPrivate: Boolean
                        _tmpIsPrivate = _stmt.getLong(f_isPrivate).toInt() != 0
                        val _tmpFullPath: String
                        _tmpFullPath = _stmt.getText(f_fullPath)
                        val _tmpFolderId: Long?
                        if (_stmt.isNull(f_folderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _stmt.getLong(f_folderId)
                        }
                        val _tmpFolderKey: Int?
                        if (_stmt.isNull(f_folderKey)) {
                            _tmpFolderKey = null
                        } else {
                            _tmpFolderKey = _stmt.getLong(f_folderKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus = _stmt.getLong(f_storyRetrieveStatus).toInt()
                        val _tmpStoryTypeName: String
                        _tmpStoryTypeName = _stmt.getText(f_storyTypeName)
                        val _tmpLngValue: Float
                        // Coordinates are stored as doubles and narrowed to Float, which keeps
                        // about seven significant digits, so 121.4737019 becomes roughly
                        // 121.47370.
                        _tmpLngValue = _stmt.getDouble(f_lngValue).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = _stmt.getLong(f_hasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _stmt.getLong(f_hasAddress).toInt()
                        val _tmpLatValue: Float
                        _tmpLatValue = _stmt.getDouble(f_latValue).toFloat()
                        val _tmpAddressCity: String
                        _tmpAddressCity = _stmt.getText(f_addressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _stmt.getLong(f_addressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _stmt.getLong(f_unlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        _tmpIsViewedAfterUnlock = _stmt.getLong(f_isViewedAfterUnlock).toInt() != 0
                        val _tmpIsFromPrivate: Boolean
                        _tmpIsFromPrivate = _stmt.getLong(f_isFromPrivate).toInt() != 0
                        val _tmpIsNeedStatistics: Boolean
                        _tmpIsNeedStatistics = _stmt.getLong(f_isNeedStatistics).toInt() != 0
                        val _tmpViewTime: Long
                        _tmpViewTime = _stmt.getLong(f_viewTime)
                        // Arguments are positional and must follow Medium's parameter order.
                        // Adding a column means changing the index list, the read and this call
                        // together.
                        _item = Medium(_tmpId,_tmpFilename,_tmpFullPathString,_tmpParentPathString,_tmpModifiedJ,_tmpTakenAtJ,_tmpSize,_tmpMediaType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpFullPath,_tmpFolderId,_tmpFolderKey,_tmpStoryRetrieveStatus,_tmpStoryTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpIsFromPrivate,_tmpIsNeedStatistics,_tmpViewTime)
                        _result.add(_item)
                    }
                    // A path with no matching rows yields an empty list.
                    _result as Any
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // read throws.
                    _stmt.close()
                }
            }
            1 -> {
                // Kind 1 never touches the database; it returns d.a's result directly.
                return d.a(parentPath, arg as HttpRequestBuilder)
            }
            else -> {
                // For every kind other than 0 and 1, arg must be a MediaListParams, and the flags
                // are set on the caller's own object.
                arg as MediaListParams
                // The caller's params object is changed in place: both flags are set to true and
                // are never cleared here.
                arg.isFromPrivateByToast = true
                arg.fromFolderActivity = true
                // The logged value comes from StringUtils.getStringByKey, called with the key
                // unlock_toast_ok and parentPath.
                val value = StringUtils.getStringByKey("unlock_toast_ok", parentPath, "value")
                TextFormatter.logAndReport("private_unlock", "action", value, "SendGA: private_unlock -> ", value)
            }
        }
        // Only the last branch reaches this line, because kinds 0 and 1 return their own results.
        return Unit
    }
}
