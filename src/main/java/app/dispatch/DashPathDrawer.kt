/*
 * Packs many unrelated callbacks into one Function1, and caseId picks which branch of invoke runs.
 * The branches draw a path, bind editor and story list rows, toggle panel state, fill a dialog,
 * handle dialog and activity results, run Room inserts and raw queries on a SQLiteConnection,
 * start a folder unlock and apply a picked colour to text. The receiver and payload given at
 * construction are untyped and are cast inside the chosen branch, together with the argument
 * passed to invoke. Each caseId therefore works only with the exact types its branch expects, and
 * any other pairing fails with a ClassCastException at call time, not at construction. No state is
 * kept between calls beyond the three constructor values, and any caseId outside 0 to 15 falls to
 * the last branch, which treats the argument as a colour.
 */
package app.dispatch

import app.imageeditor.view.ContourStrokeView
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.actions.SwitchClickListener
import app.cache.util.color
import app.cache.util.drawable
import app.cache.util.string
import app.callbacks2.ActivityRunnable
import app.callbacks3.TaggedListener
import app.events.Analytics
import app.format.formatBytesSpaced
import app.list.ItemAdapter
import app.actions2.OnChangeListenerB
import app.log.yLog
import app.gallery.model.MediumRow as MediaRow
import app.prefs.PreferenceStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.selvovan.room.bean.story.PictureSignature
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.bramerel.edit.neweditor.adjust.AdjustItemClickListener
import com.bramerel.edit.neweditor.adjust.AdjustItemClickListener2
import com.bramerel.edit.neweditor.adjust.AdjustOptionItem
import com.bramerel.edit.neweditor.adjust.AdjustOptionPart
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.adjust.CurveHelper
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.setGone
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryBitmapTransform
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryIndicatorBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import app.media.query.ArrangeDeleteDaoImpl as ArrangeDeleteDao
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.gallery.model.Favorite
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.biz.DialogRunnable
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.UnlockProgressCallback
import java.util.Calendar
import kotlin.jvm.internal.Ref
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.core.IMGText
import np.NPFog
import story.personlabel.LabelMatchStory

