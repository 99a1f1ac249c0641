/*
 * Acts as a single one-argument function whose behaviour is picked by the integer given at
 * construction, so one class can stand in for many small lambdas. On each call, invoke switches on
 * that integer, casts the argument to the type that branch expects, and returns either a computed
 * value or Unit. Branches 2 through 6 take a database connection, run one fixed SQL query and copy
 * each result row into model objects (SizeMedium, Medium, Long or PrivateFolder), closing the
 * statement in a finally block. The remaining branches bind list-item views, set Compose
 * semantics, log an analytics event, load a thumbnail, or compute small values such as a boolean
 * test, a name or a text length. No state is shared between calls apart from the fixed selector,
 * so branches do not depend on any call order.
 */
package app.story

import app.list.ItemAdapter as BindingAdapter
import If.a_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.events.Analytics as EventLogger
import app.dispatch7.AppDatabases
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import app.gallery.model.SizeMedium
import app.holder.AppHolder
import palette.PaletteModel
import app.story6.StoryHelper
import app.text.TextToken
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import com.inmobi.media.I2_2
import com.inmobi.media.Mh
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollagePreviewBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.ArrayList
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.view.ColorView
import t2.*
import androidx.sqlite.SQLiteStatement as d_2
import androidx.sqlite.SQLiteConnection as b_2

/**
 * The selector is fixed for the life of the instance and read on every call, so a given instance
 * always takes the same branch. Because the class implements (Any?) -> Any?, it can be passed
 * anywhere a one-argument lambda of that shape is expected, and callers must cast the result back
 * themselves.
 */
class DefaultTouchCallback(val defaultArg: Int) : (Any?) -> Any? {


