// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import gallery.hidepictures.photovault.lockgallery.ss.extensions.sharePrivatePathIntent
import app.deferred.ShareHelper

import app.media.query.FavoritesDaoImpl
import dao.IdInsertDao
import dao.ListInsertDao
import dao.insert
import dao.insertAndReturnIdsList
import dao.ListApplyDao

import sticker.PaintHolder

import android.graphics.Canvas
import android.graphics.Path

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kotlin.Lazy
import app.core.UnitValue

import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.PageType
import com.bramerel.edit.collage.collage.CollagePanel
import com.bramerel.edit.collage.collage.CropOptionClickListener
import com.bramerel.edit.collage.collage.itemContainer
import com.bramerel.edit.neweditor.adjust.CurveHelper
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import com.bramerel.edit.neweditor.crop.CropRatio as CropOption
import common.ColorPickRelay
import analytics.EventLogger


import curve.CurveParams

import app.list.ItemAdapter as BindingAdapter

import app.gallery.model.DirNum



import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCollageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils


import java.util.ArrayList

import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.fragment.InputTextFragment
import me.selnotec.imaging.utils.ColorPickCallback
import me.selnotec.imaging.view.StickerEditView

import functions.Invokable

import format.SizeFormatter

import res.ResUtils

import androidx.sqlite.SQLiteConnection as SqlConnection

import utils.DensityUtils as DisplayUtils
/**
 * Runs one of several small callbacks; [caseIndex] selects which one,
 * [target] and [payload] carry the values it works on.
 * Cases 8 (Moloco request headers over services t_2/G_2) and 9 (a Moloco inline-install text
 * listener j_2) are left out: nothing passes them.
 */
