/*
 * Maps an integer selector to one of many unrelated one-argument actions behind a single function
 * type: each call casts its untyped input to the type its branch expects and returns that branch's
 * result or Unit. The database branches take an open SQLiteConnection and prepare one statement.
 * They step through its rows into model objects and close the statement in a finally block, so a
 * failed mapping still releases it. Other branches fill a serialization descriptor, set Compose
 * semantics, bind blur-effect list rows or pass the input on to mappers and writers. No state is
 * kept between calls; only the selector, fixed at construction, picks the branch.
 */
package app.tasks2

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.AppSetIdHandler
import com.inmobi.media.MediaInput
import com.inmobi.media.MediaInputMapper
import com.moloco.sdk.internal.CreativeMapper
import com.moloco.sdk.internal.ortb.model.BidCreative
import com.bramerel.edit.neweditor.blureffect.BlurEffectOption
import com.bramerel.edit.neweditor.blureffect.BlurEffectOrigin

import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

import app.list.ItemAdapter as BindingAdapter
import app.gallery.model.FolderItem
import app.util5.ViewUtils
import app.timegroup.NightGroup
import app.gallery.model.PrivateFolder
import app.storage.FileWriter
import phone.cleaner.cache.junk.ad.AdPathRowMapper

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select

/**
 * The selector is read on every invoke and never changes, so one instance always runs the same
 * branch. A caller that passes an input of the wrong type for that branch gets a
 * ClassCastException from the cast at the top of the branch.
 */