    /**
     * What d must be depends entirely on defaultArg. Each branch casts d with a plain `as`, so an
     * argument of the wrong type, or a null where a non-null type is expected, throws at the cast
     * before any work is done. Branches that exist only for side effects return Unit. Branch 17
     * skips the cast, and branch 13 returns d without casting it, so both accept any value.
     */
    override operator fun invoke(d: Any?): Any? {
        // Selectors 0 to 17 are matched exactly. Any other value, including a negative one, falls
        // to the else branch, which expects a TextToken.
        when (defaultArg) {
            0 -> {
                // After this cast, d is smart-cast to StoryContent for the rest of the branch. A
                // null d or a different type throws here.
                d as StoryContent

                // The value returned by StoryHelper.monthsSince for the content's creation time is
                // passed back unchanged, typed only as Any? to the caller.
                return StoryHelper.monthsSince(d.createTime)

            }
            1 -> {
                // The cast only enforces the argument type. Nothing else is done with d, and the
                // branch yields Unit.
                d as a_2
                return Unit
            }
            2 -> {
                // doReturn is a val assigned once, at the end of the try block. If anything inside
                // try throws, the finally block still runs and the exception propagates, so the
                // return below is reached only when mapping has fully succeeded.
                val doReturn: List<SizeMedium>
                // COUNT(*) alongside * with GROUP BY folder_id gives one row per folder of private
                // (is_private nonzero), not-deleted (deleted_ts = 0) media. SQLite fills the
                // non-aggregated columns from one row of each group, so the Medium built below is
                // one sample of that folder, not a chosen item. Example: three such rows with
                // folder_id 7 produce a single SizeMedium with count 3.
                val _statement =
                    (d as b_2).g1("SELECT COUNT(*) as count,* FROM media WHERE is_private != 0 AND deleted_ts = 0 group by folder_id")
                try {
                    // Every column index is looked up once, before the loop. getColumnIndexOrThrow
                    // throws if a name is missing from the result set, so renaming or dropping a
                    // media column makes this branch fail on its first call rather than partway
                    // through the rows.
                    val _cursorIndexOfCount = getColumnIndexOrThrow(_statement, "count")
                    val _cursorIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _cursorIndexOfFilename = getColumnIndexOrThrow(_statement, "filename")
                    val _cursorIndexOfFullPath = getColumnIndexOrThrow(_statement, "full_path")
                    val _cursorIndexOfParentPath = getColumnIndexOrThrow(_statement, "parent_path")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _cursorIndexOfDateTaken = getColumnIndexOrThrow(_statement, "date_taken")
                    val _cursorIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _cursorIndexOfVideoDuration = getColumnIndexOrThrow(_statement, "video_duration")
                    val _cursorIndexOfIsFavorite = getColumnIndexOrThrow(_statement, "is_favorite")
                    val _cursorIndexOfDeletedTs = getColumnIndexOrThrow(_statement, "deleted_ts")
                    val _cursorIndexOfIsPrivate = getColumnIndexOrThrow(_statement, "is_private")
                    val _cursorIndexOfOriginalFullPath = getColumnIndexOrThrow(_statement, "original_full_path")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_statement, "folder_id")
                    val _cursorIndexOfParentKey = getColumnIndexOrThrow(_statement, "parentKey")
                    val _cursorIndexOfStoryRetrieveStatus =
                        getColumnIndexOrThrow(_statement, "storyRetrieveStatus")
                    val _cursorIndexOfTypeName = getColumnIndexOrThrow(_statement, "typeName")
                    val _cursorIndexOfLngValue = getColumnIndexOrThrow(_statement, "lngValue")
                    val _cursorIndexOfHasLocation = getColumnIndexOrThrow(_statement, "hasLocation")
                    val _cursorIndexOfHasAddress = getColumnIndexOrThrow(_statement, "has_address")
                    val _cursorIndexOfLatValue = getColumnIndexOrThrow(_statement, "latValue")
                    val _cursorIndexOfAddressCity = getColumnIndexOrThrow(_statement, "addressCity")
                    val _cursorIndexOfAddressCityId = getColumnIndexOrThrow(_statement, "addressCityId")
                    val _cursorIndexOfUnlockTime = getColumnIndexOrThrow(_statement, "unlockTime")
                    val _cursorIndexOfIsViewedAfterUnlock =
                        getColumnIndexOrThrow(_statement, "isViewedAfterUnlock")
                    val _cursorIndexOfUnlockedFromPrivate =
                        getColumnIndexOrThrow(_statement, "unlockedFromPrivate")
                    val _cursorIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_statement, "recoveryAbnormal")
                    val _cursorIndexOfSeenTime = getColumnIndexOrThrow(_statement, "seen_time")
                    // The list starts empty, so a query that matches nothing returns an empty
                    // list, never null.
                    val _result: MutableList<SizeMedium> = ArrayList()
                    // Each pass of the loop builds exactly one SizeMedium from the current column
                    // values and appends it, keeping the order in which rows are delivered.
                    while (_statement.e1()) {
                        val _item: SizeMedium
                        val _tmpCount: Int
                        // The aggregate count is read as a Long and narrowed to Int to fit
                        // SizeMedium.count.
                        _tmpCount = _statement.getLong(_cursorIndexOfCount).toInt()
                        // Declared without an initializer. Each arm of the if below assigns it
                        // exactly once, which lets it stay a val.
                        val _tmpMedia: Medium?
                        // A row whose media columns are all null has no medium
                        if (_statement.isNull(_cursorIndexOfId) && _statement.isNull(
                                _cursorIndexOfFilename
                            ) && _statement.isNull(_cursorIndexOfFullPath) && _statement.isNull(
                                _cursorIndexOfParentPath
                            ) && _statement.isNull(_cursorIndexOfLastModified) && _statement.isNull(
                                _cursorIndexOfDateTaken
                            ) && _statement.isNull(_cursorIndexOfSize) && _statement.isNull(
                                _cursorIndexOfType
                            ) && _statement.isNull(_cursorIndexOfVideoDuration) && _statement.isNull(
                                _cursorIndexOfIsFavorite
                            ) && _statement.isNull(_cursorIndexOfDeletedTs) && _statement.isNull(
                                _cursorIndexOfIsPrivate
                            ) && _statement.isNull(_cursorIndexOfOriginalFullPath) && _statement.isNull(
                                _cursorIndexOfFolderId
                            ) && _statement.isNull(_cursorIndexOfParentKey) && _statement.isNull(
                                _cursorIndexOfStoryRetrieveStatus
                            ) && _statement.isNull(_cursorIndexOfTypeName) && _statement.isNull(
                                _cursorIndexOfLngValue
                            ) && _statement.isNull(_cursorIndexOfHasLocation) && _statement.isNull(
                                _cursorIndexOfHasAddress
                            ) && _statement.isNull(_cursorIndexOfLatValue) && _statement.isNull(
                                _cursorIndexOfAddressCity
                            ) && _statement.isNull(_cursorIndexOfAddressCityId) && _statement.isNull(
                                _cursorIndexOfUnlockTime
                            ) && _statement.isNull(_cursorIndexOfIsViewedAfterUnlock) && _statement.isNull(
                                _cursorIndexOfUnlockedFromPrivate
                            ) && _statement.isNull(_cursorIndexOfRecoveryAbnormal) && _statement.isNull(
                                _cursorIndexOfSeenTime
                            )
                        ) {
                            // The row is still kept, as a SizeMedium with its count and a null
                            // media, rather than being skipped.
                            _tmpMedia = null
                        } else {
                            // Only id, folder_id and parentKey are read behind an isNull check
                            // into nullable types. Every other column is read straight into a
                            // non-null Kotlin type.
                            val _tmpId: Long? =
                                if (_statement.isNull(_cursorIndexOfId)) null else _statement.getLong(
                                    _cursorIndexOfId
                                )
                            // Filename, both paths, original path, typeName and addressCity all go
                            // into non-null String parameters of Medium.
                            val _tmpFilename: String = _statement.N0(_cursorIndexOfFilename)
                            val _tmpFullPath: String = _statement.N0(_cursorIndexOfFullPath)
                            val _tmpParentPath: String = _statement.N0(_cursorIndexOfParentPath)
                            // Timestamps and sizes stay as Long, with no unit conversion applied
                            // here.
                            val _tmpLastModified: Long = _statement.getLong(_cursorIndexOfLastModified)
                            val _tmpDateTaken: Long =
                                _statement.getLong(_cursorIndexOfDateTaken)
                            val _tmpSize: Long = _statement.getLong(_cursorIndexOfSize)
                            // Integer columns come back from getLong and are narrowed with toInt.
                            // A stored value outside the Int range would wrap, not fail.
                            val _tmpType: Int =
                                _statement.getLong(_cursorIndexOfType).toInt()
                            val _tmpVideoDuration: Int =
                                _statement.getLong(_cursorIndexOfVideoDuration).toInt()
                            // Flags are stored as integers, and any nonzero value counts as true.
                            // For example, 1 or 2 maps to true and 0 maps to false.
                            val _tmpIsFavorite: Boolean =
                                _statement.getLong(_cursorIndexOfIsFavorite).toInt() != 0
                            val _tmpDeletedTs: Long =
                                _statement.getLong(_cursorIndexOfDeletedTs)
                            val _tmpIsPrivate: Boolean =
                                _statement.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                            val _tmpOriginalFullPath: String =
                                _statement.N0(_cursorIndexOfOriginalFullPath)
                            val _tmpFolderId: Long? =
                                if (_statement.isNull(_cursorIndexOfFolderId)) null else _statement.getLong(
                                    _cursorIndexOfFolderId
                                )
                            val _tmpParentKey: Int? =
                                if (_statement.isNull(_cursorIndexOfParentKey)) null else _statement.getLong(
                                    _cursorIndexOfParentKey
                                ).toInt()
                            val _tmpStoryRetrieveStatus: Int =
                                _statement.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                            val _tmpTypeName: String =
                                _statement.N0(_cursorIndexOfTypeName)
                            // Longitude is read as a double and narrowed to Float, which keeps
                            // about seven significant digits. For example, 121.4737021 becomes
                            // roughly 121.47370.
                            val _tmpLngValue: Float =
                                _statement.getDouble(_cursorIndexOfLngValue).toFloat()
                            val _tmpHasLocation: Int =
                                _statement.getLong(_cursorIndexOfHasLocation).toInt()
                            val _tmpHasAddress: Int =
                                _statement.getLong(_cursorIndexOfHasAddress).toInt()
                            // Latitude gets the same double-to-Float narrowing as longitude.
                            val _tmpLatValue: Float =
                                _statement.getDouble(_cursorIndexOfLatValue).toFloat()
                            val _tmpAddressCity: String =
                                _statement.N0(_cursorIndexOfAddressCity)
                            val _tmpAddressCityId: Long =
                                _statement.getLong(_cursorIndexOfAddressCityId)
                            val _tmpUnlockTime: Long =
                                _statement.getLong(_cursorIndexOfUnlockTime)
                            // The three unlock and recovery flags follow the same nonzero-is-true
                            // rule.
                            val _tmpIsViewedAfterUnlock: Boolean =
                                _statement.getLong(_cursorIndexOfIsViewedAfterUnlock)
                                    .toInt() != 0
                            val _tmpUnlockedFromPrivate: Boolean =
                                _statement.getLong(_cursorIndexOfUnlockedFromPrivate)
                                    .toInt() != 0
                            val _tmpRecoveryAbnormal: Boolean =
                                _statement.getLong(_cursorIndexOfRecoveryAbnormal)
                                    .toInt() != 0
                            val _tmpSeenTime: Long =
                                _statement.getLong(_cursorIndexOfSeenTime)
                            // Arguments are positional, so their order must match Medium's
                            // constructor exactly. Swapping two values of the same type, such as
                            // lastModified and dateTaken (both Long), would still compile but
                            // would silently put data in the wrong fields.
                            _tmpMedia = Medium(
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
                                _tmpLngValue,
                                _tmpHasLocation,
                                _tmpHasAddress,
                                _tmpLatValue,
                                _tmpAddressCity,
                                _tmpAddressCityId,
                                _tmpUnlockTime,
                                _tmpIsViewedAfterUnlock,
                                _tmpUnlockedFromPrivate,
                                _tmpRecoveryAbnormal,
                                _tmpSeenTime,
                            )
                        }
                        // SizeMedium is built empty, and then its count and media are set through
                        // properties.
                        _item = SizeMedium()
                        _item.count = _tmpCount
                        _item.media = _tmpMedia
                        // One item is added per grouped row, so the list has one entry per
                        // qualifying folder.
                        _result.add(_item)
                    }
                    doReturn = _result
                } finally {
                    // The statement is closed whether mapping completes or throws, for example
                    // when a column lookup fails.
                    _statement.close()
                }
                return doReturn
            }
            3 -> {
                val doReturn: List<Medium>
                // The inner join keeps only media whose full_path has a matching
                // arrange_delete.path, then restricts to not-deleted, non-private, non-favorite
                // rows, oldest lastAddTime first. A path with two arrange_delete entries yields
                // two rows, and so two equal Medium objects.
                val _statement =
                    (d as b_2).g1("SELECT * FROM media INNER JOIN arrange_delete ON arrange_delete.path = media.full_path where media.deleted_ts=0 and media.is_private=0 and media.is_favorite =0 order by arrange_delete.lastAddTime ASC")
                try {
                    // These are the same media columns branch 2 resolves, without the count
                    // column. They are looked up by name in the joined result.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _cursorIndexOfFilename = getColumnIndexOrThrow(_statement, "filename")
                    val _cursorIndexOfFullPath = getColumnIndexOrThrow(_statement, "full_path")
                    val _cursorIndexOfParentPath = getColumnIndexOrThrow(_statement, "parent_path")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _cursorIndexOfDateTaken = getColumnIndexOrThrow(_statement, "date_taken")
                    val _cursorIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _cursorIndexOfVideoDuration = getColumnIndexOrThrow(_statement, "video_duration")
                    val _cursorIndexOfIsFavorite = getColumnIndexOrThrow(_statement, "is_favorite")
                    val _cursorIndexOfDeletedTs = getColumnIndexOrThrow(_statement, "deleted_ts")
                    val _cursorIndexOfIsPrivate = getColumnIndexOrThrow(_statement, "is_private")
                    val _cursorIndexOfOriginalFullPath =
                        getColumnIndexOrThrow(_statement, "original_full_path")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_statement, "folder_id")
                    val _cursorIndexOfParentKey = getColumnIndexOrThrow(_statement, "parentKey")
                    val _cursorIndexOfStoryRetrieveStatus =
                        getColumnIndexOrThrow(_statement, "storyRetrieveStatus")
                    val _cursorIndexOfTypeName = getColumnIndexOrThrow(_statement, "typeName")
                    val _cursorIndexOfLngValue = getColumnIndexOrThrow(_statement, "lngValue")
                    val _cursorIndexOfHasLocation = getColumnIndexOrThrow(_statement, "hasLocation")
                    val _cursorIndexOfHasAddress = getColumnIndexOrThrow(_statement, "has_address")
                    val _cursorIndexOfLatValue = getColumnIndexOrThrow(_statement, "latValue")
                    val _cursorIndexOfAddressCity = getColumnIndexOrThrow(_statement, "addressCity")
                    val _cursorIndexOfAddressCityId = getColumnIndexOrThrow(_statement, "addressCityId")
                    val _cursorIndexOfUnlockTime = getColumnIndexOrThrow(_statement, "unlockTime")
                    val _cursorIndexOfIsViewedAfterUnlock =
                        getColumnIndexOrThrow(_statement, "isViewedAfterUnlock")
                    val _cursorIndexOfUnlockedFromPrivate =
                        getColumnIndexOrThrow(_statement, "unlockedFromPrivate")
                    val _cursorIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_statement, "recoveryAbnormal")
                    val _cursorIndexOfSeenTime = getColumnIndexOrThrow(_statement, "seen_time")
                    // Unlike branch 2, there is no all-null check. Every joined row becomes a
                    // Medium, because an inner join always supplies the media side.
                    val _result: MutableList<Medium> = ArrayList()
                    while (_statement.e1()) {
                        val _item: Medium
                        // Field-by-field mapping matches branch 2 exactly. A change to Medium's
                        // columns must be made in branches 2, 3 and 4 together.
                        val _tmpId: Long? =
                            if (_statement.isNull(_cursorIndexOfId)) null else _statement.getLong(
                                _cursorIndexOfId
                            )
                        val _tmpFilename: String = _statement.N0(_cursorIndexOfFilename)
                        val _tmpFullPath: String = _statement.N0(_cursorIndexOfFullPath)
                        val _tmpParentPath: String = _statement.N0(_cursorIndexOfParentPath)
                        val _tmpLastModified: Long =
                            _statement.getLong(_cursorIndexOfLastModified)
                        val _tmpDateTaken: Long =
                            _statement.getLong(_cursorIndexOfDateTaken)
                        val _tmpSize: Long = _statement.getLong(_cursorIndexOfSize)
                        val _tmpType: Int =
                            _statement.getLong(_cursorIndexOfType).toInt()
                        val _tmpVideoDuration: Int =
                            _statement.getLong(_cursorIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean =
                            _statement.getLong(_cursorIndexOfIsFavorite).toInt() != 0
                        val _tmpDeletedTs: Long =
                            _statement.getLong(_cursorIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean =
                            _statement.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                        val _tmpOriginalFullPath: String =
                            _statement.N0(_cursorIndexOfOriginalFullPath)
                        val _tmpFolderId: Long? =
                            if (_statement.isNull(_cursorIndexOfFolderId)) null else _statement.getLong(
                                _cursorIndexOfFolderId
                            )
                        val _tmpParentKey: Int? =
                            if (_statement.isNull(_cursorIndexOfParentKey)) null else _statement.getLong(
                                _cursorIndexOfParentKey
                            ).toInt()
                        // The retrieve status is stored as a plain Int with no null check, like
                        // the other non-key integer columns.
                        val _tmpStoryRetrieveStatus: Int =
                            _statement.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String =
                            _statement.N0(_cursorIndexOfTypeName)
                        val _tmpLngValue: Float =
                            _statement.getDouble(_cursorIndexOfLngValue).toFloat()
                        val _tmpHasLocation: Int =
                            _statement.getLong(_cursorIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int =
                            _statement.getLong(_cursorIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float =
                            _statement.getDouble(_cursorIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String =
                            _statement.N0(_cursorIndexOfAddressCity)
                        val _tmpAddressCityId: Long =
                            _statement.getLong(_cursorIndexOfAddressCityId)
                        val _tmpUnlockTime: Long =
                            _statement.getLong(_cursorIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean =
                            _statement.getLong(_cursorIndexOfIsViewedAfterUnlock).toInt() != 0
                        val _tmpUnlockedFromPrivate: Boolean =
                            _statement.getLong(_cursorIndexOfUnlockedFromPrivate)
                                .toInt() != 0
                        val _tmpRecoveryAbnormal: Boolean =
                            _statement.getLong(_cursorIndexOfRecoveryAbnormal).toInt() != 0
                        val _tmpSeenTime: Long =
                            _statement.getLong(_cursorIndexOfSeenTime)
                        // The constructor order is the same as in branch 2, so the same positional
                        // rule applies.
                        _item = Medium(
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
                            _tmpLngValue,
                            _tmpHasLocation,
                            _tmpHasAddress,
                            _tmpLatValue,
                            _tmpAddressCity,
                            _tmpAddressCityId,
                            _tmpUnlockTime,
                            _tmpIsViewedAfterUnlock,
                            _tmpUnlockedFromPrivate,
                            _tmpRecoveryAbnormal,
                            _tmpSeenTime,
                        )
                        // List order follows the ORDER BY, so index 0 holds the entry with the
                        // smallest lastAddTime.
                        _result.add(_item)
                    }
                    doReturn = _result
                } finally {
                    // The statement is closed on every exit path, including a failed column
                    // lookup.
                    _statement.close()
                }
                return doReturn
            }
            4 -> {
                val doReturn: List<Medium>
                // Matches non-private rows that lack an address flag or a location flag, or whose
                // date_taken is zero or negative. Example: has_address 1, hasLocation 1 and
                // date_taken 0 still matches, through the date test. deleted_ts is not filtered
                // here, unlike in branches 2 and 3.
                val _statement =
                    (d as b_2).g1("SELECT * FROM media WHERE is_private = 0 AND ((has_address = 0 OR hasLocation = 0) OR date_taken <= 0)")
                try {
                    // Column lookups repeat those of branch 3, because the query selects every
                    // media column from a single table.
                    val _cursorIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _cursorIndexOfFilename = getColumnIndexOrThrow(_statement, "filename")
                    val _cursorIndexOfFullPath = getColumnIndexOrThrow(_statement, "full_path")
                    val _cursorIndexOfParentPath = getColumnIndexOrThrow(_statement, "parent_path")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _cursorIndexOfDateTaken = getColumnIndexOrThrow(_statement, "date_taken")
                    val _cursorIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _cursorIndexOfVideoDuration = getColumnIndexOrThrow(_statement, "video_duration")
                    val _cursorIndexOfIsFavorite = getColumnIndexOrThrow(_statement, "is_favorite")
                    val _cursorIndexOfDeletedTs = getColumnIndexOrThrow(_statement, "deleted_ts")
                    val _cursorIndexOfIsPrivate = getColumnIndexOrThrow(_statement, "is_private")
                    val _cursorIndexOfOriginalFullPath =
                        getColumnIndexOrThrow(_statement, "original_full_path")
                    val _cursorIndexOfFolderId = getColumnIndexOrThrow(_statement, "folder_id")
                    val _cursorIndexOfParentKey = getColumnIndexOrThrow(_statement, "parentKey")
                    val _cursorIndexOfStoryRetrieveStatus =
                        getColumnIndexOrThrow(_statement, "storyRetrieveStatus")
                    val _cursorIndexOfTypeName = getColumnIndexOrThrow(_statement, "typeName")
                    val _cursorIndexOfLngValue = getColumnIndexOrThrow(_statement, "lngValue")
                    val _cursorIndexOfHasLocation = getColumnIndexOrThrow(_statement, "hasLocation")
                    val _cursorIndexOfHasAddress = getColumnIndexOrThrow(_statement, "has_address")
                    val _cursorIndexOfLatValue = getColumnIndexOrThrow(_statement, "latValue")
                    val _cursorIndexOfAddressCity = getColumnIndexOrThrow(_statement, "addressCity")
                    val _cursorIndexOfAddressCityId = getColumnIndexOrThrow(_statement, "addressCityId")
                    val _cursorIndexOfUnlockTime = getColumnIndexOrThrow(_statement, "unlockTime")
                    val _cursorIndexOfIsViewedAfterUnlock =
                        getColumnIndexOrThrow(_statement, "isViewedAfterUnlock")
                    val _cursorIndexOfUnlockedFromPrivate =
                        getColumnIndexOrThrow(_statement, "unlockedFromPrivate")
                    val _cursorIndexOfRecoveryAbnormal = getColumnIndexOrThrow(_statement, "recoveryAbnormal")
                    val _cursorIndexOfSeenTime = getColumnIndexOrThrow(_statement, "seen_time")
                    // Rows are mapped one-to-one into Medium, with no grouping or null-row check.
                    // Order is whatever SQLite returns, since the query has no ORDER BY.
                    val _result: MutableList<Medium> = ArrayList()
                    while (_statement.e1()) {
                        val _item: Medium
                        // The nullable id, folder_id and parentKey handling is identical to the
                        // other Medium branches.
                        val _tmpId: Long? =
                            if (_statement.isNull(_cursorIndexOfId)) null else _statement.getLong(
                                _cursorIndexOfId
                            )
                        val _tmpFilename: String = _statement.N0(_cursorIndexOfFilename)
                        val _tmpFullPath: String = _statement.N0(_cursorIndexOfFullPath)
                        val _tmpParentPath: String = _statement.N0(_cursorIndexOfParentPath)
                        val _tmpLastModified: Long =
                            _statement.getLong(_cursorIndexOfLastModified)
                        val _tmpDateTaken: Long =
                            _statement.getLong(_cursorIndexOfDateTaken)
                        val _tmpSize: Long = _statement.getLong(_cursorIndexOfSize)
                        val _tmpType: Int =
                            _statement.getLong(_cursorIndexOfType).toInt()
                        val _tmpVideoDuration: Int =
                            _statement.getLong(_cursorIndexOfVideoDuration).toInt()
                        val _tmpIsFavorite: Boolean =
                            _statement.getLong(_cursorIndexOfIsFavorite).toInt() != 0
                        val _tmpDeletedTs: Long =
                            _statement.getLong(_cursorIndexOfDeletedTs)
                        val _tmpIsPrivate: Boolean =
                            _statement.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                        val _tmpOriginalFullPath: String =
                            _statement.N0(_cursorIndexOfOriginalFullPath)
                        val _tmpFolderId: Long? =
                            if (_statement.isNull(_cursorIndexOfFolderId)) null else _statement.getLong(
                                _cursorIndexOfFolderId
                            )
                        val _tmpParentKey: Int? =
                            if (_statement.isNull(_cursorIndexOfParentKey)) null else _statement.getLong(
                                _cursorIndexOfParentKey
                            ).toInt()
                        val _tmpStoryRetrieveStatus: Int =
                            _statement.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                        val _tmpTypeName: String =
                            _statement.N0(_cursorIndexOfTypeName)
                        val _tmpLngValue: Float =
                            _statement.getDouble(_cursorIndexOfLngValue).toFloat()
                        val _tmpHasLocation: Int =
                            _statement.getLong(_cursorIndexOfHasLocation).toInt()
                        val _tmpHasAddress: Int =
                            _statement.getLong(_cursorIndexOfHasAddress).toInt()
                        val _tmpLatValue: Float =
                            _statement.getDouble(_cursorIndexOfLatValue).toFloat()
                        val _tmpAddressCity: String =
                            _statement.N0(_cursorIndexOfAddressCity)
                        val _tmpAddressCityId: Long =
                            _statement.getLong(_cursorIndexOfAddressCityId)
                        val _tmpUnlockTime: Long =
                            _statement.getLong(_cursorIndexOfUnlockTime)
                        val _tmpIsViewedAfterUnlock: Boolean =
                            _statement.getLong(_cursorIndexOfIsViewedAfterUnlock).toInt() != 0
                        val _tmpUnlockedFromPrivate: Boolean =
                            _statement.getLong(_cursorIndexOfUnlockedFromPrivate)
                                .toInt() != 0
                        val _tmpRecoveryAbnormal: Boolean =
                            _statement.getLong(_cursorIndexOfRecoveryAbnormal).toInt() != 0
                        val _tmpSeenTime: Long =
                            _statement.getLong(_cursorIndexOfSeenTime)
                        // The positional constructor call must stay in step with branches 2 and 3.
                        _item = Medium(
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
                            _tmpLngValue,
                            _tmpHasLocation,
                            _tmpHasAddress,
                            _tmpLatValue,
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
                    doReturn = _result
                } finally {
                    // Closed in finally, so an exception while mapping does not leave the
                    // statement open.
                    _statement.close()
                }
                return doReturn
            }
            5 -> {
                val doReturn: List<Long>
                // Returns each distinct folder id of private, not-deleted media flagged
                // recoveryAbnormal = 1, and only when that id is also present in private_folders.
                // A folder with many such rows appears once.
                val _statement =
                    (d as b_2).g1("SELECT DISTINCT folder_id FROM media WHERE is_private != 0 AND deleted_ts = 0 AND recoveryAbnormal = 1 AND folder_id IN (SELECT id FROM private_folders)")
                try {
                    val _result: MutableList<Long> = ArrayList()
                    while (_statement.e1()) {
                        val _item: Long
                        // Index 0 is used directly because the query selects a single column.
                        // Adding a column before folder_id would change what gets read here.
                        _item = _statement.getLong(0)
                        _result.add(_item)
                    }
                    doReturn = _result
                } finally {
                    _statement.close()
                }
                return doReturn
            }
            6 -> {
                val doReturn: List<PrivateFolder>
                val _statement =
                    (d as b_2).g1("SELECT private_folders.*,SUM(sort_value) AS sortVALUE FROM private_folders GROUP BY id ORDER BY sortVALUE COLLATE NOCASE ASC")
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _cursorIndexOfThumbnail = getColumnIndexOrThrow(_statement, "thumbnail")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_statement, "name")
                    val _cursorIndexOfMediaCount = getColumnIndexOrThrow(_statement, "media_count")
                    val _cursorIndexOfLastModified = getColumnIndexOrThrow(_statement, "last_modified")
                    val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(_statement, "media_types")
                    // Only the table's own columns are resolved. The sortVALUE alias is used for
                    // ordering and is never read.
                    val _cursorIndexOfSortValue = getColumnIndexOrThrow(_statement, "sort_value")
                    val _result: MutableList<PrivateFolder> = ArrayList()
                    while (_statement.e1()) {
                        val _item: PrivateFolder
                        val _tmpId: Long? =
                            if (_statement.isNull(_cursorIndexOfId)) null else _statement.getLong(
                                _cursorIndexOfId
                            )
                        val _tmpThumbnail: String =
                            _statement.N0(_cursorIndexOfThumbnail)
                        val _tmpName: String = _statement.N0(_cursorIndexOfName)
                        val _tmpMediaCount: Int =
                            _statement.getLong(_cursorIndexOfMediaCount).toInt()
                        val _tmpLastModified: Long =
                            _statement.getLong(_cursorIndexOfLastModified)
                        val _tmpMediaTypes: Int =
                            _statement.getLong(_cursorIndexOfMediaTypes).toInt()
                        // sort_value is read as a String, even though the query sums it for
                        // ordering.
                        val _tmpSortValue: String =
                            _statement.N0(_cursorIndexOfSortValue)
                        // PrivateFolder is built positionally, so the argument order must match
                        // its constructor.
                        _item = PrivateFolder(
                            _tmpId,
                            _tmpThumbnail,
                            _tmpName,
                            _tmpMediaCount,
                            _tmpLastModified,
                            _tmpMediaTypes,
                            _tmpSortValue,
                        )
                        _result.add(_item)
                    }
                    doReturn = _result
                } finally {
                    _statement.close()
                }
                return doReturn
            }
            7 -> {
                // Binds one colour swatch. Both the model and the view binding are cast, so a
                // holder from another item layout throws here.
                val holder = d as BindingAdapter.AdapterBinding
                val _checkColor = ColorView.DEFAULT_INT
                val model = holder.model as PaletteModel
                val binding = holder.binding as ItemColorBinding
                when {
                    // The checked flag picks which setter runs, and both setters receive the same
                    // model colour. A recycled view is reset on every bind because one of the two
                    // setters is always called.
                    model.checked -> binding.colorView.setCheckColor(model.color)
                    else -> binding.colorView.setUnCheckColor(model.color)
                }
                return Unit
            }
            8 -> {
                d as SemanticsPropertyReceiver

                // The same literal serves as the accessibility description and the test tag, so UI
                // tests that find the button by this tag depend on it.
                d.contentDescription = "mute_button"
                d.testTag = "mute_button"
                return Unit
            }
            9 -> {
                // The argument is appended as a suffix to a fixed event name, with no separator
                // added. For example, "_photo" gives "deep_clean_detail_photo".
                val pageType: String = d as String

                val reqCode = DCScanActivity.REQUEST_CODE_NONE

                val eventName = "deep_clean_detail$pageType"
                AppHolder.app
                // The composed event name is passed twice, alongside fixed category and prefix
                // strings. Nothing is returned besides Unit.
                EventLogger.logAction("deep_clean", "action", eventName, "SendGA: deep_clean -> ", eventName)
                return Unit
            }
            10 -> {
                // Binds a collage preview cell. The model must be a MediaItem and the binding an
                // ItemCollagePreviewBinding, or the cast throws.
                val holder = d as BindingAdapter.AdapterBinding
                val model = holder.model as MediaItem
                val binding = holder.binding as ItemCollagePreviewBinding
                val media = model.media
                val path = media.path
                // The thumbnail for the item's type, path and key is loaded into bitmapImage using
                // the holder's context, with the same fixed trailing arguments for every item.
                AppDatabases.loadThumbnailWithDefaults(holder.context, media.type, path, media.getKey(), binding.bitmapImage, false, null, 384)
                return Unit
            }
            // Predicate: true only when the folder path equals this exact string. The comparison
            // is case-sensitive, so any other spelling or casing gives false.
            11 -> return (d as FolderItem).path == "restored_from_private"
            12 -> {
                // Only the Boolean type is checked. The value itself is ignored and Unit is
                // returned.
                d as Boolean
                return Unit
            }
            // Identity: returns the argument unchanged, including null.
            13 -> return d
            14 -> {
                // The argument must be an I2_2. The result of Mh.a is returned as it is.
                val e = d as I2_2

                return Mh.a(e)
            }
            15 -> {
                // The same type-check-only behaviour as branch 12.
                d as Boolean
                return Unit
            }
            // Returns the attribute's name. A null or non-PictureAttribute argument throws at the
            // cast.
            16 -> return (d as PictureAttribute).name
            // No cast is done, so any value is accepted. Null gives true, and every non-null value
            // gives false.
            17 -> return if (d == null) true else false
            else -> {
                // The fallback for every selector not listed above, including negative ones.
                val structureDefinitions = d as TextToken

                // Returns the length of the token text in UTF-16 code units. For example, "hello"
                // gives 5, while a single emoji outside the Basic Multilingual Plane counts as 2.
                return structureDefinitions.text.length
            }
        }
    }
}
