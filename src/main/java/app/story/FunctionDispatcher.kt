/*
 * Wraps many unrelated one-argument functions behind one FilterPredicate type, with the integer id
 * fixed at construction choosing which branch runs. Branches 2 to 7 run fixed SQL against a
 * connection passed as the argument. They map each result row into Medium, PrivateFolder or
 * SeasonGroup objects, or an Int count. The other branches cast the argument and read a property,
 * test its type, set Compose semantics labels or forward it to a static call, returning that
 * result or Unit. The id is the only state, so a caller must pair each id with the argument type
 * its branch casts to.
 */
package app.story

import app.gallery.model.PrivateFolder
import app.imageeditor.view.ImageLayerView
import app.imageeditor.view.TextStickerView
import app.story6.StoryHelper
import app.timegroup.SeasonGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.inmobi.media.Rf_2
import com.inmobi.media.Yg
import com.inmobi.media.Zg_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import com.bramerel.edit.EditorActivity
import crash.CrashReporter
import app.erase.EraserStickerView
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity
import java.lang.ref.WeakReference
import me.selnotec.imaging.view.ColorView
import androidx.sqlite.SQLiteConnection as SqlConnection
import android.view.View

// Shared function object; the id picks which body runs.
class FunctionDispatcher(val id: Int) : FilterPredicate {
    /**
     * The id fixed at construction picks the branch. Each branch casts p1 to the type it needs, so
     * the wrong argument type throws ClassCastException. Ids 0 to 21 have their own branch, and
     * every other value, negatives included, takes the else branch. Id 1 (a storyitem.StoryItem
     * group key; StoryItem exists nowhere and nothing builds id 1) is left out. Branches 2 to 7 each open and
     * close their own statement on the SqlConnection passed in.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        // Returns what StoryHelper.monthsSince computes from the item's createTime. MoveFilter
        // hands an id-0 instance to StoryHelper.buildGroupedStory as its per-item function, so any
        // argument there that is not a StoryContent throws on this cast.
        0 -> StoryHelper.monthsSince((p1 as StoryContent).createTime)
        2 ->
            {
                // Only rows whose deleted_ts is exactly 0 and whose is_favorite equals 1 match.
                // SELECT * brings every column of the table into the result.
                val _sql = "SELECT * FROM media WHERE deleted_ts = 0 AND is_favorite = 1"
                // The statement is owned by this branch: it is created here and closed in the
                // finally below, while the connection stays open for the caller.
                val _statement = (p1 as SqlConnection).prepare(_sql)
                try {
                    // Every column index is resolved by name once, before any row is stepped.
                    // getColumnIndexOrThrow throws if a name is absent from the result, so a
                    // schema lacking one of these columns fails before the list is built, and the
                    // finally still closes the statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_statement, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_statement, "full_path")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_statement, "parent_path")
                    val _columnIndexOfModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _columnIndexOfTakenAt = getColumnIndexOrThrow(_statement, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_statement, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_statement, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_statement, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_statement, "is_private")
                    val _columnIndexOfOriginalPath = getColumnIndexOrThrow(_statement, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_statement, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_statement, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus =
                        getColumnIndexOrThrow(_statement, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_statement, "typeName")
                    val _columnIndexOfLng = getColumnIndexOrThrow(_statement, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_statement, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_statement, "has_address")
                    val _columnIndexOfLat = getColumnIndexOrThrow(_statement, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_statement, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_statement, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_statement, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock =
                        getColumnIndexOrThrow(_statement, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(
                        _statement,
                        "unlockedFromPrivate"
                    )
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(
                        _statement,
                        "recoveryAbnormal"
                    )
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_statement, "seen_time")
                    // Starts empty, so a query with no matching rows returns an empty list rather
                    // than null.
                    val _result = mutableListOf<Medium>()
                    // step() advances one row and returns false after the last, so each matching
                    // row yields exactly one Medium. There is no ORDER BY here, so rows come in
                    // whatever order SQLite produces.
                    while (_statement.step()) {
                        val _item: Medium
                        // id, folder_id and parentKey are the only columns tested with isNull
                        // before reading; they map to nullable Kotlin types, and every other
                        // column is read straight into a non-null value.
                        val _tmpId: Long?
                        if (_statement.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _statement.getLong(_columnIndexOfId)
                        }
                        val _tmpFileName: String
                        // Text columns go directly into non-null String fields of Medium.
                        _tmpFileName = _statement.getText(_columnIndexOfFileName)
                        val _tmpFullPath: String
                        _tmpFullPath = _statement.getText(_columnIndexOfFullPath)
                        val _tmpPath: String
                        _tmpPath = _statement.getText(_columnIndexOfPath)
                        val _tmpModified: Long
                        _tmpModified = _statement.getLong(_columnIndexOfModified)
                        val _tmpTakenAt: Long
                        _tmpTakenAt = _statement.getLong(_columnIndexOfTakenAt)
                        val _tmpSize: Long
                        _tmpSize = _statement.getLong(_columnIndexOfSize)
                        val _tmpType: Int
                        // The stored 64-bit integer is narrowed with toInt, which keeps only the
                        // low 32 bits of a value outside the Int range.
                        _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                        val _tmpVideoDuration: Int
                        // video_duration is narrowed to Int in the same way as type.
                        _tmpVideoDuration = _statement.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        // Boolean columns are stored as integers: 0 gives false and any other
                        // value gives true, so both 1 and 2 read as true.
                        _tmp = _statement.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        // Always 0 in this branch, because the WHERE clause requires it.
                        _tmpDeletedTs = _statement.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _statement.getLong(_columnIndexOfIsPrivate).toInt()
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalPath: String
                        _tmpOriginalPath = _statement.getText(_columnIndexOfOriginalPath)
                        val _tmpFolderId: Long?
                        if (_statement.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _statement.getLong(_columnIndexOfFolderId)
                        }
                        val _tmpParentKey: Int?
                        if (_statement.isNull(_columnIndexOfParentKey)) {
                            _tmpParentKey = null
                        } else {
                            // The narrowing runs only after the null check, so a NULL parentKey
                            // stays null instead of turning into 0.
                            _tmpParentKey = _statement.getLong(_columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus =
                            _statement.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = _statement.getText(_columnIndexOfTypeName)
                        val _tmpLng: Float
                        // Coordinates are read as Double and narrowed to Float, keeping roughly
                        // seven significant digits.
                        _tmpLng = _statement.getDouble(_columnIndexOfLng).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = _statement.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _statement.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLat: Float
                        _tmpLat = _statement.getDouble(_columnIndexOfLat).toFloat()
                        val _tmpAddressCity: String
                        _tmpAddressCity = _statement.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _statement.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _statement.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _statement.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _statement.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _statement.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = _statement.getLong(_columnIndexOfSeenTime)
                        // Arguments are positional, so their order must match Medium's constructor
                        // exactly. Adding or reordering a column means changing the index lookups,
                        // the reads and this call together.
                        _item = Medium(
                            _tmpId,
                            _tmpFileName,
                            _tmpFullPath,
                            _tmpPath,
                            _tmpModified,
                            _tmpTakenAt,
                            _tmpSize,
                            _tmpType,
                            _tmpVideoDuration,
                            _tmpIsFavorite,
                            _tmpDeletedTs,
                            _tmpIsPrivate,
                            _tmpOriginalPath,
                            _tmpFolderId,
                            _tmpParentKey,
                            _tmpStoryRetrieveStatus,
                            _tmpTypeName,
                            _tmpLng,
                            _tmpHasLocation,
                            _tmpHasAddress,
                            _tmpLat,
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
                    // The filled list is the value of this branch and therefore what invoke
                    // returns.
                    _result
                } finally {
                    // Runs after a normal return and after any exception, including one from a
                    // missing column.
                    _statement.close()
                }
            }

        3 ->
            {
                // Keeps non-deleted, non-private rows of type 1 whose full_path contains
                // "screenshot" in any letter case, newest last_modified first. For example, a path
                // with a "Screenshots" folder in it matches.
                val _sql = "SELECT * FROM media WHERE deleted_ts = 0 AND is_private = 0 AND type = 1 AND LOWER(full_path) like '%screenshot%' COLLATE NOCASE ORDER BY last_modified DESC"
                // As in the favorites branch, the statement is local to this branch and closed in
                // its finally.
                val _statement = (p1 as SqlConnection).prepare(_sql)
                try {
                    // Uses the same by-name lookups as the favorites branch, so a missing column
                    // throws before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_statement, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_statement, "full_path")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_statement, "parent_path")
                    val _columnIndexOfModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _columnIndexOfTakenAt = getColumnIndexOrThrow(_statement, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_statement, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_statement, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_statement, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_statement, "is_private")
                    val _columnIndexOfOriginalPath = getColumnIndexOrThrow(_statement, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_statement, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_statement, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus =
                        getColumnIndexOrThrow(_statement, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_statement, "typeName")
                    val _columnIndexOfLng = getColumnIndexOrThrow(_statement, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_statement, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_statement, "has_address")
                    val _columnIndexOfLat = getColumnIndexOrThrow(_statement, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_statement, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_statement, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_statement, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock =
                        getColumnIndexOrThrow(_statement, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(
                        _statement,
                        "unlockedFromPrivate"
                    )
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(
                        _statement,
                        "recoveryAbnormal"
                    )
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_statement, "seen_time")
                    // Stays empty when no screenshot rows match.
                    val _result = mutableListOf<Medium>()
                    // Rows arrive already sorted by the SQL ORDER BY, and appending keeps that
                    // order in the returned list.
                    while (_statement.step()) {
                        val _item: Medium
                        val _tmpId: Long?
                        if (_statement.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _statement.getLong(_columnIndexOfId)
                        }
                        val _tmpFileName: String
                        _tmpFileName = _statement.getText(_columnIndexOfFileName)
                        val _tmpFullPath: String
                        _tmpFullPath = _statement.getText(_columnIndexOfFullPath)
                        val _tmpPath: String
                        _tmpPath = _statement.getText(_columnIndexOfPath)
                        val _tmpModified: Long
                        _tmpModified = _statement.getLong(_columnIndexOfModified)
                        val _tmpTakenAt: Long
                        _tmpTakenAt = _statement.getLong(_columnIndexOfTakenAt)
                        val _tmpSize: Long
                        _tmpSize = _statement.getLong(_columnIndexOfSize)
                        val _tmpType: Int
                        // Always 1 here, since the query filters on type = 1.
                        _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = _statement.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        _tmp = _statement.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        _tmpDeletedTs = _statement.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _statement.getLong(_columnIndexOfIsPrivate).toInt()
                        // The query already requires is_private = 0, so every Medium built here
                        // carries false.
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalPath: String
                        _tmpOriginalPath = _statement.getText(_columnIndexOfOriginalPath)
                        val _tmpFolderId: Long?
                        if (_statement.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _statement.getLong(_columnIndexOfFolderId)
                        }
                        val _tmpParentKey: Int?
                        if (_statement.isNull(_columnIndexOfParentKey)) {
                            _tmpParentKey = null
                        } else {
                            _tmpParentKey = _statement.getLong(_columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus =
                            _statement.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = _statement.getText(_columnIndexOfTypeName)
                        val _tmpLng: Float
                        _tmpLng = _statement.getDouble(_columnIndexOfLng).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = _statement.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _statement.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLat: Float
                        _tmpLat = _statement.getDouble(_columnIndexOfLat).toFloat()
                        val _tmpAddressCity: String
                        _tmpAddressCity = _statement.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _statement.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _statement.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _statement.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _statement.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _statement.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = _statement.getLong(_columnIndexOfSeenTime)
                        // Built with the same positional order as the favorites branch; the three
                        // Medium mappings must change together.
                        _item = Medium(
                            _tmpId,
                            _tmpFileName,
                            _tmpFullPath,
                            _tmpPath,
                            _tmpModified,
                            _tmpTakenAt,
                            _tmpSize,
                            _tmpType,
                            _tmpVideoDuration,
                            _tmpIsFavorite,
                            _tmpDeletedTs,
                            _tmpIsPrivate,
                            _tmpOriginalPath,
                            _tmpFolderId,
                            _tmpParentKey,
                            _tmpStoryRetrieveStatus,
                            _tmpTypeName,
                            _tmpLng,
                            _tmpHasLocation,
                            _tmpHasAddress,
                            _tmpLat,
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
                    // The sorted list is returned as the result of invoke.
                    _result
                } finally {
                    // Closes the statement on both the normal and the exceptional path.
                    _statement.close()
                }
            }

        4 ->
            {
                // Counts every row with a nonzero is_private. There is no deleted_ts condition, so
                // soft-deleted private rows are counted too.
                val _sql = "SELECT COUNT(*) FROM media WHERE is_private != 0"
                val _statement = (p1 as SqlConnection).prepare(_sql)
                try {
                    val _result: Int
                    // COUNT(*) without GROUP BY returns one row even for an empty table, so step()
                    // normally succeeds and reads 0 in that case. The else branch only covers a
                    // statement that yields no row at all.
                    if (_statement.step()) {
                        val _tmp: Int
                        // Column 0 is the only column in this result; the Long count is narrowed
                        // to Int.
                        _tmp = _statement.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    // The statement is closed even if reading the count throws.
                    _statement.close()
                }
            }

        5 ->
            {
                // date_taken is taken as milliseconds, divided by 1000 into seconds and converted
                // to local time. Its zero-padded 'MM-DD' text is then compared as a string, which
                // follows calendar order, so '10-05' falls inside the '09-21' to '12-20' range and
                // '12-21' falls outside. Matching rows are grouped per year into a label made of
                // the year plus "-Autumn", with a row count for each. Rows must also be
                // non-private, non-deleted, have storyRetrieveStatus 1 and be of type 1 or 8.
                val _sql =
                    "SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Autumn' AS season_group, COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') BETWEEN '09-21' AND '12-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) AND deleted_ts=0 GROUP BY season_group"
                val _statement = (p1 as SqlConnection).prepare(_sql)
                try {
                    // Holds one SeasonGroup per year that has matching rows; no matches gives an
                    // empty list.
                    val _result = mutableListOf<SeasonGroup>()
                    while (_statement.step()) {
                        val _item: SeasonGroup
                        val _tmpSeasonGroup: String
                        // Read by position: column 0 is the season_group label and column 1 the
                        // count, following the SELECT order.
                        _tmpSeasonGroup = _statement.getText(0)
                        val _tmpNum: Int
                        _tmpNum = _statement.getLong(1).toInt()
                        // The constructor takes the count first and the label second, the reverse
                        // of the column order.
                        _item = SeasonGroup(_tmpNum, _tmpSeasonGroup)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closes the statement whether the grouping succeeds or throws.
                    _statement.close()
                }
            }

        6 ->
            {
                // Returns private rows that are not soft-deleted. The count branch, by contrast,
                // also counts deleted private rows.
                val _sql = "SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0"
                val _statement = (p1 as SqlConnection).prepare(_sql)
                try {
                    // Same column set and lookups as the other two Medium branches; the row
                    // mapping below is identical to theirs.
                    val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_statement, "filename")
                    val _columnIndexOfFullPath = getColumnIndexOrThrow(_statement, "full_path")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_statement, "parent_path")
                    val _columnIndexOfModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _columnIndexOfTakenAt = getColumnIndexOrThrow(_statement, "date_taken")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                    val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _columnIndexOfVideoDuration = getColumnIndexOrThrow(_statement, "video_duration")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_statement, "is_favorite")
                    val _columnIndexOfDeletedTs = getColumnIndexOrThrow(_statement, "deleted_ts")
                    val _columnIndexOfIsPrivate = getColumnIndexOrThrow(_statement, "is_private")
                    val _columnIndexOfOriginalPath = getColumnIndexOrThrow(_statement, "original_full_path")
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_statement, "folder_id")
                    val _columnIndexOfParentKey = getColumnIndexOrThrow(_statement, "parentKey")
                    val _columnIndexOfStoryRetrieveStatus =
                        getColumnIndexOrThrow(_statement, "storyRetrieveStatus")
                    val _columnIndexOfTypeName = getColumnIndexOrThrow(_statement, "typeName")
                    val _columnIndexOfLng = getColumnIndexOrThrow(_statement, "lngValue")
                    val _columnIndexOfHasLocation = getColumnIndexOrThrow(_statement, "hasLocation")
                    val _columnIndexOfHasAddress = getColumnIndexOrThrow(_statement, "has_address")
                    val _columnIndexOfLat = getColumnIndexOrThrow(_statement, "latValue")
                    val _columnIndexOfAddressCity = getColumnIndexOrThrow(_statement, "addressCity")
                    val _columnIndexOfAddressCityId = getColumnIndexOrThrow(_statement, "addressCityId")
                    val _columnIndexOfUnlockTime = getColumnIndexOrThrow(_statement, "unlockTime")
                    val _columnIndexOfIsViewedAfterUnlock =
                        getColumnIndexOrThrow(_statement, "isViewedAfterUnlock")
                    val _columnIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(
                        _statement,
                        "unlockedFromPrivate"
                    )
                    val _columnIndexOfRecoveryAbnormal = getColumnIndexOrThrow(
                        _statement,
                        "recoveryAbnormal"
                    )
                    val _columnIndexOfSeenTime = getColumnIndexOrThrow(_statement, "seen_time")
                    // An empty list comes back when no private media exist.
                    val _result = mutableListOf<Medium>()
                    while (_statement.step()) {
                        val _item: Medium
                        val _tmpId: Long?
                        if (_statement.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _statement.getLong(_columnIndexOfId)
                        }
                        val _tmpFileName: String
                        _tmpFileName = _statement.getText(_columnIndexOfFileName)
                        val _tmpFullPath: String
                        _tmpFullPath = _statement.getText(_columnIndexOfFullPath)
                        val _tmpPath: String
                        _tmpPath = _statement.getText(_columnIndexOfPath)
                        val _tmpModified: Long
                        _tmpModified = _statement.getLong(_columnIndexOfModified)
                        val _tmpTakenAt: Long
                        _tmpTakenAt = _statement.getLong(_columnIndexOfTakenAt)
                        val _tmpSize: Long
                        _tmpSize = _statement.getLong(_columnIndexOfSize)
                        val _tmpType: Int
                        _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                        val _tmpVideoDuration: Int
                        _tmpVideoDuration = _statement.getLong(_columnIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean
                        val _tmp: Int
                        _tmp = _statement.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpIsFavorite = _tmp != 0
                        val _tmpDeletedTs: Long
                        // Always 0 here, because the WHERE clause requires deleted_ts = 0.
                        _tmpDeletedTs = _statement.getLong(_columnIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _statement.getLong(_columnIndexOfIsPrivate).toInt()
                        // Always true in this branch, since the query requires a nonzero
                        // is_private.
                        _tmpIsPrivate = _tmp_1 != 0
                        val _tmpOriginalPath: String
                        _tmpOriginalPath = _statement.getText(_columnIndexOfOriginalPath)
                        val _tmpFolderId: Long?
                        if (_statement.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _statement.getLong(_columnIndexOfFolderId)
                        }
                        val _tmpParentKey: Int?
                        if (_statement.isNull(_columnIndexOfParentKey)) {
                            _tmpParentKey = null
                        } else {
                            _tmpParentKey = _statement.getLong(_columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        _tmpStoryRetrieveStatus =
                            _statement.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String
                        _tmpTypeName = _statement.getText(_columnIndexOfTypeName)
                        val _tmpLng: Float
                        _tmpLng = _statement.getDouble(_columnIndexOfLng).toFloat()
                        val _tmpHasLocation: Int
                        _tmpHasLocation = _statement.getLong(_columnIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int
                        _tmpHasAddress = _statement.getLong(_columnIndexOfHasAddress).toInt()
                        val _tmpLat: Float
                        _tmpLat = _statement.getDouble(_columnIndexOfLat).toFloat()
                        val _tmpAddressCity: String
                        _tmpAddressCity = _statement.getText(_columnIndexOfAddressCity)
                        val _tmpAddressCityId: Long
                        _tmpAddressCityId = _statement.getLong(_columnIndexOfAddressCityId)
                        val _tmpUnlockTime: Long
                        _tmpUnlockTime = _statement.getLong(_columnIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _statement.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                        _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        val _tmpUnlockedFromPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _statement.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                        _tmpUnlockedFromPrivate = _tmp_3 != 0
                        val _tmpRecoveryAbnormal: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _statement.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                        _tmpRecoveryAbnormal = _tmp_4 != 0
                        val _tmpSeenTime: Long
                        _tmpSeenTime = _statement.getLong(_columnIndexOfSeenTime)
                        // The same positional order applies as in the other Medium branches.
                        _item = Medium(
                            _tmpId,
                            _tmpFileName,
                            _tmpFullPath,
                            _tmpPath,
                            _tmpModified,
                            _tmpTakenAt,
                            _tmpSize,
                            _tmpType,
                            _tmpVideoDuration,
                            _tmpIsFavorite,
                            _tmpDeletedTs,
                            _tmpIsPrivate,
                            _tmpOriginalPath,
                            _tmpFolderId,
                            _tmpParentKey,
                            _tmpStoryRetrieveStatus,
                            _tmpTypeName,
                            _tmpLng,
                            _tmpHasLocation,
                            _tmpHasAddress,
                            _tmpLat,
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
                    // Returned in SQLite's row order, because this query has no ORDER BY.
                    _result
                } finally {
                    _statement.close()
                }
            }

        7 ->
            {
                // Lists every private folder, sorted ascending by sort_value compared without
                // regard to letter case.
                val _sql = "SELECT * FROM private_folders ORDER BY sort_value COLLATE NOCASE ASC"
                val _statement = (p1 as SqlConnection).prepare(_sql)
                try {
                    // Only these seven columns are mapped; any other column returned by SELECT *
                    // is ignored.
                    val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfThumbnail = getColumnIndexOrThrow(_statement, "thumbnail")
                    val _columnIndexOfName = getColumnIndexOrThrow(_statement, "name")
                    val _columnIndexOfMediaCount = getColumnIndexOrThrow(_statement, "media_count")
                    val _columnIndexOfLastModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _columnIndexOfMediaType = getColumnIndexOrThrow(_statement, "media_types")
                    val _columnIndexOfSortValue = getColumnIndexOrThrow(_statement, "sort_value")
                    val _result = mutableListOf<PrivateFolder>()
                    while (_statement.step()) {
                        val _item: PrivateFolder
                        // A NULL id becomes null; every other folder column is read as non-null.
                        val _tmpId: Long?
                        if (_statement.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _statement.getLong(_columnIndexOfId)
                        }
                        val _tmpThumbnail: String
                        _tmpThumbnail = _statement.getText(_columnIndexOfThumbnail)
                        val _tmpName: String
                        _tmpName = _statement.getText(_columnIndexOfName)
                        val _tmpMediaCount: Int
                        // media_count is narrowed from Long to Int.
                        _tmpMediaCount = _statement.getLong(_columnIndexOfMediaCount).toInt()
                        val _tmpLastModified: Long
                        _tmpLastModified = _statement.getLong(_columnIndexOfLastModified)
                        val _tmpMediaType: Int
                        // The media_types column feeds the mediaType constructor parameter as an
                        // Int.
                        _tmpMediaType = _statement.getLong(_columnIndexOfMediaType).toInt()
                        val _tmpSortValue: String
                        _tmpSortValue = _statement.getText(_columnIndexOfSortValue)
                        // Positional arguments must follow PrivateFolder's constructor order.
                        _item =
                            PrivateFolder(
                                _tmpId,
                                _tmpThumbnail,
                                _tmpName,
                                _tmpMediaCount,
                                _tmpLastModified,
                                _tmpMediaType,
                                _tmpSortValue,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closes the statement on every path out of the branch.
                    _statement.close()
                }
            }

        8 -> {
            // The value of ColorView.DEFAULT_INT is discarded, and the branch always returns Unit.
            ColorView.DEFAULT_INT
            Unit
        }

        9 -> {
            // Returns true only when the argument is an EraserStickerView or a TextStickerView.
            // Null or any other object gives false, and nothing is cast here, so a wrong type
            // never throws in this branch.
            CompositeEditView.DEFAULT_ZERO
            (p1 is EraserStickerView) || (p1 is TextStickerView)
        }

        // Casts the argument to DrawingAction and returns the name of its style; null or another
        // type throws on the cast.
        10 -> {
            (p1 as DrawingAction).style.name
        }

        // Ignores the argument, logs a fixed debug message under the tag
        // "FullscreenWebviewActivity" and returns the result of the logger call.
        11 -> {
            FullscreenWebviewActivity.b
            MolocoLogger.debug(
                "FullscreenWebviewActivity",
                "Back press detected, but disabled",
            )
        }

        // Gives a Compose semantics receiver the same label as both content description and test
        // tag, so tests and accessibility see one name. The second line can use p1 directly
        // because the cast above smart-casts the parameter. The branch yields Unit.
        12 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "custom_countdown_timer_text"
            p1.testTag = "custom_countdown_timer_text"
        }

        // Works like the previous branch, but with the label "countdown_timer_text".
        13 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "countdown_timer_text"
            p1.testTag = "countdown_timer_text"
        }

        // Casts the argument to List<*>, so its element types go unchecked, then forwards it to
        // f_2.d and returns that result. The secondary constructor below always selects this
        // branch.
        14 -> {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f_2.d(p1 as List<*>)
        }

        15 -> {
            // Yields Unit whatever the argument is.
            EditorActivity.DEFAULT_INDEX
            Unit
        }

        // The cast throws for null or for anything that is not a View; a View gives true only if
        // it is an ImageLayerView.
        16 -> {
            (p1 as View) is ImageLayerView
        }

        // Returns the argument unchanged when it is a String; any other value, null included,
        // throws on the cast.
        17 -> {
            p1 as String
        }

        18 -> {
            // Yields Unit and ignores the argument.
            DebugActivity.DEFAULT_INDEX
            Unit
        }

        // The empty block yields Unit and ignores the argument.
        19 -> {
        }

        20 -> {
            // Passes the throwable to the CrashReporter singleton. A non-Throwable argument throws
            // ClassCastException here instead of being recorded.
            CrashReporter.getInstance().recordException(p1 as Throwable)
        }

        21 -> {
            // Forwards the argument, cast to WeakReference<*>, to Rf_2.a and returns that call's
            // result.
            Rf_2.a(p1 as WeakReference<*>)
        }

        else -> {
            // The cast is nullable, so null passes through to Yg.a, and only a non-null argument
            // of another type throws.
            Yg.a(p1 as Zg_2?)
        }
    }

    /**
     * Ignores the object passed in and builds an id-14 instance; the argument is not stored.
     */
    constructor(source: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f_2) : this(14)
}
