/*
 * Free functions of two kinds. SQL readers each take an open SQLiteConnection, prepare one
 * statement, step through its rows into a list, set or count, and close the statement in a finally
 * block. One-line helpers forward to analytics, Compose semantics, logging or other objects. The
 * readers open no transaction and keep no state between calls, so the caller picks the connection
 * and any transaction around them. queryPrivateMedia and queryLargeVideos share the same
 * row-to-Medium mapping, written out twice, so a change to Medium or to the media columns must be
 * made in both.
 */
package app.media.query

import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.callbacks.TextLayoutUtils
import app.collections.CaseInsensitiveKey
import app.collections.MapEntry
import app.helpers.DebugLog
import app.events.Analytics
import app.holder.AppHolder
import app.sticker2.ImageSticker
import app.timegroup.SeasonGroup
import app.intent.PathUtils
import com.inmobi.media.f6
import com.inmobi.media.gi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * Returns the full_path of each favorite that still has a media row outside the trash. The inner
 * join drops favorites whose path no media row has, and a path with two matching media rows
 * appears twice.
 */
fun queryFavoritePaths(connection: SQLiteConnection): List<String> {
    val _stmt: SQLiteStatement =
        connection.prepare("SELECT favorites.full_path FROM favorites INNER JOIN media ON favorites.full_path = media.full_path WHERE media.deleted_ts = 0")
    try {
        val _result: MutableList<String> = ArrayList()
        while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            _result.add(_item)
        }
        return _result
    } finally {
        // The finally block closes the statement on a normal return and on an exception alike.
        _stmt.close()
    }
}

/**
 * Counts, per year, media that are non-private, of types 1 or 8, with storyRetrieveStatus 1 and
 * not trashed, whose local month-day falls in the summer window; it gives one SeasonGroup per
 * year, in no set order.
 */
