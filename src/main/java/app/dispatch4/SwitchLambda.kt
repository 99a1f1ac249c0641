// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import analytics.EventLogger
import android.animation.ObjectAnimator
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import app.gallery.model.FolderItem
import app.gallery.model.MediumRow
import app.gallery.model.PrivateFolder
import app.imageeditor.view.ContourStrokeDrawable
import app.junk.ui.JunkItemViewHolder
import app.media.query.PrivateFolderDaoImpl
import app.media.query.SimilarPhotoGroupDaoImpl
import app.sizeselect.JunkNode
import app.util3.AppHelpers
import app.stats.AppSession
import app.intent.ActivityHelper
import codec.NameDecoder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.view.DualPreviewView
import com.bramerel.edit.PageType
import com.bramerel.edit.neweditor.adjust.AnimationEndListener
import com.bramerel.edit.neweditor.adjust.HslHelper
import com.bramerel.edit.neweditor.adjust.ColorPickerListener
import androidx.core.graphics.drawable.DrawableCompat
import app.database.access.IntFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditFeaturesFragment
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import tracking.ChangeCounter
import storage.FileWriter
import androidx.sqlite.SQLiteConnection as SqlConnection
import models.FileDirItem

/**
 * One function object whose behaviour is picked by switchingField. The types of firstArgument,
 * secondArgument and p1 depend on the branch, and each branch casts them directly. A caller that
 * pairs a switchingField with the wrong argument types gets a ClassCastException when the function
 * is invoked, not when it is built.
 * Kind 6 (a Moloco ktor HttpClient configuration lambda), kinds 16 and 17 (InMobi Jc_2, xa_2) and
 * the old else branch (kotlinx-coroutines-android HandlerContext cancel lambda over
 * app.dispatch8.HandlerDispatcher) are left out: nothing passes them.
 */