// Shared callback; caseId selects which behaviour runs for receiver and payload.
class DashPathDrawer(
    val caseId: Int,
    val receiver: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {
    /**
     * Returns the value of the chosen branch. Most branches end in Unit, while case 1 returns what
     * formatDate yields and case 13 returns the list of rows it read. The casts at the top of each
     * branch are the only check on the argument, so a null or mistyped argument throws before that
     * branch has any side effect.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Case 0 strokes the given path onto the receiver canvas with the view's strokePaint;
            // drawPath returns nothing, so the branch yields Unit.
            0 -> { p1 as Path
                val b = (receiver as Canvas).drawPath(
                    p1,
                    (payload as ContourStrokeView).strokePaint
                )
                b }
            // Case 1 hands the calendar from the payload and the argument to formatDate and passes
            // its result back unchanged.
            1 -> { p1 as PictureSignature
                ( receiver as LabelMatchStory).formatDate(
                    payload as Calendar, p1
                )}
            // Case 2 binds one row of the adjust option list. The row's index selects the title
            // and icon from AdjustOptionItem's parallel resource arrays, so an index past the end
            // of either array throws.
            2 -> {
                val p0 = p1 as ItemAdapter.AdapterBinding
                val b = p0.binding as EditorItemAdjustBinding
                val item = p0.model as AdjustOptionItem
                val pos = item.index

                // Only the first option (index 0) can show the third icon, and only while the
                // stored preference flag is true; with no stored value the flag defaults to false
                // and the icon stays hidden.
                if (pos == 0) {
                    b.thirdIcon.setVisible(PreferenceStore.get(false, "editor_fixrange_new_tag_need_show"))
                } else {
                    b.thirdIcon.setGone()
                }

                // The arrays hold resource ids typed as Any, hence the casts to Int before
                // string() and setImageResource.
                b.titleText.text = (AdjustOptionItem.titleResIds[pos] as Int).string()
                val iconId = AdjustOptionItem.iconResIds[pos]
                b.secondIcon.setImageResource(iconId as Int)
                b.firstIcon.setVisible(item.modified)
                // An enabled option paints the title, its top compound drawable (index 1 of left,
                // top, right, bottom) and both icons in the selected colour. A disabled one uses
                // fixed colour ids for the text and drawable and clears the icon filters, so the
                // images show their own colours.
                if (item.enabled) {
                    val color = R.color.style_selector_selected.color()
                    b.titleText.setTextColor(color)
                    b.titleText.compoundDrawables[1]?.setTint(color)
                    b.secondIcon.setColorFilter(color)
                    b.firstIcon.setColorFilter(color)
                } else {
                    b.titleText.setTextColor(2131099885.color())
                    b.titleText.compoundDrawables[1]?.setTint(2131100912.color())
                    b.firstIcon.clearColorFilter()
                    b.secondIcon.clearColorFilter()
                }
                // This last assignment decides the icon's visibility; INVISIBLE rather than GONE
                // keeps the icon's space in the layout when the option is unmodified.
                b.firstIcon.visibility = if (item.modified) View.VISIBLE else View.INVISIBLE

                // The helper and adapter are handed to the click listener, so a row click goes
                // back through the same AdjustRVHelper and ItemAdapter that bound the row.
                receiver as AdjustRVHelper
                payload as ItemAdapter

                b.contentLayout.setOnClickListener(
                    AdjustItemClickListener(
                        adjustHelper = receiver,
                        setupBuilder = payload,
                        adjustItem = item,
                        viewHolder = p0
                    )
                )
            }
            // Case 3 resets the curve panel: it sets curve type 3 on the tone curve view and
            // highlights the red channel button through the helper.
            3 -> {
                val b = receiver as EditorCurvePanelBinding
                b.run {
                    toneCurveView.setCurveType(3)
                    val helper = payload as CurveHelper
                    helper.highlightCurveChannel(colorRadioRed.id)
                    val curveView = toneCurveView
                    // The first tool icon drops to half alpha when the curve has only its minimum
                    // points or nothing is selected. For example, no selected point gives 0.5, and
                    // a selected point on a curve above the minimum gives 1.
                    val disabledAlpha = if (curveView.isAtMinPoints || !curveView.hasSelection()) 0.5f else 1f
                    toolIconFirst.alpha = disabledAlpha
                } }
            // Case 4 binds a fix range part row in the same way as case 2, but from
            // AdjustOptionPart's arrays, with no third icon, and with one shared unselected colour
            // id for title and drawable when the part is unchanged.
            4 -> { val p0 = p1 as ItemAdapter.AdapterBinding
                val b = p0.binding as EditorItemAdjustBinding
                val item = p0.model as AdjustOptionPart

                val pos = item.index
                b.titleText.text = (AdjustOptionPart.titleResIds[pos] as Int).string()
                val iconId = AdjustOptionPart.iconResIds[pos]
                b.secondIcon.setImageResource(iconId as Int)
                b.firstIcon.setVisible(item.hasChanged())
                if (item.changed) {
                    val color = R.color.style_selector_selected.color()
                    b.titleText.setTextColor(color)
                    b.titleText.compoundDrawables[1]?.setTint(color)
                    b.secondIcon.setColorFilter(color)
                    b.firstIcon.setColorFilter(color)
                } else {
                    val color = 2131100912.color()
                    b.titleText.setTextColor(color)
                    b.titleText.compoundDrawables[1]?.setTint(color)
                    b.firstIcon.clearColorFilter()
                    b.secondIcon.clearColorFilter()
                }
                b.firstIcon.visibility = if (item.hasChanged()) View.VISIBLE else View.INVISIBLE
                receiver as FixRangeRVHelper
                // Clicks go through AdjustItemClickListener2, built from this helper, the part,
                // the adapter and the bound holder.
                b.contentLayout.setOnClickListener(
                    AdjustItemClickListener2(
                        receiver,
                        item,
                        payload as ItemAdapter,
                        p0,
                        0
                    )
                )
                // Parts other than ADD are dimmed to 0.5 while the editor has no fix ranges. For
                // example, a count of 0 dims them and a count of 2 restores full alpha, while the
                // ADD part always stays at 1.
                if (item.type != AdjustOptionType.ADD) {
                    val enabledAlpha = if (receiver.editor.editor.partAdjustManager().getFixRangeCount() > 0) 1.0f else 0.5f
                    b.secondIcon.alpha = enabledAlpha
                    b.titleText.alpha = enabledAlpha
                } else {
                    b.secondIcon.alpha = 1f
                    b.titleText.alpha = 1f
                }
            }
            // Case 5 toggles the fix range handles on each click and uses the right icon's tag as
            // its only state: the tag holds the drawable id currently shown.
            5 -> {
                val b = receiver as EditorFixRangePanelBinding
                b.run {
                    val hideIconResId = R.drawable.ic_edit_fixingrange_hide
                    val showIconResId = R.drawable.ic_edit_fixingrange_show
                    val helper = payload as FixRangeRVHelper
                    // An icon with no tag yet fails this comparison, so the first click takes the
                    // else branch, which shows the hide icon and turns the handle layer on. The
                    // next click finds the hide id and switches both back.
                    if (rightIcon.tag == hideIconResId) {
                        rightIcon.setImageDrawable(showIconResId.drawable())
                        // Both handles are one layer of the adjust preview (RealPhotoEditor.setHandleLayer).
                        helper.editor.editor.setHandleLayer(false)
                        // The tag must be updated together with the image, because the next click
                        // reads only the tag.
                        rightIcon.tag = showIconResId
                    } else {
                        rightIcon.setImageDrawable(hideIconResId.drawable())
                        helper.editor.editor.setHandleLayer(true)
                        rightIcon.tag = hideIconResId

                    }
                }
            }
            // Case 6 binds one story indicator thumbnail, whose model is the image uri string.
            6 -> { val q = p1 as ItemAdapter.AdapterBinding
                val uri = q.model as String
                val b = q.binding as LayoutStoryIndicatorBinding
                receiver as CardGalleryView
                // With no player info the bitmap is only centre-cropped. The signature from
                // createGlideKey becomes part of Glide's cache key, so cached results for this uri
                // are kept apart by that key.
                if (receiver.playerInfo == null) {
                    val glideKey = receiver.createGlideKey(uri)
                    val originRequest = Glide.with(b.indicatorImage)
                        .asBitmap()
                        .load(uri)
                    val request = originRequest
                        .signature(glideKey)
                    request.centerCrop().into(b.indicatorImage)
                } else {
                    // With player info, a CenterCrop runs before StoryBitmapTransform, which is
                    // built from the payload context and the player's name and bitmap. The
                    // transform therefore works on an already cropped bitmap.
                    val glideKey = receiver.createGlideKey(uri)
                    val originRequest = Glide.with(b.indicatorImage)
                        .asBitmap()
                        .load(uri)
                    val request = originRequest
                        .signature(glideKey)
                        .centerCrop()
                    request.transform(
                        CenterCrop(),
                        StoryBitmapTransform(
                            payload as Context,
                            receiver.playerInfo!!.name,
                            receiver.playerInfo!!.bitmap
                        )
                    ).into(b.indicatorImage)
                }
                // The tag records the name of the player this thumbnail was drawn for, when there
                // is one.
                b.indicatorImage.setTag(
                    R.id.story_key_view_is_player_index,
                    receiver.playerInfo?.name ?: ""
                )
                "198版本 CardGalleryView onBind url=$uri".yLog()
                // The click listener is given the view and this row's holder.
                b.rootView.setOnClickListener(
                    SwitchClickListener(1, receiver, q)
                )
            }

            // Case 7 fills in the size row of the properties dialog once the byte count arrives as
            // the argument.
            7 -> {
                val size = formatBytesSpaced((p1 as Long))
                receiver as PropertiesDialog
                // Reading value forces the lazy binding and creates it if it does not exist yet.
                val b = (payload as Lazy<DialogPropertiesBinding>).value
                // View ids are resolved at runtime through NPFog
                val holderId = NPFog.d(2124668611)
                val sizeId = NPFog.d(2124668671)
                // Both lookups use !!, so a layout without the holder or the size view throws
                // NullPointerException here instead of skipping the update.
                b.root.findViewById<ViewGroup>(holderId)!!
                    .findViewById<TextView>(sizeId)!!.text = size
                // The late-filled size gets the same highlight colour as the dialog's other values
                // (as PropertiesDialogRunnable does for its late rows).
                receiver.applyHighlightColor(
                    b.root.findViewById<ViewGroup>(holderId)!!
                        .findViewById<TextView>(sizeId)
                )
                Unit
            }
            // Case 8 handles the answer for one hidden path held in an ObjectRef; in both branches
            // the path is removed from hiddenPaths.
            8 -> { p1 as Boolean
                val activity = receiver as ViewPagerActivity
                val path = payload as Ref.ObjectRef<String>
                if (p1) {
                    // The filter runs before the path is removed, so a path that was still in
                    // hiddenPaths stays out of newMedia. The filtered list then reaches the UI
                    // thread through ActivityRunnable.
                    val newMedia = activity.mediaList.filter { it.path !in activity.hiddenPaths } as ArrayList<Medium>
                    activity.isDataModified = true
                    activity.hiddenPaths.remove(path.element)
                    activity.runOnUiThread(ActivityRunnable(7, activity, newMedia))
                } else {
                    activity.hiddenPaths.remove(path.element)
                }
                Unit
            }
            // Case 9 is the apply click of SetWallpaperTypeDialog. The analytics event is logged
            // before the activity check, so it is counted even when the click does nothing else.
            9 -> { p1 as View
                Analytics.ensureInit()
                Analytics.logEvent("setas", "setas_click")
                receiver as SetWallpaperTypeDialog
                val a = receiver.hostActivity
                // If the host activity is missing, destroyed or finishing, the click ends here and
                // the dialog stays open.
                if (a == null || a.isDestroyed || a.isFinishing) return Unit
                // The apply button is turned off before dismiss. The chosen type is read from the
                // IntRef only now, so the callback gets the value current at click time rather
                // than the one present when this object was built.
                receiver.getViewBinding().applyButton.isEnabled=false
                receiver.dismiss()
                val type = (payload as Ref.IntRef).element
                receiver.callback(type)
                Unit
            }
            // Cases 10 to 12 insert through the DAO's insertion adapter on the connection passed
            // in; cases 10 and 12 insert one entity each.
            10 -> { p1 as SQLiteConnection
                receiver as ArrangeDeleteDao
                receiver.insertionAdapter.insert(p1, payload as ArrangeDelete)
                Unit
            }
            11 -> { p1 as SQLiteConnection
                receiver as FavoritesDaoImpl
                // Case 11 passes the whole favourites list to the adapter in a single call on the
                // same connection.
                receiver.__insertAdapterOfFavoritesEntity.insert(p1, payload as List<Favorite>)
                Unit
            }
            12 -> { p1 as SQLiteConnection
                receiver as MediaDaoImpl
                receiver.insertAdapter.insert(p1, payload as Medium)
                Unit
            }
            // Case 13 runs the receiver's SQL on the connection with the payload's bindings. It
            // maps each result row to a MediaRow that holds a day label and an optional Medium.
            13
            -> { val f = payload as androidx.room.RoomRawQuery
                val statementCode = p1 as SQLiteConnection
                val query = receiver as String
                // The statement is closed in the finally block, so it is released even when
                // binding, stepping or a missing required column throws.
                val st = statementCode.prepare(query)
                try {
                    // The bindings come from the RoomRawQuery's binding function and must be
                    // applied before the first step.
                    f.getBindingFunction().invoke(st)
                    // Only "day" is required and throws when absent. Every other lookup returns -1
                    // when the query does not select that column, and every later check tests for
                    // that -1.
                    val _cursorIndexOfDay = getColumnIndexOrThrow(st, "day")
                    val _cursorIndexOfId = getColumnIndex(st, "id")
                    val _cursorIndexOfFilename = getColumnIndex(st, "filename")
                    val _cursorIndexOfFullPath = getColumnIndex(st, "full_path")
                    val _cursorIndexOfParentPath = getColumnIndex(st, "parent_path")
                    val _cursorIndexOfLastModified = getColumnIndex(st, "last_modified")
                    val _cursorIndexOfDateTaken = getColumnIndex(st, "date_taken")
                    val _cursorIndexOfSize = getColumnIndex(st, "size")
                    val _cursorIndexOfType = getColumnIndex(st, "type")
                    val _cursorIndexOfVideoDuration = getColumnIndex(st, "video_duration")
                    val _cursorIndexOfIsFavorite = getColumnIndex(st, "is_favorite")
                    val _cursorIndexOfDeletedTs = getColumnIndex(st, "deleted_ts")
                    val _cursorIndexOfIsPrivate = getColumnIndex(st, "is_private")
                    val _cursorIndexOfOriginalFullPath = getColumnIndex(st, "original_full_path")
                    val _cursorIndexOfFolderId = getColumnIndex(st, "folder_id")
                    val _cursorIndexOfParentKey = getColumnIndex(st, "parentKey")
                    val _cursorIndexOfStoryRetrieveStatus = getColumnIndex(st, "storyRetrieveStatus")
                    val _cursorIndexOfTypeName = getColumnIndex(st, "typeName")
                    val _cursorIndexOfLngValue = getColumnIndex(st, "lngValue")
                    val _cursorIndexOfHasLocation = getColumnIndex(st, "hasLocation")
                    val _cursorIndexOfHasAddress = getColumnIndex(st, "has_address")
                    val _cursorIndexOfLatValue = getColumnIndex(st, "latValue")
                    val _cursorIndexOfAddressCity = getColumnIndex(st, "addressCity")
                    val _cursorIndexOfAddressCityId = getColumnIndex(st, "addressCityId")
                    val _cursorIndexOfUnlockTime = getColumnIndex(st, "unlockTime")
                    val _cursorIndexOfIsViewedAfterUnlock = getColumnIndex(st, "isViewedAfterUnlock")
                    val _cursorIndexOfUnlockedFromPrivate = getColumnIndex(st, "unlockedFromPrivate")
                    val _cursorIndexOfRecoveryAbnormal = getColumnIndex(st, "recoveryAbnormal")
                    val _result: MutableList<MediaRow> = mutableListOf()
                    // Rows are collected in the order step yields them; a query with no rows
                    // returns an empty list.
                    while (st.step()) {
                        val _item: MediaRow
                        // The day is null when its column is absent or its value is NULL.
                        val _tmpDay: String?
                        if (_cursorIndexOfDay == -1 || st.isNull(_cursorIndexOfDay)) {
                            _tmpDay = null
                        } else {
                            _tmpDay = st.getText(_cursorIndexOfDay)
                        }
                        // Medium is null only when every medium column is absent or NULL in this
                        // row, so a row that carries just a day still yields a MediaRow with no
                        // media.
                        val _tmpMedium: Medium?
                        if ((_cursorIndexOfId == -1 || st.isNull(_cursorIndexOfId)) &&
                                (_cursorIndexOfFilename == -1 || st.isNull(_cursorIndexOfFilename)) &&
                                (_cursorIndexOfFullPath == -1 || st.isNull(_cursorIndexOfFullPath)) &&
                                (_cursorIndexOfParentPath == -1 || st.isNull(_cursorIndexOfParentPath)) &&
                                (_cursorIndexOfLastModified == -1 || st.isNull(_cursorIndexOfLastModified)) &&
                                (_cursorIndexOfDateTaken == -1 || st.isNull(_cursorIndexOfDateTaken)) &&
                                (_cursorIndexOfSize == -1 || st.isNull(_cursorIndexOfSize)) &&
                                (_cursorIndexOfType == -1 || st.isNull(_cursorIndexOfType)) &&
                                (_cursorIndexOfVideoDuration == -1 || st.isNull(_cursorIndexOfVideoDuration)) &&
                                (_cursorIndexOfIsFavorite == -1 || st.isNull(_cursorIndexOfIsFavorite)) &&
                                (_cursorIndexOfDeletedTs == -1 || st.isNull(_cursorIndexOfDeletedTs)) &&
                                (_cursorIndexOfIsPrivate == -1 || st.isNull(_cursorIndexOfIsPrivate)) &&
                                (_cursorIndexOfOriginalFullPath == -1 || st.isNull(_cursorIndexOfOriginalFullPath)) &&
                                (_cursorIndexOfFolderId == -1 || st.isNull(_cursorIndexOfFolderId)) &&
                                (_cursorIndexOfParentKey == -1 || st.isNull(_cursorIndexOfParentKey)) &&
                                (_cursorIndexOfStoryRetrieveStatus == -1 || st.isNull(_cursorIndexOfStoryRetrieveStatus)) &&
                                (_cursorIndexOfTypeName == -1 || st.isNull(_cursorIndexOfTypeName)) &&
                                (_cursorIndexOfLngValue == -1 || st.isNull(_cursorIndexOfLngValue)) &&
                                (_cursorIndexOfHasLocation == -1 || st.isNull(_cursorIndexOfHasLocation)) &&
                                (_cursorIndexOfHasAddress == -1 || st.isNull(_cursorIndexOfHasAddress)) &&
                                (_cursorIndexOfLatValue == -1 || st.isNull(_cursorIndexOfLatValue)) &&
                                (_cursorIndexOfAddressCity == -1 || st.isNull(_cursorIndexOfAddressCity)) &&
                                (_cursorIndexOfAddressCityId == -1 || st.isNull(_cursorIndexOfAddressCityId)) &&
                                (_cursorIndexOfUnlockTime == -1 || st.isNull(_cursorIndexOfUnlockTime)) &&
                                (_cursorIndexOfIsViewedAfterUnlock == -1 || st.isNull(_cursorIndexOfIsViewedAfterUnlock)) &&
                                (_cursorIndexOfUnlockedFromPrivate == -1 || st.isNull(_cursorIndexOfUnlockedFromPrivate)) &&
                                (_cursorIndexOfRecoveryAbnormal == -1 || st.isNull(_cursorIndexOfRecoveryAbnormal))) {
                            _tmpMedium = null
                        } else {
                            // From here each column falls back by kind. When a column is absent,
                            // nullable ids and keys become null, numbers become 0 and flags become
                            // false, while the text columns typed non-null throw through error().
                            val _tmpId: Long?
                            if (_cursorIndexOfId == -1 || st.isNull(_cursorIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = st.getLong(_cursorIndexOfId)
                            }
                            val _tmpFilename: String
                            // This check covers only a column missing from the query; a column
                            // that is present is read with getText as it is.
                            if (_cursorIndexOfFilename == -1) {
                                error("Missing value for a NON-NULL column 'filename', found NULL value instead.")
                            } else {
                                _tmpFilename = st.getText(_cursorIndexOfFilename)
                            }
                            val _tmpFullPath: String
                            if (_cursorIndexOfFullPath == -1) {
                                error("Missing value for a NON-NULL column 'full_path', found NULL value instead.")
                            } else {
                                _tmpFullPath = st.getText(_cursorIndexOfFullPath)
                            }
                            val _tmpParentPath: String
                            if (_cursorIndexOfParentPath == -1) {
                                error("Missing value for a NON-NULL column 'parent_path', found NULL value instead.")
                            } else {
                                _tmpParentPath = st.getText(_cursorIndexOfParentPath)
                            }
                            // An absent numeric column becomes 0, and a present one is read with
                            // getLong.
                            val _tmpLastModified: Long = if (_cursorIndexOfLastModified == -1) {
                                0L
                            } else {
                                st.getLong(_cursorIndexOfLastModified)
                            }
                            val _tmpDateTaken: Long = if (_cursorIndexOfDateTaken == -1) {
                                0L
                            } else {
                                st.getLong(_cursorIndexOfDateTaken)
                            }
                            val _tmpSize: Long = if (_cursorIndexOfSize == -1) {
                                0L
                            } else {
                                st.getLong(_cursorIndexOfSize)
                            }
                            // Integer columns are read as Long and narrowed with toInt, which
                            // keeps only the low 32 bits; for example, 4294967297 becomes 1.
                            val _tmpType: Int = if (_cursorIndexOfType == -1) {
                                0
                            } else {
                                st.getLong(_cursorIndexOfType).toInt()
                            }
                            val _tmpVideoDuration: Int = if (_cursorIndexOfVideoDuration == -1) {
                                0
                            } else {
                                st.getLong(_cursorIndexOfVideoDuration).toInt()
                            }
                            // A flag is true for any non-zero value after narrowing to Int, such
                            // as 1 or 2. A value of 4294967296 narrows to 0 and reads as false.
                            val _tmpIsFavorite: Boolean = if (_cursorIndexOfIsFavorite == -1) {
                                false
                            } else {
                                st.getLong(_cursorIndexOfIsFavorite).toInt() != 0
                            }
                            val _tmpDeletedTs: Long = if (_cursorIndexOfDeletedTs == -1) {
                                0L
                            } else {
                                st.getLong(_cursorIndexOfDeletedTs)
                            }
                            val _tmpIsPrivate: Boolean = if (_cursorIndexOfIsPrivate == -1) {
                                false
                            } else {
                                st.getLong(_cursorIndexOfIsPrivate).toInt() != 0
                            }
                            val _tmpOriginalFullPath: String
                            if (_cursorIndexOfOriginalFullPath == -1) {
                                error("Missing value for a NON-NULL column 'original_full_path', found NULL value instead.")
                            } else {
                                _tmpOriginalFullPath = st.getText(_cursorIndexOfOriginalFullPath)
                            }
                            val _tmpFolderId: Long?
                            if (_cursorIndexOfFolderId == -1 || st.isNull(_cursorIndexOfFolderId)) {
                                _tmpFolderId = null
                            } else {
                                _tmpFolderId = st.getLong(_cursorIndexOfFolderId)
                            }
                            val _tmpParentKey: Int?
                            if (_cursorIndexOfParentKey == -1 || st.isNull(_cursorIndexOfParentKey)) {
                                _tmpParentKey = null
                            } else {
                                _tmpParentKey = st.getLong(_cursorIndexOfParentKey).toInt()
                            }
                            val _tmpStoryRetrieveStatus: Int = if (_cursorIndexOfStoryRetrieveStatus == -1) {
                                0
                            } else {
                                st.getLong(_cursorIndexOfStoryRetrieveStatus).toInt()
                            }
                            val _tmpTypeName: String
                            if (_cursorIndexOfTypeName == -1) {
                                error("Missing value for a NON-NULL column 'typeName', found NULL value instead.")
                            } else {
                                _tmpTypeName = st.getText(_cursorIndexOfTypeName)
                            }
                            // Coordinates are read as Double and narrowed to Float, which keeps
                            // about seven significant digits.
                            val _tmpLngValue: Float = if (_cursorIndexOfLngValue == -1) {
                                0F
                            } else {
                                st.getDouble(_cursorIndexOfLngValue).toFloat()
                            }
                            val _tmpHasLocation: Int = if (_cursorIndexOfHasLocation == -1) {
                                0
                            } else {
                                st.getLong(_cursorIndexOfHasLocation).toInt()
                            }
                            val _tmpHasAddress: Int = if (_cursorIndexOfHasAddress == -1) {
                                0
                            } else {
                                st.getLong(_cursorIndexOfHasAddress).toInt()
                            }
                            val _tmpLatValue: Float = if (_cursorIndexOfLatValue == -1) {
                                0F
                            } else {
                                st.getDouble(_cursorIndexOfLatValue).toFloat()
                            }
                            val _tmpAddressCity: String
                            if (_cursorIndexOfAddressCity == -1) {
                                error("Missing value for a NON-NULL column 'addressCity', found NULL value instead.")
                            } else {
                                _tmpAddressCity = st.getText(_cursorIndexOfAddressCity)
                            }
                            val _tmpAddressCityId: Long = if (_cursorIndexOfAddressCityId == -1) {
                                0L
                            } else {
                                st.getLong(_cursorIndexOfAddressCityId)
                            }
                            val _tmpUnlockTime: Long = if (_cursorIndexOfUnlockTime == -1) {
                                0L
                            } else {
                                st.getLong(_cursorIndexOfUnlockTime)
                            }
                            val _tmpIsViewedAfterUnlock: Boolean = if (_cursorIndexOfIsViewedAfterUnlock == -1) {
                                false
                            } else {
                                st.getLong(_cursorIndexOfIsViewedAfterUnlock).toInt() != 0
                            }
                            val _tmpUnlockedFromPrivate: Boolean = if (_cursorIndexOfUnlockedFromPrivate == -1) {
                                false
                            } else {
                                st.getLong(_cursorIndexOfUnlockedFromPrivate).toInt() != 0
                            }
                            val _tmpRecoveryAbnormal: Boolean = if (_cursorIndexOfRecoveryAbnormal == -1) {
                                false
                            } else {
                                st.getLong(_cursorIndexOfRecoveryAbnormal).toInt() != 0
                            }
                            // The Medium is built from positional arguments, so their order must
                            // match its constructor's parameter order exactly.
                            _tmpMedium = Medium(_tmpId,_tmpFilename,_tmpFullPath,_tmpParentPath,_tmpLastModified,_tmpDateTaken,_tmpSize,_tmpType,_tmpVideoDuration,_tmpIsFavorite,_tmpDeletedTs,_tmpIsPrivate,_tmpOriginalFullPath,_tmpFolderId,_tmpParentKey,_tmpStoryRetrieveStatus,_tmpTypeName,_tmpLngValue,_tmpHasLocation,_tmpHasAddress,_tmpLatValue,_tmpAddressCity,_tmpAddressCityId,_tmpUnlockTime,_tmpIsViewedAfterUnlock,_tmpUnlockedFromPrivate,_tmpRecoveryAbnormal)
                        }
                        // The MediaRow is created empty and then filled, so day and media are the
                        // only values set from the row.
                        _item = MediaRow().also {
                            it.day = _tmpDay
                            it.media = _tmpMedium
                        }
                        _result.add(_item)
                    }
                    _result
                } finally {
                    st.close()
                }

            }
            // Case 14 prepares the receiver's SQL and binds each payload string, in list order, to
            // parameters 1, 2, 3 and so on. For example, ["a", "b"] binds "a" to parameter 1 and
            // "b" to parameter 2, and then the statement runs one step.
            14 -> {
                val values = payload as ArrayList<String>
                receiver as String
                p1 as SQLiteConnection
                val st2 = p1.prepare(receiver)
                try {
                    var count = 1
                    values.forEach {
                        st2.bindText(count++, it)
                    }
                    // The statement is stepped only once, its boolean result is dropped, and the
                    // branch returns Unit.
                    st2.step()
                } finally {
                    st2.close()
                }
                Unit
            }
            // Case 15 starts unlocking the items selected in the unlock dialog; nothing happens
            // when isStateSafe reports false.
            15 -> { p1 as UnlockOption
                receiver as PrivateListFileFragment
                if (!receiver.isStateSafe()) return Unit
                receiver.unlockOption = p1
                payload as List<*>
                val total = payload.size
                // lockSnapshot must be set before an unlock option is chosen; a null value throws
                // here.
                val folderId = receiver.lockSnapshot!!.folderId
                // A new LockController for the snapshot's folder replaces any earlier one on the
                // fragment, so later reads of lockController see the controller of this run.
                val newController = LockController(folderId)
                receiver.lockController = newController
                // The unlock (DialogRunnable's unlock kind) runs on the shared executor off the main thread;
                // progress comes back through UnlockProgressCallback, sized by the number of
                // selected items.
                FolderMediaHelper.executor.execute(
                    DialogRunnable(
                    receiver.requireActivity() as BaseActivity,
                    p1,
                    UnlockProgressCallback(
                        receiver,
                        total
                    ),
                    newController,
                    payload
                ))
                Unit
            }

            else -> {
                // The fallback branch applies a picked colour to text, and it turns off the
                // receiver helper's touch handling first.
                val integer = p1 as Int
                Gallery2TextEditHelper.setTouchEnabled(receiver as Gallery2TextEditHelper, false)
                val l = payload as TaggedListener
                val a = l.value as Gallery2TextEditHelper
                // The colour is recorded in the view model under a slot chosen from the current
                // panel page: page 2 gives 1, page 3 gives 2, page 4 gives 3, and any other page
                // also gives 1.
                a.viewModel.setAbsorbColor(integer, when(a.bottomPanel.vpFun.currentItem) {
                        2 -> 1
                        3 -> 2
                        4 -> 3
                        else -> 1
                    }
                )
                // -1000000 leaves the color unchanged and only enables the style
                if (!a.hasTextEditing()) {

                    // With no text being edited, a new IMGText is built, the colour goes onto the
                    // property of the current page, and the text is added as a sticker. Page 3
                    // also enables stroke, page 4 enables the background, and on any other page
                    // the text is added with none of these set.
                    val text = IMGText("", -1)
                    when (a.bottomPanel.vpFun.currentItem) {
                        2 -> if (integer != -1000000) {
                            text.color = integer
                            Gallery2TextEditHelper.colorChanged = true
                        }
                        3 -> {
                            if (integer != -1000000) {
                                text.strokeColor = integer
                                Gallery2TextEditHelper.strokeChanged = true
                            }
                            text.isStrokeEnable = true
                        }
                        4 -> {
                            if (integer != -1000000) {
                                text.backgroundColor = integer
                                Gallery2TextEditHelper.I = true
                            }
                            text.isBackgroundEnable = true
                        }
                    }
                    a.addTextStickerWithDefaults(text, 2)

                } else {
                    // With text being edited, the colour goes onto the IMGText of the current text
                    // view. The changed flags are raised only when the new colour differs from the
                    // old one, so picking the same colour again leaves the flag as it was.
                    val view = a.compositeEditView
                    val textView: IMGText? = view.getIMGView().textView?.imgText
                    when (a.bottomPanel.vpFun.currentItem) {
                        2 -> if (integer != -1000000) {
                            if (textView?.color != integer) {
                                Gallery2TextEditHelper.colorChanged = true
                            }
                            textView?.color = integer
                        }
                        3 -> {
                            if (integer != -1000000) {
                                if (textView?.strokeColor != integer) {
                                    Gallery2TextEditHelper.strokeChanged = true
                                }
                                textView?.strokeColor = integer
                            }
                            textView?.isStrokeEnable = true
                            // Stroke and background changes refresh the panel, while a plain
                            // colour change on page 2 does not.
                            a.refreshPanel()
                        }
                        4 -> {
                            if (integer != -1000000) {
                                if (textView?.backgroundColor != integer) {
                                    Gallery2TextEditHelper.I = true
                                }
                                textView?.backgroundColor = integer
                            }
                            textView?.isBackgroundEnable = true
                            a.refreshPanel()
                        }
                    }
                    // The edited IMGText is assigned back to the text view, which happens only
                    // when one was found.
                    if (textView != null) {
                        view.getIMGView().textView?.imgText = textView
                    }
                }
                Unit
            }

        }
    }

    /**
     * Secondary constructor that fixes caseId to 15 for the unlock flow, with the fragment as
     * receiver and the selected positions as payload.
     */
    constructor(fragment: PrivateListFileFragment, flag: Boolean, positions: List<*>) :
            this(
                caseId = 15,
                receiver = fragment,
                payload = positions
            )
}
