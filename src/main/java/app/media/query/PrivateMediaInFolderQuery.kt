/*
 * Loads the media rows in one folder that are private and not deleted, mapping each row into a
 * Medium with the same column-to-field layout as the other media queries in this package. The
 * folder id is fixed at construction. invoke takes the SQLiteConnection, binds the id, reads every
 * matching row and returns the list, and it closes the statement whether or not reading succeeds.
 */
package app.media.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import functions.FilterPredicate
import java.util.ArrayList

class PrivateMediaInFolderQuery(
    val folderId: Long
): FilterPredicate {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SQLiteConnection
        // is_private != 0 accepts any nonzero flag, and deleted_ts = 0 keeps only rows never
        // marked deleted; a row with any other deleted_ts is left out.
        val _stmt = connection.prepare("SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = ?")
        return try {
            val _argIndex = 1
            // The single placeholder, at index 1, receives folderId.
            _stmt.bindLong(_argIndex, folderId)
            // If any of these columns is missing, getColumnIndexOrThrow throws before any row is
            // read.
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
            // full_path and original_full_path land in different constructor slots, fullPathString
            // and fullPath respectively.
            val f_fullPath = getColumnIndexOrThrow(_stmt, "original_full_path")
            val f_folderId = getColumnIndexOrThrow(_stmt, "folder_id")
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
                _tmpMediaType = _stmt.getLong(f_mediaType).toInt()
                val _tmpVideoDuration: Int
                _tmpVideoDuration = _stmt.getLong(f_videoDuration).toInt()
                val _tmpIsFavorite: Boolean
                // Any nonzero stored value reads as true for these boolean flags.
                _tmpIsFavorite = _stmt.getLong(f_isFavorite).toInt() != 0
                val _tmpDeletedTs: Long
                // Because the query filters on deleted_ts = 0, this value is 0 for every row
                // returned.
                _tmpDeletedTs = _stmt.getLong(f_deletedTs)
                val _tmpIsPrivate: Boolean
                // Because the query filters on is_private != 0, this flag is true for every row
                // returned.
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
                // Both coordinates are narrowed from Double to Float here, so precision beyond
                // about seven significant digits is lost.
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
                // Constructor arguments are positional and must match Medium's parameter order.
                _item =
                    Medium(_tmpId, _tmpFilename, _tmpFullPathString, _tmpParentPathString, _tmpModifiedJ, _tmpTakenAtJ, _tmpSize, _tmpMediaType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeletedTs, _tmpIsPrivate, _tmpFullPath, _tmpFolderId, _tmpFolderKey, _tmpStoryRetrieveStatus, _tmpStoryTypeName, _tmpLngValue, _tmpHasLocation, _tmpHasAddress, _tmpLatValue, _tmpAddressCity, _tmpAddressCityId, _tmpUnlockTime, _tmpIsViewedAfterUnlock, _tmpIsFromPrivate, _tmpIsNeedStatistics, _tmpViewTime)
                _result.add(_item)
            }
            // A folder with no private, undeleted media yields an empty list.
            _result as Any
        } finally {
            _stmt.close()
        }
    }
}