class SwitchLambda(
    @JvmField val switchingField: Int,
    @JvmField val firstArgument: Any?,
    @JvmField val secondArgument: Any?
) : (Any?) -> Any? {
    /**
     * Each call dispatches on switchingField, casts p1 and the two stored arguments to the types
     * that kind needs, and returns that kind's result. Side-effect kinds return Unit. Kind 1
     * returns a list, kind 2 a row id, kind 18 a string and kind 19 a bitmap or null. Any
     * switchingField without a branch falls to else and returns Unit without touching p1 or the
     * arguments.
     */
    override fun invoke(p1: Any?): Any? = when (switchingField) {
        0 -> {
            // Kind 0: p1 is the open connection, firstArgument the DAO and secondArgument the
            // ImageStory. Both are handed to the DAO's __updateAdapterOfImageStory, whose handle
            // call runs on that same connection.
            val connection = p1 as SqlConnection
            (firstArgument as ImageStoryDao).__updateAdapterOfImageStory.handle(connection, secondArgument as ImageStory)
            // Unit is the branch's value, so callers get the same result from every side-effect
            // kind, whatever handle returns.
            Unit
        }
        1 -> {
            // Kind 1 runs a raw query. secondArgument is the query object whose binding function
            // fills the placeholders, and firstArgument is the SQL text prepared on p1. Each
            // result row becomes one MediumRow holding a day string and an optional Medium.
            val query = secondArgument as androidx.room.RoomRawQuery
            p1 as SqlConnection
            // The statement is prepared before the try, so a failed prepare leaves nothing to
            // close. From here on, the finally block closes it whether mapping finishes or throws.
            val stmt = p1.prepare(firstArgument as String)

            val _result = mutableListOf<MediumRow>()
            try {
                // Binding must happen before the first step, because the binding function writes
                // the query's argument values into stmt's placeholders.
                query.getBindingFunction().invoke(stmt)
                // Each lookup gives the column's position in the result, or -1 when the query did
                // not select it. Every read below checks for -1 first, so a query may select any
                // subset of these columns.
                val _columnIndexOfDay = androidx.room.util.getColumnIndex(stmt, "day")
                val _columnIndexOfId = androidx.room.util.getColumnIndex(stmt, "id")
                val _columnIndexOfFilename = androidx.room.util.getColumnIndex(stmt, "filename")
                val _columnIndexOfFullPath = androidx.room.util.getColumnIndex(stmt, "full_path")
                val _columnIndexOfParentPath = androidx.room.util.getColumnIndex(stmt, "parent_path")
                val _columnIndexOfLastModified = androidx.room.util.getColumnIndex(stmt, "last_modified")
                val _columnIndexOfDateTaken = androidx.room.util.getColumnIndex(stmt, "date_taken")
                val _columnIndexOfSize = androidx.room.util.getColumnIndex(stmt, "size")
                val _columnIndexOfType = androidx.room.util.getColumnIndex(stmt, "type")
                val _columnIndexOfVideoDuration = androidx.room.util.getColumnIndex(stmt, "video_duration")
                val _columnIndexOfIsFavorite = androidx.room.util.getColumnIndex(stmt, "is_favorite")
                val _columnIndexOfDeletedTs = androidx.room.util.getColumnIndex(stmt, "deleted_ts")
                val _columnIndexOfIsPrivate = androidx.room.util.getColumnIndex(stmt, "is_private")
                val _columnIndexOfOriginalPath = androidx.room.util.getColumnIndex(stmt, "original_full_path")
                val _columnIndexOfFolderId = androidx.room.util.getColumnIndex(stmt, "folder_id")
                val _columnIndexOfParentKey = androidx.room.util.getColumnIndex(stmt, "parentKey")
                val _columnIndexOfStoryRetrieveStatus = androidx.room.util.getColumnIndex(stmt, "storyRetrieveStatus")
                val _columnIndexOfTypeName = androidx.room.util.getColumnIndex(stmt, "typeName")
                val _columnIndexOfLngValue = androidx.room.util.getColumnIndex(stmt, "lngValue")
                val _columnIndexOfHasLocation = androidx.room.util.getColumnIndex(stmt, "hasLocation")
                val _columnIndexOfHasAddress = androidx.room.util.getColumnIndex(stmt, "has_address")
                val _columnIndexOfLatValue = androidx.room.util.getColumnIndex(stmt, "latValue")
                val _columnIndexOfAddressCity = androidx.room.util.getColumnIndex(stmt, "addressCity")
                val _columnIndexOfAddressCityId = androidx.room.util.getColumnIndex(stmt, "addressCityId")
                val _columnIndexOfUnlockTime = androidx.room.util.getColumnIndex(stmt, "unlockTime")
                val _columnIndexOfIsViewedAfterUnlock = androidx.room.util.getColumnIndex(stmt, "isViewedAfterUnlock")
                val _columnIndexOfUnlockedFromPrivate = androidx.room.util.getColumnIndex(stmt, "unlockedFromPrivate")
                val _columnIndexOfRecoveryAbnormal = androidx.room.util.getColumnIndex(stmt, "recoveryAbnormal")
                val _columnIndexOfLastSeenTs = androidx.room.util.getColumnIndex(stmt, "seen_time")
                // These are the Medium columns only. day is left out because it belongs to the row
                // itself, not to the medium.
                val _allSelectedVarNonNull: List<Int> = listOf(
                    _columnIndexOfId,
                    _columnIndexOfFilename,
                    _columnIndexOfFullPath,
                    _columnIndexOfParentPath,
                    _columnIndexOfLastModified,
                    _columnIndexOfDateTaken,
                    _columnIndexOfSize,
                    _columnIndexOfType,
                    _columnIndexOfVideoDuration,
                    _columnIndexOfIsFavorite,
                    _columnIndexOfDeletedTs,
                    _columnIndexOfIsPrivate,
                    _columnIndexOfOriginalPath,
                    _columnIndexOfFolderId,
                    _columnIndexOfParentKey,
                    _columnIndexOfStoryRetrieveStatus,
                    _columnIndexOfTypeName,
                    _columnIndexOfLngValue,
                    _columnIndexOfHasLocation,
                    _columnIndexOfHasAddress,
                    _columnIndexOfLatValue,
                    _columnIndexOfAddressCity,
                    _columnIndexOfAddressCityId,
                    _columnIndexOfUnlockTime,
                    _columnIndexOfIsViewedAfterUnlock,
                    _columnIndexOfUnlockedFromPrivate,
                    _columnIndexOfRecoveryAbnormal,
                    _columnIndexOfLastSeenTs
                )
                // step moves to the next row and returns false after the last one. A query with no
                // rows therefore returns an empty list, never null.
                while (stmt.step()) {
                    // day is read as nullable text. A missing column and an SQL NULL both give
                    // null.
                    val _tmpDay: String?
                    if (_columnIndexOfDay == -1 || stmt.isNull(_columnIndexOfDay)) {
                        _tmpDay = null
                    } else {
                        _tmpDay = stmt.getText(_columnIndexOfDay)
                    }
                    val _tmpMedium: Medium?
                    // The medium is absent when every one of its columns is missing or NULL
                    if (_allSelectedVarNonNull.all { it == -1 || stmt.isNull(it) }) {
                        _tmpMedium = null
                    } else {
                        // id is nullable, so a missing or NULL id stays null instead of becoming
                        // 0.
                        val _tmpId: Long?
                        if (_columnIndexOfId == -1 || stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = stmt.getLong(_columnIndexOfId)
                        }
                        val _tmpFilename: String
                        // Text columns that Medium needs as non-null stop the whole mapping when
                        // the query lacks them. error throws IllegalStateException, finally still
                        // closes stmt, and no partial list is returned.
                        if (_columnIndexOfFilename == -1) {
                            error("Missing value for a NON-NULL column 'filename', found NULL value instead.")
                        } else {
                            _tmpFilename = stmt.getText(_columnIndexOfFilename)
                        }
                        val _tmpFullPath: String
                        if (_columnIndexOfFullPath == -1) {
                            error("Missing value for a NON-NULL column 'full_path', found NULL value instead.")
                        } else {
                            _tmpFullPath = stmt.getText(_columnIndexOfFullPath)
                        }
                        val _tmpParentPath: String
                        if (_columnIndexOfParentPath == -1) {
                            error("Missing value for a NON-NULL column 'parent_path', found NULL value instead.")
                        } else {
                            _tmpParentPath = stmt.getText(_columnIndexOfParentPath)
                        }
                        val _tmpLastModified: Long
                        if (_columnIndexOfLastModified == -1) {
                            // Numeric columns fall back to zero when missing. For example, a query
                            // without last_modified gives every row a lastModified of 0L rather
                            // than failing.
                            _tmpLastModified = 0L
                        } else {
                            _tmpLastModified = stmt.getLong(_columnIndexOfLastModified)
                        }
                        val _tmpDateTaken: Long
                        if (_columnIndexOfDateTaken == -1) {
                            _tmpDateTaken = 0L
                        } else {
                            _tmpDateTaken = stmt.getLong(_columnIndexOfDateTaken)
                        }
                        val _tmpSize: Long
                        if (_columnIndexOfSize == -1) {
                            _tmpSize = 0L
                        } else {
                            _tmpSize = stmt.getLong(_columnIndexOfSize)
                        }
                        val _tmpType: Int
                        if (_columnIndexOfType == -1) {
                            _tmpType = 0
                        } else {
                            // INTEGER columns are read as Long and narrowed with toInt(), which
                            // keeps the low 32 bits. A stored type of 3 stays 3.
                            _tmpType = stmt.getLong(_columnIndexOfType).toInt()
                        }
                        val _tmpVideoDuration: Int
                        if (_columnIndexOfVideoDuration == -1) {
                            _tmpVideoDuration = 0
                        } else {
                            _tmpVideoDuration = stmt.getLong(_columnIndexOfVideoDuration).toInt()
                        }
                        val _tmpIsFavorite: Boolean
                        if (_columnIndexOfIsFavorite == -1) {
                            _tmpIsFavorite = false
                        } else {
                            val _tmp: Int
                            _tmp = stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            // Flags are stored as integers. 0 maps to false, any other value (1,
                            // 2, -1) maps to true, and a missing column gives false. The same rule
                            // holds for every Boolean below.
                            _tmpIsFavorite = _tmp != 0
                        }
                        val _tmpDeletedTs: Long
                        if (_columnIndexOfDeletedTs == -1) {
                            _tmpDeletedTs = 0L
                        } else {
                            _tmpDeletedTs = stmt.getLong(_columnIndexOfDeletedTs)
                        }
                        val _tmpIsPrivate: Boolean
                        if (_columnIndexOfIsPrivate == -1) {
                            _tmpIsPrivate = false
                        } else {
                            val _tmp_1: Int
                            _tmp_1 = stmt.getLong(_columnIndexOfIsPrivate).toInt()
                            _tmpIsPrivate = _tmp_1 != 0
                        }
                        val _tmpOriginalFullPath: String
                        if (_columnIndexOfOriginalPath == -1) {
                            error("Missing value for a NON-NULL column 'original_full_path', found NULL value instead.")
                        } else {
                            _tmpOriginalFullPath = stmt.getText(_columnIndexOfOriginalPath)
                        }
                        // folder_id and parentKey are nullable like id, so NULL stays null.
                        // parentKey is additionally narrowed to Int.
                        val _tmpFolderId: Long?
                        if (_columnIndexOfFolderId == -1 || stmt.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = stmt.getLong(_columnIndexOfFolderId)
                        }
                        val _tmpParentKey: Int?
                        if (_columnIndexOfParentKey == -1 || stmt.isNull(_columnIndexOfParentKey)) {
                            _tmpParentKey = null
                        } else {
                            _tmpParentKey = stmt.getLong(_columnIndexOfParentKey).toInt()
                        }
                        val _tmpStoryRetrieveStatus: Int
                        if (_columnIndexOfStoryRetrieveStatus == -1) {
                            _tmpStoryRetrieveStatus = 0
                        } else {
                            _tmpStoryRetrieveStatus = stmt.getLong(_columnIndexOfStoryRetrieveStatus).toInt()
                        }
                        val _tmpTypeName: String
                        if (_columnIndexOfTypeName == -1) {
                            error("Missing value for a NON-NULL column 'typeName', found NULL value instead.")
                        } else {
                            _tmpTypeName = stmt.getText(_columnIndexOfTypeName)
                        }
                        val _tmpLngValue: Float
                        if (_columnIndexOfLngValue == -1) {
                            _tmpLngValue = 0.0f
                        } else {
                            // Coordinates are read as Double and narrowed to Float. For example,
                            // 12.3456789 becomes about 12.345679, because Float keeps roughly
                            // seven significant digits.
                            _tmpLngValue = stmt.getDouble(_columnIndexOfLngValue).toFloat()
                        }
                        val _tmpHasLocation: Int
                        if (_columnIndexOfHasLocation == -1) {
                            _tmpHasLocation = 0
                        } else {
                            // hasLocation and has_address stay Int rather than Boolean, so stored
                            // values other than 0 and 1 pass through unchanged.
                            _tmpHasLocation = stmt.getLong(_columnIndexOfHasLocation).toInt()
                        }
                        val _tmpHasAddress: Int
                        if (_columnIndexOfHasAddress == -1) {
                            _tmpHasAddress = 0
                        } else {
                            _tmpHasAddress = stmt.getLong(_columnIndexOfHasAddress).toInt()
                        }
                        val _tmpLatValue: Float
                        if (_columnIndexOfLatValue == -1) {
                            _tmpLatValue = 0.0f
                        } else {
                            _tmpLatValue = stmt.getDouble(_columnIndexOfLatValue).toFloat()
                        }
                        val _tmpAddressCity: String
                        if (_columnIndexOfAddressCity == -1) {
                            error("Missing value for a NON-NULL column 'addressCity', found NULL value instead.")
                        } else {
                            _tmpAddressCity = stmt.getText(_columnIndexOfAddressCity)
                        }
                        val _tmpAddressCityId: Long
                        if (_columnIndexOfAddressCityId == -1) {
                            _tmpAddressCityId = 0L
                        } else {
                            _tmpAddressCityId = stmt.getLong(_columnIndexOfAddressCityId)
                        }
                        val _tmpUnlockTime: Long
                        if (_columnIndexOfUnlockTime == -1) {
                            _tmpUnlockTime = 0L
                        } else {
                            _tmpUnlockTime = stmt.getLong(_columnIndexOfUnlockTime)
                        }
                        val _tmpIsViewedAfterUnlock: Boolean
                        if (_columnIndexOfIsViewedAfterUnlock == -1) {
                            _tmpIsViewedAfterUnlock = false
                        } else {
                            val _tmp_2: Int
                            _tmp_2 = stmt.getLong(_columnIndexOfIsViewedAfterUnlock).toInt()
                            _tmpIsViewedAfterUnlock = _tmp_2 != 0
                        }
                        val _tmpUnlockedFromPrivate: Boolean
                        if (_columnIndexOfUnlockedFromPrivate == -1) {
                            _tmpUnlockedFromPrivate = false
                        } else {
                            val _tmp_3: Int
                            _tmp_3 = stmt.getLong(_columnIndexOfUnlockedFromPrivate).toInt()
                            _tmpUnlockedFromPrivate = _tmp_3 != 0
                        }
                        val _tmpRecoveryAbnormal: Boolean
                        if (_columnIndexOfRecoveryAbnormal == -1) {
                            _tmpRecoveryAbnormal = false
                        } else {
                            val _tmp_4: Int
                            _tmp_4 = stmt.getLong(_columnIndexOfRecoveryAbnormal).toInt()
                            _tmpRecoveryAbnormal = _tmp_4 != 0
                        }
                        val _tmpLastSeenTs: Long
                        if (_columnIndexOfLastSeenTs == -1) {
                            _tmpLastSeenTs = 0L
                        } else {
                            _tmpLastSeenTs = stmt.getLong(_columnIndexOfLastSeenTs)
                        }
                        // The constructor takes the 28 values by position, in the same order as
                        // _allSelectedVarNonNull. Adding a column means adding its index to that
                        // list, reading it above, and passing it here in the matching place.
                        _tmpMedium = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal,_tmpLastSeenTs)
                    }
                    // One MediumRow is added per result row, even when both day and media are
                    // null.
                    val _item: MediumRow = MediumRow()
                    _item.day = _tmpDay
                    _item.media = _tmpMedium
                    _result.add(_item)
                }
                // The list is the value of the try expression, so it is what kind 1 returns after
                // finally has closed stmt.
                _result
            } finally {
                stmt.close()
            }
        }
        2 -> {
            p1 as SqlConnection
            // Kind 2 writes one PrivateFolder with INSERT OR REPLACE, so a row with a conflicting
            // key is replaced rather than causing a failure. The branch returns a Long row id.
            val adapter = (firstArgument as PrivateFolderDaoImpl).insertAdapter
            secondArgument as PrivateFolder
            val _stmt = p1.prepare("INSERT OR REPLACE INTO `private_folders` (`id`,`thumbnail`,`name`,`media_count`,`last_modified`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?)")
            // use closes the statement even when bind or step throws. step runs the insert once.
            _stmt.use { stmt ->
                adapter.bind(stmt, secondArgument)
                stmt.step()
            }
            // The id is read on the same connection right after the insert, so it refers to the
            // row just written.
            androidx.room.util.getLastInsertedRowId(p1)
        }
        3 -> {
            p1 as SqlConnection
            // Kind 3 replaces the similar-photo groups: secondArgument holds the new groups, and
            // firstArgument is the DAO whose database both tasks run on.
            secondArgument as ArrayList<*>
            // IntFormatter 3 empties similar_photo_group; SwitchedCallable 4 inserts the new groups.
            val clearTask = IntFormatter(3)
            firstArgument as SimilarPhotoGroupDaoImpl
            // The clear task runs to completion before the insert task starts. That order leaves
            // the table holding only the groups just passed in.
            androidx.room.util.performBlocking(firstArgument.database, false, true, clearTask)
            val groupTask = SwitchedCallable(4, firstArgument, secondArgument)
            androidx.room.util.performBlocking(firstArgument.database, false, true, groupTask)
            Unit
        }
        4 -> {
            // Kind 4 strokes one path onto the canvas in firstArgument, using the strokePaint of
            // the drawable in secondArgument.
            p1 as Path
            secondArgument as ContourStrokeDrawable
            (firstArgument as Canvas).drawPath(p1, secondArgument.strokePaint)
            Unit
        }


        5 -> {
            p1 as View

            // Kind 5 handles a click on a junk item. checkState is read before the icon changes.
            // State 1 shows the unchecked icon and reports false; any other state shows the
            // selected icon and reports true.
            val state = (firstArgument as JunkNode).checkState()
            secondArgument as JunkItemViewHolder
            val checked: Boolean

            if (state == 1) {
                secondArgument.binding.checkImage.setImageResource(R.drawable.ic_app_uncheck)
                checked = false
            } else {
                secondArgument.binding.checkImage.setImageResource(R.drawable.ic_app_selected)
                checked = true
            }
            // listener is optional. With none attached, only the icon changes. Otherwise it
            // receives the clicked view, the new flag, and the holder's adapter, group and child
            // positions.
            secondArgument.listener?.onChildSelectChanged(
                p1,
                checked,
                secondArgument.adapterPosition,
                secondArgument.groupPosition,
                secondArgument.childPosition
            )
            Unit
        }


        7 -> {
            // Kind 7 counts pairs of flags. Each true component increments its own IntRef: the
            // first goes into firstArgument, the second into secondArgument. Calling it twice with
            // (true, false) leaves the counts at 2 and 0.
            val (selectedImange, selectedAnimation) = p1 as Pair<Boolean, Boolean>

            if (selectedImange) (firstArgument as Ref.IntRef).element++
            if (selectedAnimation) (secondArgument as Ref.IntRef).element++
            Unit
        }


        8 -> {
            // Kind 8 handles a color picked in the HSL panel. p1 is the picked value or null,
            // firstArgument is the listener (which may be null), and secondArgument is the
            // HslHelper whose panel is closed afterwards in every case.
            p1 as Int?

            val a = firstArgument as ColorPickerListener?

            if (a != null) {
                // Any exception in the model update is printed and swallowed. The panel below is
                // therefore still hidden and the preview restored even when this part throws.
                try {
                    val fragment = a.helper
                    val editor: PhotoEditor = fragment.photoEditor

                    // ObjectAnimator drives the "alpha" property on the helper object from 1 to 0
                    // over 300 ms with a decelerating curve. AnimationEndListener is given the
                    // helper and 0 for the end of the fade.
                    val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(
                        fragment,
                        "alpha",
                        1f,
                        0f
                    )

                    fadeOut.setDuration(300)
                    fadeOut.setInterpolator(DecelerateInterpolator())
                    fadeOut.addListener(AnimationEndListener(fragment, 0))

                    fadeOut.start()
                    // Every picked value, including null, is written to the log at error level
                    // under the "color" tag.
                    Log.e("color", "color---:" + p1)

                    val models = fragment.hslModels
                    val adapter = a.adapter
                    // A value of 0 or null takes the else branch, which restores the current selection.
                    // Any other value is treated as a color to match against the editor's models.
                    if (p1 != null && p1 != 0) {
                        val realEditor: RealPhotoEditor = editor.realEditor
                        val color = p1!!
                        var hslModelIndex = -1
                        // Index of the first model whose color matches the picked one
                        var hslModelNoWhiteIndex = 0
                        // The loop walks the editor's models in order, counting mismatches until
                        // one's h equals the color. With h values [10, 20, 30] and color 20, it
                        // skips index 0 and stops at 1, so hslModelIndex becomes 1. No match
                        // leaves it at -1.
                        for (hslModel in realEditor.hslModels) {
                            if (hslModel.h != color) {
                                hslModelNoWhiteIndex++
                                continue
                            }
                            hslModelIndex = hslModelNoWhiteIndex
                            break
                        }

                        if (hslModelIndex > -1) {
                            // After this loop exactly one model has m set, the matched one. Every
                            // other model is cleared.
                            for ((i, hslModel) in realEditor.hslModels.withIndex()) {
                                hslModel.m = i == hslModelIndex
                            }
                        }

                        if (hslModelIndex > -1) {
                            adapter.notifyDataSetChanged()
                            // Assumes fragment.hslModels lines up by position with the editor's
                            // hslModels, because the index found in one list is used in the
                            // other.
                            fragment.updateSeekBarColors(models[hslModelIndex])
                            fragment.updateUndoRedoVisibility()
                        } else {
                            // When no model matches, the color goes to setHslValue, the selection
                            // is reset, and the seek bars show models[1]. That read requires at
                            // least two models; with fewer, the exception is caught by the handler
                            // below.
                            realEditor.setHslValue(color)
                            fragment.resetSelection()
                            adapter.notifyDataSetChanged()
                            fragment.updateSeekBarColors(models[1])
                            fragment.updateUndoRedoVisibility()
                        }
                    } else {
                        // The model at fragment.currentIndex is reselected. Every m is cleared
                        // first and only that one is set, so the adapter redraws a single
                        // selection.
                        val currentModel = models[fragment.currentIndex]
                        for (m in models) {
                            m.m = false
                        }

                        currentModel.m = true
                        fragment.updateSeekBarColors(currentModel)
                        fragment.updateUndoRedoVisibility()
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            (secondArgument as HslHelper).hslPanelBinding.container.setVisibility(View.GONE)
            // After the panel hides, the preview shows its mask bitmap again if both the preview
            // and the bitmap exist. Otherwise the displayed image is left as it is.
            if (secondArgument.editView?.adjustPreview != null) {
                val adjustPreview: DualPreviewView = secondArgument.editView.adjustPreview!!
                val bitmap = adjustPreview.maskBitmap
                if (bitmap != null) {
                    adjustPreview.scaleImageView.setImage(bitmap)
                }
            }
            Unit
        }


        // Kind 9 forwards the chosen folder and the selection view model to the collage view. The
        // branch returns whatever onDirSelected returns.
        9 -> (firstArgument as CollageReplaceView).onDirSelected(
            secondArgument as ImgSelectViewModel, p1 as FolderItem)
        10 -> {
            // Kind 10 handles a click on the third image. It runs the activity's toolbar action
            // with that view's id and page type R1. p1 is only checked to be an ImageView.
            p1 as ImageView

            firstArgument as CollageResultActivity
            secondArgument as LayoutCollageResultOneBinding

            // The result page's thirdImage, as RadioInitializer kind 9 wires it.
            firstArgument.onToolbarAction(
                secondArgument.thirdImage.id,
                PageType.R1
            )
            Unit
        }
        11 -> {
            // Kind 11 acts only when p1 is false. It hides the loading state, closes the keyboard,
            // and shows the organize list passed in secondArgument. A true p1 does nothing.
            if (!(p1 as Boolean)) {
                val activity = firstArgument as QuickOrganizeActivity

                activity.hideLoading()
                helpers.ActivityHelper.hideKeyboard(activity)
                activity.showOrganizeList(secondArgument as MutableList<*>)

                // The first-show event is logged only when the stored track_organize_first value
                // equals the current session number and organize_show_first is still true (it
                // defaults to true). Storing false right after logging means the event fires at
                // most once.
                val trackedValue = FileWriter.getInt(AppSession.get(activity).sessionNumber(), "track_organize_first")
                if ((AppSession.get(activity).sessionNumber() == trackedValue) &&
                    FileWriter.getBoolean("organize_show_first", true)
                ) {

                    EventLogger.logEvent("organize_first", "action", "organize_show_first")
                    FileWriter.putBoolean(false, "organize_show_first")
                }
            }
            Unit
        }
        12 -> {
            // Kind 12 forwards the holder, its item and the clicked thumbnail, which may be null,
            // to onThumbnailClick and returns that call's result.
            CollageMediaFileViewHolder.onThumbnailClick(firstArgument as CollageMediaFileViewHolder, secondArgument, p1 as ImageView?)
        }
        13 -> {
            // Kind 13 acts only when p1 is true. It opens the all-files-access settings and stores
            // the callback from secondArgument (possibly null) in the shared static
            // BaseActivity.pickCallback, overwriting any callback stored earlier.
            if (p1 as Boolean) {
                val activity = firstArgument as BaseStorageAccessActivity
                activity.openAllFilesAccessSettings(activity)
                BaseActivity.pickCallback = secondArgument as ((Boolean, Uri) -> Unit)?
            }
            Unit
        }
        14 -> {
            // Kind 14 acts only when p1 is true. The item's path is removed from hiddenPaths, the
            // activity is marked modified, and the path is added to removeList. The contains check
            // keeps repeated calls from adding the same path twice.
            if (p1 as Boolean) {
                firstArgument as ViewPagerActivity

                firstArgument.hiddenPaths.remove((secondArgument as FileDirItem).path)
                firstArgument.isDataModified = true
                if (!firstArgument.removeList.contains(secondArgument.path)) {
                    firstArgument.removeList.add(secondArgument.path)
                }
            }
            Unit
        }
        15 -> {
            // Kind 15 binds one edit-feature row. The model is a pair of resource ids given as
            // Numbers: the title string first and the icon drawable second.
            p1 as BindingAdapter.AdapterBinding
            val model = p1.getModel() as Pair<*, *>
            val binding = p1.getBinding() as ItemEditFeaturesBinding

            // The row is shown as selected exactly when the adapter's selectedPositions contains
            // this row's model position.
            binding.contentLayout.isSelected = (firstArgument as BindingAdapter).selectedPositions.contains(p1.getModelPosition())

            val a = (model.first as Number).toInt()
            val fragment: Fragment = secondArgument as EditFeaturesFragment

            val tv = binding.titleView
            tv.setText(fragment.getString(a))
            val db = fragment.resources.getDrawable((model.second as Number).toInt())

            // In right-to-left locales the icon is given layout direction 1 (RTL) and placed on
            // the right. Otherwise it goes on the left, and the top and bottom slots stay empty.
            if (LanguageUtils.isRtl(p1.getContext())) {
                DrawableCompat.setLayoutDirection(db!!, 1)
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, db, null)
            } else tv.setCompoundDrawablesWithIntrinsicBounds(db, null, null, null)
            Unit
        }
        18 -> {
            // Kind 18 reads from table "b" on the given SQLiteDatabase, keeping rows whose b
            // equals firstArgument. ChangeCounter parses each row into a pair, and toMap keeps the
            // last value when a key repeats.
            val database = p1 as SQLiteDatabase
            val builder = database.select("b").whereSimple("b = ?", firstArgument as String)
            val parser = ChangeCounter()
            val list = builder.exec { parseList(parser) }
            val map = list.toMap()
            val names = secondArgument as Array<String>
            // Returns the stored value of the first name whose encoded form is present
            var result = ""
            for (name in names) {
                // Names are decoded with one fixed key and tried in array order, and the first hit
                // wins. The !! cannot fail after containsKey, but the String cast throws if the
                // stored value has another type.
                val key = NameDecoder.decode(name, "NAME_KEY_PLACEHOLDER")
                if (map.containsKey(key)) {
                    result = map[key]!! as String
                    break
                }
            }
            result
        }
        19 -> {
            // Kind 19 turns a child view into a bitmap. The RecyclerView in secondArgument finds
            // the view's holder, and the function in firstArgument renders it. A null view returns
            // null without calling the function.
            val view = p1 as View?
            if (view != null) {
                val holder = (secondArgument as MyRecyclerView).getChildViewHolder(view)
                (firstArgument as (RecyclerView.ViewHolder) -> Any?).invoke(holder) as Bitmap?
            } else null
        }
        else -> Unit
    }

}