class ActionDispatcher(val selector: Int) : (Any?) -> Any? {
    /**
     * The when is the function's value: branches ending in Unit give Unit, the query branches give
     * an Int or a list, selector 6 gives the step Boolean and selector 12 gives false.
     */
    override fun invoke(input: Any?): Any? = when (selector) {
        0 -> {
            // Elements are registered in call order, so JsonPrimitive gets index 0 and JsonArray
            // index 4; reordering these calls changes the indices the descriptor reports. Each
            // element is added with no annotations and as not optional.
            val scope = input as ClassSerialDescriptorBuilder
            // kotlinx.serialization's JsonElementSerializer descriptor: the served serializers'
            // descriptors (JsonLiteral's serializer is internal; its descriptor is this string one).
            scope.element("JsonPrimitive",
                JsonPrimitive.serializer().descriptor, emptyList(), false)
            scope.element("JsonNull", JsonNull.serializer().descriptor,
                emptyList(), false)
            // This descriptor is built from a fixed serial name and PrimitiveKind.STRING rather
            // than taken from a serializer, so a new descriptor object is created on each call of
            // this branch.
            scope.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING),
                emptyList(), false)
            scope.element("JsonObject", JsonObject.serializer().descriptor,
                emptyList(), false)
            scope.element("JsonArray", JsonArray.serializer().descriptor,
                emptyList(), false)
        }
        1 -> {
            val db = input as SQLiteConnection
            // An inner join on the path means a path listed twice in arrange_delete counts its
            // matching media row twice: two entries for one photo give 2. Rows that are deleted,
            // private or favorite are left out of the count.
            val statement = db.prepare("SELECT count(*) FROM arrange_delete INNER JOIN media ON arrange_delete.path = media.full_path where media.deleted_ts = 0 and media.is_private = 0 and media.is_favorite = 0")
            try {
                // count(*) without GROUP BY yields one row, so step() normally returns true; the
                // false branch returns 0. The Long count is narrowed with toInt, so a count above
                // Int.MAX_VALUE would wrap.
                if (statement.step()) {
                    statement.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                statement.close()
            }
        }
        2 -> {
            val db = input as SQLiteConnection
            // A DELETE produces no rows, so one step runs it and its result is ignored. The branch
            // returns Unit whether zero or many rows were removed.
            val statement = db.prepare("DELETE FROM media WHERE deleted_ts != 0")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        3 -> {
            val db = input as SQLiteConnection
            val statement = db.prepare("SELECT * FROM media WHERE type = 2")
            try {
                // Column positions are looked up by name once before the loop, so the column order
                // of SELECT * does not matter. A column missing from the table makes
                // getColumnIndexOrThrow throw before any row is read.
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
                val _cursorIndexOfOriginalFullPath = getColumnIndexOrThrow(statement, "original_full_path")
                val _cursorIndexOfFolderId = getColumnIndexOrThrow(statement, "folder_id")
                val _cursorIndexOfParentKey = getColumnIndexOrThrow(statement, "parentKey")
                val _cursorIndexOfStoryRetrieveStatus = getColumnIndexOrThrow(statement, "storyRetrieveStatus")
                val _cursorIndexOfType_2 = getColumnIndexOrThrow(statement, "typeName")
                val _cursorIndexOfLngValue = getColumnIndexOrThrow(statement, "lngValue")
                val _cursorIndexOfHasLocation = getColumnIndexOrThrow(statement, "hasLocation")
                val _cursorIndexOfHasAddress = getColumnIndexOrThrow(statement, "has_address")
                val _cursorIndexOfLatValue = getColumnIndexOrThrow(statement, "latValue")
                val _cursorIndexOfAddressCity = getColumnIndexOrThrow(statement, "addressCity")
                val _cursorIndexOfAddressCityId = getColumnIndexOrThrow(statement, "addressCityId")
                val _cursorIndexOfUnlockTime = getColumnIndexOrThrow(statement, "unlockTime")
                val _cursorIndexOfIsViewedAfterUnlock = getColumnIndexOrThrow(statement, "isViewedAfterUnlock")
                val _cursorIndexOfUnlockedFromPrivate = getColumnIndexOrThrow(statement, "unlockedFromPrivate")
                val _cursorIndexOfRecoveryAbnormal = getColumnIndexOrThrow(statement, "recoveryAbnormal")
                val _cursorIndexOfSeenTime = getColumnIndexOrThrow(statement, "seen_time")
                val _result = ArrayList<Medium>()
                // When no media row has type 2 the loop body never runs and an empty list is
                // returned.
                while (statement.step()) {
                    val _item: Medium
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
                    // Integer columns come back as Long and are narrowed with toInt, so values
                    // beyond the Int range wrap.
                    _tmpType = statement.getLong(_cursorIndexOfType).toInt()
                    val _tmpVideoDuration: Int
                    _tmpVideoDuration = statement.getLong(_cursorIndexOfVideoDuration).toInt()
                    val _tmpIsFavorite: Boolean
                    // Flag columns become true for any non-zero value, so a stored 2 reads as true
                    // and only 0 reads as false.
                    _tmpIsFavorite = statement.getLong(_cursorIndexOfIsFavorite).toInt() != 0
                    val _tmpDeletedTs: Long
                    _tmpDeletedTs = statement.getLong(_cursorIndexOfDeletedTs)
                    val _tmpIsPrivate: Boolean
                    _tmpIsPrivate = statement.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = statement.getText(_cursorIndexOfOriginalFullPath)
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
                        _tmpParentKey = statement.getLong(_cursorIndexOfParentKey).toInt()
                    }
                    val _tmpStoryRetrieveStatus: Int
                    _tmpStoryRetrieveStatus = statement.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                    val _tmpTypeName: String
                    _tmpTypeName = statement.getText(_cursorIndexOfType_2)
                    val _tmpLngValue: Float
                    // Longitude and latitude are read as Double and narrowed to Float, so digits
                    // beyond Float precision are dropped.
                    _tmpLngValue = statement.getDouble(_cursorIndexOfLngValue).toFloat()
                    val _tmpHasLocation: Int
                    _tmpHasLocation = statement.getLong(_cursorIndexOfHasLocation).toInt()
                    val _tmpHasAddress: Int
                    _tmpHasAddress = statement.getLong(_cursorIndexOfHasAddress).toInt()
                    val _tmpLatValue: Float
                    _tmpLatValue = statement.getDouble(_cursorIndexOfLatValue).toFloat()
                    val _tmpAddressCity: String
                    _tmpAddressCity = statement.getText(_cursorIndexOfAddressCity)
                    val _tmpAddressCityId: Long
                    _tmpAddressCityId = statement.getLong(_cursorIndexOfAddressCityId)
                    val _tmpUnlockTime: Long
                    _tmpUnlockTime = statement.getLong(_cursorIndexOfUnlockTime)
                    val _tmpIsViewedAfterUnlock: Boolean
                    _tmpIsViewedAfterUnlock = statement.getLong(_cursorIndexOfIsViewedAfterUnlock).toInt() != 0
                    val _tmpUnlockedFromPrivate: Boolean
                    _tmpUnlockedFromPrivate = statement.getLong(_cursorIndexOfUnlockedFromPrivate).toInt() != 0
                    val _tmpRecoveryAbnormal: Boolean
                    _tmpRecoveryAbnormal = statement.getLong(_cursorIndexOfRecoveryAbnormal).toInt() != 0
                    val _tmpSeenTime: Long
                    _tmpSeenTime = statement.getLong(_cursorIndexOfSeenTime)
                    // The arguments are positional and must follow Medium's constructor order.
                    // Latitude comes after hasAddress, not next to longitude; both are Float, so
                    // swapping them would still compile.
                    _item = Medium(_tmpId, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeletedTs, _tmpIsPrivate, _tmpOriginalPath, _tmpFolderId, _tmpParentKey, _tmpStoryRetrieveStatus, _tmpTypeName, _tmpLngValue, _tmpHasLocation, _tmpHasAddress, _tmpLatValue, _tmpAddressCity, _tmpAddressCityId, _tmpUnlockTime, _tmpIsViewedAfterUnlock, _tmpUnlockedFromPrivate, _tmpRecoveryAbnormal, _tmpSeenTime)
                    _result.add(_item)
                }
                // The list is built in full before the finally block closes the statement.
                _result
            } finally {
                statement.close()
            }
        }
        4 -> {
            val db = input as SQLiteConnection
            // Photos taken at local hour 19 or later are labelled with their own date and those
            // before 06 with the previous day; hours 06 to 18 are filtered out. Shots at 23:00 on
            // day D and at 02:00 on day D+1 both land in the "D-Night" group. The hour is compared
            // as text, which orders correctly because %H always gives two zero-padded digits.
            // date_taken is divided by 1000 to turn milliseconds into the seconds that unixepoch
            // expects.
            val statement = db.prepare("SELECT CASE WHEN strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' THEN strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime') || '-Night' ELSE strftime('%Y-%m-%d', date_taken / 1000, 'unixepoch', 'localtime', '-1 day') || '-Night' END AS night_group, COUNT(*) AS num FROM media WHERE (strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') >= '19' OR strftime('%H', date_taken / 1000, 'unixepoch', 'localtime') < '06') AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY night_group;")
            try {
                val _result = ArrayList<NightGroup>()
                while (statement.step()) {
                    val _item: NightGroup
                    val _tmpGroup: String
                    // Column 0 is the night_group label and column 1 the count; NightGroup takes
                    // the count first and the label second.
                    _tmpGroup = statement.getText(0)
                    val _tmpNum: Int
                    _tmpNum = statement.getLong(1).toInt()
                    _item = NightGroup(_tmpNum, _tmpGroup)
                    _result.add(_item)
                }
                _result
            } finally {
                statement.close()
            }
        }
        5 -> {
            val db = input as SQLiteConnection
            // NOCASE makes "b" and "B" compare equal, so with DESC both sort ahead of "a".
            val statement = db.prepare("SELECT * FROM private_folders ORDER BY sort_value COLLATE NOCASE DESC")
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _cursorIndexOfThumbnail = getColumnIndexOrThrow(statement, "thumbnail")
                val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                val _cursorIndexOfMediaCount = getColumnIndexOrThrow(statement, "media_count")
                val _cursorIndexOfLastModified = getColumnIndexOrThrow(statement, "last_modified")
                val _cursorIndexOfMediaTypes = getColumnIndexOrThrow(statement, "media_types")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(statement, "sort_value")
                val _result = ArrayList<PrivateFolder>()
                while (statement.step()) {
                    val _item: PrivateFolder
                    val _tmpId: Long?
                    if (statement.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = statement.getLong(_cursorIndexOfId)
                    }
                    val _tmpThumbnail: String
                    _tmpThumbnail = statement.getText(_cursorIndexOfThumbnail)
                    val _tmpName: String
                    _tmpName = statement.getText(_cursorIndexOfName)
                    val _tmpMediaCount: Int
                    _tmpMediaCount = statement.getLong(_cursorIndexOfMediaCount).toInt()
                    val _tmpLastModified: Long
                    _tmpLastModified = statement.getLong(_cursorIndexOfLastModified)
                    val _tmpMediaTypes: Int
                    _tmpMediaTypes = statement.getLong(_cursorIndexOfMediaTypes).toInt()
                    val _tmpSortValue: String
                    _tmpSortValue = statement.getText(_cursorIndexOfSortValue)
                    _item = PrivateFolder(_tmpId, _tmpThumbnail, _tmpName, _tmpMediaCount, _tmpLastModified, _tmpMediaTypes, _tmpSortValue)
                    _result.add(_item)
                }
                _result
            } finally {
                statement.close()
            }
        }
        // Advances a statement that the caller prepared and owns; the Boolean from step is
        // returned and the statement is left open.
        6 -> (input as SQLiteStatement).step()
        7 -> {
            // A null input is replaced by the value of CreativeMapper.defaultCreative, which is
            // cast to Lazy. Reading value initializes it on first use and reuses it afterwards.
            CreativeMapper.map((input as BidCreative?) ?: ((CreativeMapper.defaultCreative as Lazy<*>).value as BidCreative))
        }
        8 -> {
            val receiver = input as SemanticsPropertyReceiver
            // The same string serves as both the accessibility description and the test tag, so UI
            // tests and screen readers find the button under one name.
            receiver.contentDescription = "playback_control_button"
            receiver.testTag = "playback_control_button"
            Unit
        }
        9 -> {
            // Only checks that the input is an Int and returns Unit; a null or non-Int input
            // throws.
            input as Int
            Unit
        }
        10 -> {
            // The model type decides which binding the view holder is cast to, so a model paired
            // with the other layout throws ClassCastException. A model of any other type leaves
            // the row unchanged.
            val viewHolder = input as BindingAdapter.AdapterBinding
            if (viewHolder.model is BlurEffectOption) {
                with(viewHolder.binding as EditorItemBlurEffectBinding) {
                    val model = viewHolder.model as BlurEffectOption
                    label.setText(model.name)
                    thumbnail.setImageResource(model.icon)
                    ViewUtils.setVisible(overlayIcon, model.isSelect)
                }
            } else if (viewHolder.model is BlurEffectOrigin) {
                with(viewHolder.binding as EditorItemBlurOriginBinding) {
                    val model = viewHolder.model as BlurEffectOrigin
                    // Origin rows have no thumbnail, so only the label and the overlay are set.
                    label.setText(model.name)
                    ViewUtils.setVisible(overlayIcon, model.isSelect)
                }
            }
            Unit
        }
        11 -> {
            // Does the same check as selector 9 but for Boolean; selectors 15 and 21 do likewise,
            // and 16, 17 and 20 check String, Int and FolderItem.
            input as Boolean
            Unit
        }
        12 -> {
            input as Int
            // Accepts an Int and always answers false, whatever the value.
            false
        }
        13 -> {
            // The nullable cast lets a null event through; a non-null value of another type
            // throws.
            input as MotionEvent?
            Unit
        }
        14 -> {
            // The cast to Int? lets null reach FileWriter.write; a non-Int input throws.
            FileWriter.write((input as Int?), "config_limit_unlock_count")
            Unit
        }
        15 -> {
            input as Boolean
            Unit
        }
        16 -> {
            input as String
            Unit
        }
        17 -> {
            input as Int
            Unit
        }
        // Both branches return whatever the handler or mapper returns for the cast input.
        18 -> AppSetIdHandler.handle((input as AppSetIdInfo))
        19 -> MediaInputMapper.map((input as MediaInput))
        20 -> {
            input as FolderItem
            Unit
        }
        21 -> {
            input as Boolean
            Unit
        }
        else -> {
            // Every selector outside 0..21 lands here, so the input must be a SQLiteDatabase. It
            // selects all rows of table "a", the ad folder table, and parses each into an AdPath.
            val database = input as SQLiteDatabase
            // select is given only the table name, so the query has no where clause or ordering
            // and rows come in SQLite's own order. The list built by parseList inside exec is the
            // branch result.
            val builder = database.select("a")
            val parser = AdPathRowMapper()
            builder.exec {
                parseList(parser)
            }
        }
    }
}