fun querySummerSeasonGroups(param: SQLiteConnection): List<SeasonGroup> {
    // date_taken is divided by 1000 to turn a millisecond count into the seconds that 'unixepoch'
    // expects, and 'localtime' shifts the result to the device zone, so a photo near midnight may
    // land a day apart in another zone. The zero-padded '%m-%d' text compares as a string, and
    // BETWEEN includes both ends: 06-21 and 09-20 count, 09-21 does not. A photo from 07-04 of
    // year Y gives 'Y-Summer'; a NULL date_taken yields NULL and is left out.
    val _stmt: SQLiteStatement = param.prepare("SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Summer' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '06-21' AND '09-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group")
    try {
        val _result: MutableList<SeasonGroup> = ArrayList()
        while (_stmt.step()) {
            val _item: SeasonGroup
            val _tmpSeasonString: String
            val _tmpCnt: Int

            _tmpSeasonString = _stmt.getText(0)
            // COUNT(*) comes back as a Long and is narrowed to Int.
            _tmpCnt = (_stmt.getLong(1)).toInt()
            // SeasonGroup takes the count first and the label second, the reverse of the column
            // order.
            _item = SeasonGroup(_tmpCnt, _tmpSeasonString)
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Loads every media row whose is_private is nonzero, including trashed ones, since deleted_ts is
 * not tested, in no set order.
 */
fun queryPrivateMedia(connection: SQLiteConnection): List<Medium> {
    val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM media WHERE is_private != 0")
    try {
        // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
        // if the media table lacks any listed column, so renaming a column breaks this reader at
        // its first call.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
        val _columnIndexOfParentPath: Int = getColumnIndexOrThrow(_stmt, "parent_path")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
        val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deleted_ts")
        val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "is_private")
        val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folder_id")
        val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(_stmt, "parentKey")
        val _columnIndexOfStoryRetrieveStatus: Int = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "lngValue")
        val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(_stmt, "hasLocation")
        val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(_stmt, "has_address")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latValue")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "addressCity")
        val _columnIndexOfAddressCityId: Int = getColumnIndexOrThrow(_stmt, "addressCityId")
        val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
        val _columnIndexOfIsViewedAfterUnlock: Int = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
        val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
        val _columnIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
        val _columnIndexOfSeenTime: Int = getColumnIndexOrThrow(_stmt, "seen_time")
        val _result: MutableList<Medium> = ArrayList()
        // Each step() that returns true makes one row current; the loop ends when step() returns
        // false after the last row, and no match leaves an empty list.
        while (_stmt.step()) {
            val _item: Medium
            // Only id, folder_id and parentKey are checked for NULL and kept nullable; every other
            // column is read straight into a non-null value.
            val _tmpId: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
            } else {
                _tmpId = _stmt.getLong(_columnIndexOfId)
            }
            val _tmpFilename: String = _stmt.getText(_columnIndexOfFilename)
            val _tmpFullPath: String = _stmt.getText(_columnIndexOfFullPath)
            val _tmpParentPath: String = _stmt.getText(_columnIndexOfParentPath)
            val _tmpLastModified: Long = _stmt.getLong(_columnIndexOfLastModified)
            val _tmpDateTaken: Long = _stmt.getLong(_columnIndexOfDateTaken)
            val _tmpSize: Long = _stmt.getLong(_columnIndexOfSize)
            val _tmpType: Int = (_stmt.getLong(_columnIndexOfType)).toInt()
            val _tmpVideoDuration: Int = (_stmt.getLong(_columnIndexOfVideoDuration)).toInt()
            val _tmpIsFavorite: Boolean
            val _tmp: Int = (_stmt.getLong(_columnIndexOfIsFavorite)).toInt()
            // Flags stored as integers map to true for any nonzero value, so 2 reads as true just
            // as 1 does.
            _tmpIsFavorite = _tmp != 0
            val _tmpDeletedTs: Long = _stmt.getLong(_columnIndexOfDeletedTs)
            val _tmpIsPrivate: Boolean
            val _tmp_1: Int = (_stmt.getLong(_columnIndexOfIsPrivate)).toInt()
            _tmpIsPrivate = _tmp_1 != 0
            val _tmpOriginalFullPath: String = _stmt.getText(_columnIndexOfOriginalFullPath)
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
                _tmpParentKey = (_stmt.getLong(_columnIndexOfParentKey)).toInt()
            }
            val _tmpStoryRetrieveStatus: Int = (_stmt.getLong(_columnIndexOfStoryRetrieveStatus)).toInt()
            val _tmpTypeName: String = _stmt.getText(_columnIndexOfTypeName)
            // Coordinates are read as Double and narrowed to Float, which keeps about seven
            // significant digits.
            val _tmpLongitude: Float = (_stmt.getDouble(_columnIndexOfLongitude)).toFloat()
            val _tmpHasLocation: Int = (_stmt.getLong(_columnIndexOfHasLocation)).toInt()
            val _tmpHasAddress: Int = (_stmt.getLong(_columnIndexOfHasAddress)).toInt()
            val _tmpLatitude: Float = (_stmt.getDouble(_columnIndexOfLatitude)).toFloat()
            val _tmpAddressCity: String = _stmt.getText(_columnIndexOfAddressCity)
            val _tmpAddressCityId: Long = _stmt.getLong(_columnIndexOfAddressCityId)
            val _tmpUnlockTime: Long = _stmt.getLong(_columnIndexOfUnlockTime)
            val _tmpIsViewedAfterUnlock: Boolean
            val _tmp_2: Int = (_stmt.getLong(_columnIndexOfIsViewedAfterUnlock)).toInt()
            _tmpIsViewedAfterUnlock = _tmp_2 != 0
            val _tmpUnlockedFromPrivate: Boolean
            val _tmp_3: Int = (_stmt.getLong(_columnIndexOfUnlockedFromPrivate)).toInt()
            _tmpUnlockedFromPrivate = _tmp_3 != 0
            val _tmpRecoveryAbnormal: Boolean
            val _tmp_4: Int = (_stmt.getLong(_columnIndexOfRecoveryAbnormal)).toInt()
            _tmpRecoveryAbnormal = _tmp_4 != 0
            val _tmpSeenTime: Long = _stmt.getLong(_columnIndexOfSeenTime)
            // Arguments are positional and must follow the Medium constructor order exactly; two
            // Long or two Boolean values swapped here would still compile.
            _item =
                Medium(
                    _tmpId,
                    _tmpFilename,
                    _tmpFullPath,
                    _tmpParentPath,
                    _tmpLastModified,
                    _tmpDateTaken,
                    _tmpSize,
                    _tmpType,
                    _tmpVideoDuration,
                    _tmpIsFavorite,
                    _tmpDeletedTs,
                    _tmpIsPrivate,
                    _tmpOriginalFullPath,
                    _tmpFolderId,
                    _tmpParentKey,
                    _tmpStoryRetrieveStatus,
                    _tmpTypeName,
                    _tmpLongitude,
                    _tmpHasLocation,
                    _tmpHasAddress,
                    _tmpLatitude,
                    _tmpAddressCity,
                    _tmpAddressCityId,
                    _tmpUnlockTime,
                    _tmpIsViewedAfterUnlock,
                    _tmpUnlockedFromPrivate,
                    _tmpRecoveryAbnormal,
                    _tmpSeenTime,
                )
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Counts private, untrashed media flagged recoveryAbnormal whose folder_id names an existing
 * private_folders row; a NULL folder_id never passes the IN test.
 */
fun countAbnormalRecoveryMedia(connection: SQLiteConnection): Int {
    val _stmt: SQLiteStatement =
        connection.prepare("SELECT COUNT(*) FROM media WHERE is_private != 0 AND deleted_ts = 0 AND recoveryAbnormal = 1 AND folder_id IN (SELECT id FROM private_folders)")
    try {
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, giving 0; the else branch covers a
        // statement that yields no row.
        if (_stmt.step()) {
            _result = (_stmt.getLong(0)).toInt()
        } else {
            _result = 0
        }
        return _result
    } finally {
        _stmt.close()
    }
}

/**
 * Lists media that are non-private, untrashed and of type 2, whose size reaches the bound
 * threshold, with the newest last_modified first.
 */
fun queryLargeVideos(connection: SQLiteConnection): List<Medium> {
    val _stmt: SQLiteStatement =
        connection.prepare("SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND type = 2 AND size >= ? ORDER BY last_modified DESC")
    try {
        // 50 MB
        _stmt.bindLong(1, 52428800L)
        // Same by-name column lookup and row mapping as queryPrivateMedia.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "filename")
        val _columnIndexOfFullPath: Int = getColumnIndexOrThrow(_stmt, "full_path")
        val _columnIndexOfParentPath: Int = getColumnIndexOrThrow(_stmt, "parent_path")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "last_modified")
        val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVideoDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
        val _columnIndexOfDeletedTs: Int = getColumnIndexOrThrow(_stmt, "deleted_ts")
        val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "is_private")
        val _columnIndexOfOriginalFullPath: Int = getColumnIndexOrThrow(_stmt, "original_full_path")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folder_id")
        val _columnIndexOfParentKey: Int = getColumnIndexOrThrow(_stmt, "parentKey")
        val _columnIndexOfStoryRetrieveStatus: Int = getColumnIndexOrThrow(_stmt, "storyRetrieveStatus")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "lngValue")
        val _columnIndexOfHasLocation: Int = getColumnIndexOrThrow(_stmt, "hasLocation")
        val _columnIndexOfHasAddress: Int = getColumnIndexOrThrow(_stmt, "has_address")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latValue")
        val _columnIndexOfAddressCity: Int = getColumnIndexOrThrow(_stmt, "addressCity")
        val _columnIndexOfAddressCityId: Int = getColumnIndexOrThrow(_stmt, "addressCityId")
        val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
        val _columnIndexOfIsViewedAfterUnlock: Int = getColumnIndexOrThrow(_stmt, "isViewedAfterUnlock")
        val _columnIndexOfUnlockedFromPrivate: Int = getColumnIndexOrThrow(_stmt, "unlockedFromPrivate")
        val _columnIndexOfRecoveryAbnormal: Int = getColumnIndexOrThrow(_stmt, "recoveryAbnormal")
        val _columnIndexOfSeenTime: Int = getColumnIndexOrThrow(_stmt, "seen_time")
        val _result: MutableList<Medium> = ArrayList()
        while (_stmt.step()) {
            val _item: Medium
            val _tmpId: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
            } else {
                _tmpId = _stmt.getLong(_columnIndexOfId)
            }
            val _tmpFilename: String = _stmt.getText(_columnIndexOfFilename)
            val _tmpFullPath: String = _stmt.getText(_columnIndexOfFullPath)
            val _tmpParentPath: String = _stmt.getText(_columnIndexOfParentPath)
            val _tmpLastModified: Long = _stmt.getLong(_columnIndexOfLastModified)
            val _tmpDateTaken: Long = _stmt.getLong(_columnIndexOfDateTaken)
            val _tmpSize: Long = _stmt.getLong(_columnIndexOfSize)
            val _tmpType: Int = (_stmt.getLong(_columnIndexOfType)).toInt()
            val _tmpVideoDuration: Int = (_stmt.getLong(_columnIndexOfVideoDuration)).toInt()
            val _tmpIsFavorite: Boolean
            val _tmp: Int = (_stmt.getLong(_columnIndexOfIsFavorite)).toInt()
            _tmpIsFavorite = _tmp != 0
            val _tmpDeletedTs: Long = _stmt.getLong(_columnIndexOfDeletedTs)
            val _tmpIsPrivate: Boolean
            val _tmp_1: Int = (_stmt.getLong(_columnIndexOfIsPrivate)).toInt()
            _tmpIsPrivate = _tmp_1 != 0
            val _tmpOriginalFullPath: String = _stmt.getText(_columnIndexOfOriginalFullPath)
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
                _tmpParentKey = (_stmt.getLong(_columnIndexOfParentKey)).toInt()
            }
            val _tmpStoryRetrieveStatus: Int = (_stmt.getLong(_columnIndexOfStoryRetrieveStatus)).toInt()
            val _tmpTypeName: String = _stmt.getText(_columnIndexOfTypeName)
            val _tmpLongitude: Float = (_stmt.getDouble(_columnIndexOfLongitude)).toFloat()
            val _tmpHasLocation: Int = (_stmt.getLong(_columnIndexOfHasLocation)).toInt()
            val _tmpHasAddress: Int = (_stmt.getLong(_columnIndexOfHasAddress)).toInt()
            val _tmpLatitude: Float = (_stmt.getDouble(_columnIndexOfLatitude)).toFloat()
            val _tmpAddressCity: String = _stmt.getText(_columnIndexOfAddressCity)
            val _tmpAddressCityId: Long = _stmt.getLong(_columnIndexOfAddressCityId)
            val _tmpUnlockTime: Long = _stmt.getLong(_columnIndexOfUnlockTime)
            val _tmpIsViewedAfterUnlock: Boolean
            val _tmp_2: Int = (_stmt.getLong(_columnIndexOfIsViewedAfterUnlock)).toInt()
            _tmpIsViewedAfterUnlock = _tmp_2 != 0
            val _tmpUnlockedFromPrivate: Boolean
            val _tmp_3: Int = (_stmt.getLong(_columnIndexOfUnlockedFromPrivate)).toInt()
            _tmpUnlockedFromPrivate = _tmp_3 != 0
            val _tmpRecoveryAbnormal: Boolean
            val _tmp_4: Int = (_stmt.getLong(_columnIndexOfRecoveryAbnormal)).toInt()
            _tmpRecoveryAbnormal = _tmp_4 != 0
            val _tmpSeenTime: Long = _stmt.getLong(_columnIndexOfSeenTime)
            _item =
                Medium(
                    _tmpId,
                    _tmpFilename,
                    _tmpFullPath,
                    _tmpParentPath,
                    _tmpLastModified,
                    _tmpDateTaken,
                    _tmpSize,
                    _tmpType,
                    _tmpVideoDuration,
                    _tmpIsFavorite,
                    _tmpDeletedTs,
                    _tmpIsPrivate,
                    _tmpOriginalFullPath,
                    _tmpFolderId,
                    _tmpParentKey,
                    _tmpStoryRetrieveStatus,
                    _tmpTypeName,
                    _tmpLongitude,
                    _tmpHasLocation,
                    _tmpHasAddress,
                    _tmpLatitude,
                    _tmpAddressCity,
                    _tmpAddressCityId,
                    _tmpUnlockTime,
                    _tmpIsViewedAfterUnlock,
                    _tmpUnlockedFromPrivate,
                    _tmpRecoveryAbnormal,
                    _tmpSeenTime,
                )
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}