class ActionDispatcher(
    val caseIndex: Int,
    val target: Any?,
    val payload: Any?
) : Invokable {
    /**
     * Each branch casts argument, target and payload to the types its case expects, so a caseIndex
     * paired with the wrong values throws ClassCastException. Any index without its own branch, 8
     * and 9 included, falls to the else branch, which casts argument to String. Cases 3 and 4
     * return a list; every other branch returns UnitValue.INSTANCE.
     */
    override fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The mutex held in target is unlocked without an owner whether argument is null
                // or holds a Throwable. kotlinx Mutex.unlock throws IllegalStateException if the
                // mutex is not locked at that moment.
                val error = argument as Throwable?
                (target as kotlinx.coroutines.sync.Mutex).unlock(null)
                return UnitValue.INSTANCE
            }
            1 -> {
                // Every element of payload goes through target's insertAdapter on the given
                // connection. No row ids come back, unlike case 3.
                val connection = argument as SqlConnection
                (target as ListInsertDao).insertAdapter.insert(connection, payload as Iterable<*>)
                return UnitValue.INSTANCE
            }
            // This is the same insert as case 1, but the target is FavoritesDaoImpl.
            2 -> {
                val connection = argument as SqlConnection
                (target as FavoritesDaoImpl).insertAdapter.insert(connection, payload as Iterable<*>)
                return UnitValue.INSTANCE
            }
            // This differs from cases 1 and 2 in returning the list from insertAndReturnIdsList,
            // and payload must be an ArrayList rather than any Iterable.
            3 -> {
                val connection = argument as SqlConnection
                return (target as IdInsertDao).insertAdapter.insertAndReturnIdsList(connection, payload as ArrayList<*>)
            }
            4 -> {
                val tableNames = payload as androidx.room.RoomRawQuery
                val connection = argument as SqlConnection
                // target holds the SQL text. The prepared statement is closed in the finally
                // block, so it is released even when binding, stepping or reading throws.
                val statement = connection.prepare(target as String)
                val results = ArrayList<DirNum>()
                try {
                    // The query's binding function has to run before the first step(), so that
                    // every placeholder has its value when the statement executes.
                    tableNames.getBindingFunction().invoke(statement)
                    // getColumnIndex gives -1 for a column the result lacks. Each field below then
                    // falls back to null, 0, 0L or false instead of reading a missing column.
                    val parentPathIndex = androidx.room.util.getColumnIndex(statement, "parent_path")
                    val mediaCntIndex = androidx.room.util.getColumnIndex(statement, "mediaCnt")
                    val sizeIndex = androidx.room.util.getColumnIndex(statement, "size")
                    val hasUnviewedUnlockIndex = androidx.room.util.getColumnIndex(statement, "hasUnviewedUnlock")
                    while (statement.step()) {
                        val item = DirNum()
                        // parent_path is the only column checked for SQL NULL. A NULL or missing
                        // parent_path becomes null.
                        item.parentPath = if (parentPathIndex == -1 || statement.isNull(parentPathIndex)) null else statement.getText(parentPathIndex)
                        // The count is read as a Long and narrowed with toInt(), so only values
                        // within Int range come through unchanged.
                        item.mediaCnt = if (mediaCntIndex == -1) 0 else statement.getLong(mediaCntIndex).toInt()
                        item.size = if (sizeIndex == -1) 0L else statement.getLong(sizeIndex)
                        // Any nonzero value counts as true: 2 gives true, 0 gives false, and a
                        // missing column gives false.
                        item.hasUnviewedUnlock = hasUnviewedUnlockIndex != -1 && statement.getLong(hasUnviewedUnlockIndex).toInt() != 0
                        results.add(item)
                    }
                } finally {
                    statement.close()
                }
                // A query that returns no rows yields an empty list, not null.
                return results
            }
            5 -> {
                // Each string is bound in list order. SQLite parameters are 1-based, so element 0
                // binds to ?1 and element 1 to ?2. A non-String element throws ClassCastException
                // before the statement runs.
                val tableNames = payload as ArrayList<*>
                val connection = argument as SqlConnection
                val statement = connection.prepare(target as String)
                try {
                    for ((index, item) in tableNames.withIndex()) {
                        statement.bindText(index + 1, item as String)
                    }
                    // A single step() runs the statement once. Any row it might produce is not
                    // read.
                    statement.step()
                } finally {
                    statement.close()
                }
                return UnitValue.INSTANCE
            }
            6 -> {
                // The argument must still be an SqlConnection, but applyAll receives only the
                // entity list. An empty payload skips applyAll altogether.
                argument as SqlConnection
                val entities = payload as ArrayList<*>
                if (!entities.isEmpty()) {
                    (target as ListApplyDao).applyAll(entities)
                }
                return UnitValue.INSTANCE
            }
            7 -> {
                // The path from argument is drawn on the Canvas in target, using the paint carried
                // by payload's PaintHolder.
                val path = argument as Path
                val paintHolder = payload as PaintHolder
                (target as Canvas).drawPath(path, paintHolder.paint)
                return UnitValue.INSTANCE
            }
            10 -> {
                // The holder's model has to be a CropOption. Any other model type throws at the
                // next cast.
                val holder = argument as BindingAdapter.AdapterBinding
                val data = holder.model
                val option = data as CropOption
                val viewBinding = holder.getBinding() as EditorItemCollageBinding
                // Translation and alpha are reset on every bind, so a holder that is shown again
                // starts unshifted and fully opaque.
                holder.itemView.setTranslationX(0.0f)
                holder.itemView.setAlpha(1.0f)
                viewBinding.thumbnail.setImageResource(option.iconResId)
                // Selected options take their icon by index from landscapeIconResIdsAlt (landscape) or altIconResIds
                // and are tinted with the accent color. Other options use iconResId tinted white.
                if (option.selected) {
                    viewBinding.thumbnail.setImageDrawable(
                        ResUtils.getDrawable(
                            if (option.landscape) {
                                (CropOption.landscapeIconResIdsAlt.get(option.index) as Number).toInt()
                            } else {
                                (CropOption.altIconResIds.get(option.index) as Number).toInt()
                            }
                        )
                    )
                    // The icon in each branch is loaded freshly from ResUtils before its tint is
                    // applied.
                    viewBinding.thumbnail.getDrawable().setTint(ResUtils.getColor(R.color.accent))
                } else {
                    viewBinding.thumbnail.setImageDrawable(ResUtils.getDrawable(option.iconResId))
                    viewBinding.thumbnail.getDrawable().setTint(ResUtils.getColor(R.color.never_visible_white))
                }
                // A new listener is attached on every bind, carrying this panel, option, adapter
                // and holder, so a click acts on the option now bound.
                viewBinding.itemContainer.setOnClickListener(CropOptionClickListener(target as CollagePanel, option, payload as BindingAdapter, holder))
                return UnitValue.INSTANCE
            }
            11 -> {
                val view = argument as View
                val helper = target as CurveHelper
                val editor = helper.editor.requirePhotoEditor()
                // Saved curve values come from the current step only in ADJUST mode, and that step
                // must then be a CurveParams. In any other mode a default CurveParams is applied.
                val curveParams = if (editor.editType == EditType.ADJUST) editor.stepStack.current() as CurveParams else CurveParams()
                val editorCurvePanelBinding = payload as EditorCurvePanelBinding
                val toneCurveView = editorCurvePanelBinding.toneCurveView
                helper.applyCurve(curveParams)
                return UnitValue.INSTANCE
            }
            12 -> {
                val view = argument as View
                val editorFixRangePanelBinding = target as EditorFixRangePanelBinding
                // The icon's tag stores the drawable id last shown and so acts as the toggle
                // state. A first click with no tag set falls to the else branch and turns
                // everything off. A click while the tag holds the disabled id turns apply-to-all
                // and preview-all on.
                if (editorFixRangePanelBinding.rightIcon.getTag() == R.drawable.editor_fix_range_all_disabled) {
                    editorFixRangePanelBinding.rightIcon.setImageDrawable(ResUtils.getDrawable(R.drawable.editor_fix_range_all_enable))
                    (payload as FixRangeRVHelper).editor.requirePhotoEditor().setApplyToAll(true)
                    (payload as FixRangeRVHelper).editor.requirePhotoEditor().setPreviewAll(true)
                    // The tag is updated together with the icon so the next click compares against
                    // what is on screen now.
                    editorFixRangePanelBinding.rightIcon.setTag(R.drawable.editor_fix_range_all_enable)
                } else {
                    editorFixRangePanelBinding.rightIcon.setImageDrawable(ResUtils.getDrawable(R.drawable.editor_fix_range_all_disabled))
                    (payload as FixRangeRVHelper).editor.requirePhotoEditor().setApplyToAll(false)
                    (payload as FixRangeRVHelper).editor.requirePhotoEditor().setPreviewAll(false)
                    editorFixRangePanelBinding.rightIcon.setTag(R.drawable.editor_fix_range_all_disabled)
                }
                return UnitValue.INSTANCE
            }
            13 -> {
                val view = argument as ImageView
                // GUESS: the page is opened for the clicked image's id; "resultImage" is no view of
                // LayoutCollageResultTwoBinding (its firstImage and thirdImage have no handler yet).
                payload as LayoutCollageResultTwoBinding
                // The clicked view's own id goes to onToolbarAction together with page type R2.
                // The payload binding is only type-checked.
                val id = view.getId()
                (target as CollageResultActivity).onToolbarAction(id, PageType.R2)
                return UnitValue.INSTANCE
            }
            14 -> {
                val view = argument as TypeFaceButton
                // GUESS: the clicked button's id; "resultButton" is no view of LayoutCollageResultOneBinding
                // (its buttons are firstButton and secondButton).
                payload as LayoutCollageResultOneBinding
                // This mirrors case 13 for the button layout, with page type R1.
                val id = view.getId()
                (target as CollageResultActivity).onToolbarAction(id, PageType.R1)
                return UnitValue.INSTANCE
            }
            15 -> {
                // argument is a size as a Long, formatted by SizeFormatter before it is shown.
                val sizeText = SizeFormatter.format(argument as Long)
                // Reading the Lazy's value creates the dialog binding on first access. Later reads
                // return that same binding.
                val propertiesDialog = payload as Lazy<*>
                (propertiesDialog.value as DialogPropertiesBinding).root.findViewById<ViewGroup>(2131363902)
                    .findViewById<TextView>(2131363906).setText(sizeText)
                // The same nested value view is looked up again so that it can be colored.
                val valueView: TextView = (propertiesDialog.value as DialogPropertiesBinding).root.findViewById<ViewGroup>(2131363902)
                    .findViewById(2131363906)
                // The white color is applied only when the dialog's highlightValues is set.
                // Otherwise the text keeps its existing color.
                if ((target as PropertiesDialog).highlightValues) {
                    valueView.setTextColor(androidx.core.content.ContextCompat.getColor(valueView.getContext(), R.color.never_visible_white))
                }
                return UnitValue.INSTANCE
            }
            16 -> {
                // This is the same size update as case 15, except that the color is left to the
                // dialog's applyHighlightColor.
                val sizeText = SizeFormatter.format(argument as Long)
                val propertiesDialog = payload as Lazy<*>
                (propertiesDialog.value as DialogPropertiesBinding).root.findViewById<ViewGroup>(2131363902)
                    .findViewById<TextView>(2131363906).setText(sizeText)
                val valueView: TextView = (propertiesDialog.value as DialogPropertiesBinding).root.findViewById<ViewGroup>(2131363902)
                    .findViewById(2131363906)
                (target as PropertiesDialog).applyHighlightColor(valueView)
                return UnitValue.INSTANCE
            }
            17 -> {
                val llShare = argument as LinearLayout
                val viewPagerActivity = target as ViewPagerActivity
                LogUtils.log(viewPagerActivity.tag + " ll_share onClick")
                // In private mode the medium in payload is shared by its path and originalPath,
                // and a null payload shares nothing. Outside private mode the activity's
                // currentPath is shared through ShareHelper.
                if (viewPagerActivity.isPrivate) {
                    (payload as Medium?)?.let { medium ->
                        val path = medium.path
                        val originalPath = medium.originalPath
                        // Analytics.ensureInit runs before the private share intent is built.
                        app.events.Analytics.ensureInit()
                        viewPagerActivity.sharePrivatePathIntent(path, originalPath)
                    }
                } else {
                    ShareHelper.shareMedia(viewPagerActivity, viewPagerActivity.currentPath)
                }
                val viewModel = viewPagerActivity.viewModel
                val it = viewPagerActivity.currentFragment
                val mIsPrivate = viewPagerActivity.isPrivate
                val isInRecycleBin = viewPagerActivity.isRecycleBinMode()
                // Photo share clicks are logged only outside the recycle bin, under separate names
                // for private and regular views. Other fragment types log nothing here.
                if (it is PhotoFragment && !isInRecycleBin && !mIsPrivate) {
                    EventLogger.log("photo", "action", "photo_share_click")
                } else if (it is PhotoFragment && !isInRecycleBin && mIsPrivate) {
                    EventLogger.log("private_photo", "action", "pvtphoto_share_click")
                }
                // Both video detail events are called on every share click, whatever the fragment
                // type or mode.
                viewPagerActivity.logVideoDetailEvent("video_detail_share")
                viewPagerActivity.logPrivateVideoEvent("privideo_detail_share")
                return UnitValue.INSTANCE
            }
            18 -> {
                // The same argument goes first to target, which may be null and is then skipped,
                // and then to payload, which must not be null.
                val unlocked = argument
                (target as Invokable?)?.invoke(unlocked)
                (payload as Invokable).invoke(unlocked)
                return UnitValue.INSTANCE
            }
            19 -> {
                // Touch is switched off on the helper before the picked color is handled. color is
                // nullable, and the color!! below throws if it is null.
                val color = argument as Int?
                Gallery2TextEditHelper.setTouchEnabled(target as Gallery2TextEditHelper, false)
                val ensure = payload as ColorPickCallback
                val mainActivity = (ensure as ColorPickRelay).owner as Gallery2TextEditHelper
                val viewModel = mainActivity.viewModel
                // The function page picks the absorb mode: page 2 gives 1, page 3 gives 2, page 4
                // gives 3, and any other page, such as 0, gives 1.
                val mode = when (mainActivity.bottomPanel.vpFun.getCurrentItem()) {
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    else -> 1
                }
                viewModel.setAbsorbColor(color!!, mode)
                val vLayout = mainActivity.compositeEditView
                // With no text being edited, a new IMGText with empty text is set up for the
                // current page and added as a sticker. Otherwise the text view's existing IMGText
                // is updated.
                if (!mainActivity.hasTextEditing()) {
                    val imgText = IMGText("", -1)
                    when (mainActivity.bottomPanel.vpFun.getCurrentItem()) {
                        2 -> {
                            // A color equal to -1000000 leaves the color and its changed flag
                            // alone. On pages 3 and 4 the stroke or background is still enabled.
                            if (color != -1000000) {
                                imgText.color = color
                                Gallery2TextEditHelper.colorChanged = true
                            }
                        }
                        3 -> {
                            if (color != -1000000) {
                                imgText.strokeColor = color
                                Gallery2TextEditHelper.strokeChanged = true
                            }
                            imgText.isStrokeEnable = true
                        }
                        4 -> {
                            if (color != -1000000) {
                                imgText.backgroundColor = color
                                Gallery2TextEditHelper.I = true
                            }
                            imgText.isBackgroundEnable = true
                        }
                    }
                    mainActivity.addTextStickerWithDefaults(imgText, 2)
                } else {
                    val textView = vLayout.getIMGView().textView
                    val imgTextItem = textView?.imgText
                    when (mainActivity.bottomPanel.vpFun.getCurrentItem()) {
                        2 -> {
                            if (color != -1000000) {
                                // The changed flag is set only when the new color differs from the
                                // current one. Picking the same color again leaves the flag as it
                                // was.
                                if (imgTextItem?.color != color) {
                                    Gallery2TextEditHelper.colorChanged = true
                                }
                                imgTextItem?.color = color
                            }
                        }
                        3 -> {
                            if (color != -1000000) {
                                if (imgTextItem?.strokeColor != color) {
                                    Gallery2TextEditHelper.strokeChanged = true
                                }
                                imgTextItem?.strokeColor = color
                            }
                            imgTextItem?.isStrokeEnable = true
                            // Only the stroke and background pages refresh the panel after
                            // editing. The text-color page does not.
                            mainActivity.refreshPanel()
                        }
                        4 -> {
                            if (color != -1000000) {
                                if (imgTextItem?.backgroundColor != color) {
                                    Gallery2TextEditHelper.I = true
                                }
                                imgTextItem?.backgroundColor = color
                            }
                            imgTextItem?.isBackgroundEnable = true
                            mainActivity.refreshPanel()
                        }
                    }
                    // The edited item is assigned back to the text view only when one was found.
                    if (imgTextItem != null) {
                        vLayout.getIMGView().textView?.imgText = imgTextItem
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // The else branch handles text typed in the input fragment, passed as a String.
                val img_text = argument as String
                val stickerEditView = target as StickerEditView
                // An empty string hides the frame layout with View.GONE (8), and any other text
                // shows it with View.VISIBLE (0).
                stickerEditView.binding.frameLayout.setVisibility(if (img_text.isEmpty()) 8 else 0)
                val inputTextFragment = payload as InputTextFragment
                // When the result callback exposes a text view, its IMGText has its text replaced.
                // If it has none, a new IMGText is created with -1. The item is then set back on
                // the view either way.
                if (inputTextFragment.resultCallback?.getTextView() != null) {
                    var imgText = inputTextFragment.resultCallback?.getTextView()?.imgText
                    if (imgText == null) {
                        imgText = IMGText(img_text, -1)
                    } else {
                        imgText.text = img_text
                    }
                    inputTextFragment.resultCallback?.getTextView()?.setImgText(imgText)
                }
                // The fragment's own text view always mirrors the typed text, whether or not a
                // callback is present.
                inputTextFragment.viewBinding.textView.setText(img_text)
                // Scrolling to the full screen height moves the ScrollView as far down as its
                // content allows, because ScrollView.scrollTo clamps to the scroll range.
                inputTextFragment.viewBinding.scrollView.scrollTo(
                    0,
                    DisplayUtils.getScreenHeight(stickerEditView.getContext())
                )
                return UnitValue.INSTANCE
            }
        }
    }
}