fun ignoreIntResult(param: Int) = Unit

/**
 * Collects column 0 of each remaining row as an Int, so duplicates collapse and toInt() truncates
 * a value beyond the Int range. The caller keeps ownership of the statement, which is neither
 * reset nor closed here.
 */
fun readIntSet(param: SQLiteStatement): Set<Int> = buildSet {
    while (param.step()) {
        val _item: Int
        _item = (param.getLong(0)).toInt()
        add(_item)
    }
}

/**
 * True only for ImageSticker instances, including its subclasses.
 */
fun isStickerView(param: View): Boolean = param is ImageSticker

fun applyCountdownTimerSemantics(semantics: SemanticsPropertyReceiver) {
    // Sets the same string as both the accessibility description and the test tag, so UI tests and
    // screen readers see one identifier.
    semantics.contentDescription = "rewarded_countdown_timer"
    semantics.testTag = "rewarded_countdown_timer"
}

fun mapRenderError(error: c_2) = o.a.a(error)

fun ignoreIntValue(param: Int) = Unit

fun trackDeepCleanDetail(param: String) {
    // The parameter is appended without a separator: '_photo' gives 'deep_clean_detail_photo'.
    val value = "deep_clean_detail$param"
    AppHolder.app
    // The built value is passed twice, as the fourth and as the fifth argument.
    Analytics.logAction("deep_clean", "action", value, "SendGA: deep_clean -> ", value)
}

/**
 * Ignores its argument and always returns '?', so mapping n strings gives n '?' strings.
 */
fun toPlaceholder(param: String): String = "?"

fun trackVideoEditQuit(discard: Boolean) {
    // true logs 'discard' and false logs 'cancel', under the event name video_edit_quit_click.
    VideoEditTrack.track("video_edit_quit_click", if (discard) "discard" else "cancel")
}

/** The path in its normal form (PathUtils.forPath exists nowhere; no caller builds this kind). */
fun mapPath(path: String) = PathUtils.normalize(path)

fun ignoreConnection(param: HttpsURLConnection) = Unit

fun mapCode(param: Int) = f6.a(param)

fun parseSettings(rootObject: JSONObject) = gi.a(rootObject)

fun ignoreBooleanResult(result: Boolean) = Unit

fun logOperationError(exception: Exception) {
    // String concatenation turns a null message into the text 'null' rather than failing.
    DebugLog.logMessage("toast operation_error: " + exception.message)
}

/**
 * Unwraps the case-insensitive key to its original spelling and keeps the value, so the result no
 * longer compares keys ignoring case.
 */
fun toPlainEntry(param: Map.Entry<CaseInsensitiveKey, Any?>) = MapEntry(param.key.original, param.value)
