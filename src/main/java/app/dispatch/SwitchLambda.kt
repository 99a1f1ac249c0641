/*
 * Routes one invoke call to one of many unrelated behaviours chosen by caseIndex, and each branch
 * casts receiver and input to the types it needs. The branches build a story date label, query
 * recommended stories, feed loader and editor callbacks, handle back and edit clicks, store a
 * resume setting, apply text line spacing, share, and look up a package index. The class keeps no
 * state of its own beyond its two constructor values, though some branches change the receiver
 * object itself. A receiver or input of the wrong type for the chosen index throws
 * ClassCastException at the first cast.
 */
package app.dispatch

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.database.sqlite.SQLiteDatabase
import android.util.SparseArray

import androidx.room.util.getColumnIndexOrThrow

import app.callbacks.SwitchingCallback
import app.callbacks.TextLayoutUtils
import app.dispatch7.AppDatabases
import app.dispatch7.DeferredActionTask
import converters.LabelListConverter
import app.holder.AppHolder
import extensions.getConfig
import extensions.showToastFull
import format.SizeFormatter
import functions.FilterPredicate
import app.loader.LoadRequest
import phone.cleaner.cache.junk.residual.PackageIndexParser
import storage.FileWriter
import photo.scale.ScaleState
import settings.Preferences
import androidx.sqlite.SQLiteConnection
import app.dispatch4.DispatchLambda
import app.dispatch4.ImageStoryDao

import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.bramerel.edit.neweditor.PanelAnimationListener2
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import com.bramerel.edit.neweditor.crop.RotateFragment
import com.bramerel.edit.neweditor.draw.DrawingHelper
import com.bramerel.edit.neweditor.draw.model.ColorMode

import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.SecondGradientAnimatorListener
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.DeviceAbiChecker
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditRedDotHelper
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerTaskFactory
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView

import java.util.ArrayList
import java.util.Calendar
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.view.IMGStickerView
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select

/**
 * Single callback class shared by several unrelated call sites; [caseIndex] selects
 * which behaviour runs and [receiver] is the object that behaviour works on.
 * Kind 3 (Room internal o_2), kinds 6 to 8 (Moloco ACM database and inline-install / VAST
 * companion internals) and kinds 20 and 21 (InMobi Jc_2, t5_2) are left out: nothing passes them.
 */
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
) : FilterPredicate {

    /**
     * Every branch returns something: Unit for side-effect branches, a String for index 0, and a
     * list for index 1 and for the final else. Any index without its own branch falls into the
     * final else, including negative ones, and is treated as a database query.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val storyContent = input as StoryContent
                val obj = receiver as Calendar
                // The receiver calendar is reused: each call overwrites its time, so whatever it
                // held before is lost to other users of the same object.
                obj.timeInMillis = storyContent.createTime
                val year = obj.get(1)
                // Calendar months count from zero, hence the plus one. The parts are not
                // zero-padded, so the third month and fifth day come out as year-3-5.
                val month = obj.get(2) + 1
                val dayOfMonth = obj.get(5)
                return "$year-$month-$dayOfMonth"
            }
            1 -> {
                val storyDao_Impl = receiver as ImageStoryDao
                val connection = input as SQLiteConnection
                // Only rows whose recommendStatus is above zero are selected, newest
                // recommendedDate first. If no row matches, the result is an empty list.
                val statement = connection.prepare(
                    "SELECT *  FROM image_story WHERE recommendStatus > 0 ORDER BY recommendedDate DESC"
                )
                // The try/finally closes the statement whether the loop finishes or a column read
                // or converter throws.
                try {
                    // Each column position is looked up by name once, before the loop. A column
                    // missing from the result throws here, before any row is read.
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "storyId")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "createTime")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "matchDate")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "priority")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "primaryCategory")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "secondaryCategory")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "title")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "subTitle")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "materialList")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "playList")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "musicKey")
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "cover")
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "recommendStatus")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(statement, "recommendedDate")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(statement, "generation")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(statement, "isFavorite")
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(statement, "favoriteTime")
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(statement, "filterName")
                    val columnIndexOrThrow20 = getColumnIndexOrThrow(statement, "titleLocation")
                    val columnIndexOrThrow21 = getColumnIndexOrThrow(statement, "allLabels")
                    val columnIndexOrThrow22 = getColumnIndexOrThrow(statement, "extra")
                    val result = ArrayList<ImageStory>()
                    // Each step moves to the next row and returns false after the last one.
                    while (statement.step()) {
                        val tmpId = statement.getLong(columnIndexOrThrow)
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of larger values.
                        val tmpStoryId = statement.getLong(columnIndexOrThrow2).toInt()
                        val tmpCreateTime = statement.getLong(columnIndexOrThrow3)
                        val tmpMatchDate = statement.getLong(columnIndexOrThrow4)
                        val tmpPriority = statement.getLong(columnIndexOrThrow5).toInt()
                        val tmpPrimaryCategory = statement.getLong(columnIndexOrThrow6).toInt()
                        val tmpSecondaryCategory = statement.getLong(columnIndexOrThrow7).toInt()
                        val tmpTitle = statement.getText(columnIndexOrThrow8)
                        // Only subTitle and allLabels are checked for SQL NULL. Every other column
                        // is read directly.
                        val tmpSubTitle = if (statement.isNull(columnIndexOrThrow9)) {
                            null
                        } else {
                            statement.getText(columnIndexOrThrow9)
                        }
                        val _tmp = statement.getText(columnIndexOrThrow10)
                        // The material and play lists are stored as text and rebuilt through the
                        // DAO's converters.
                        val tmpMaterialList = storyDao_Impl.converters.parseList(_tmp)
                        val tmpPlayList = storyDao_Impl.converters.parseList(statement.getText(columnIndexOrThrow11))
                        val tmpMusicKey = statement.getText(columnIndexOrThrow12)
                        val tmpCover = statement.getText(columnIndexOrThrow13)
                        val tmpRecommendStatus = statement.getLong(columnIndexOrThrow14).toInt()
                        val tmpRecommendedDate = statement.getLong(columnIndexOrThrow15)
                        val tmpGeneration = statement.getLong(columnIndexOrThrow16).toInt()
                        val tmpIsFavorite = statement.getLong(columnIndexOrThrow17).toInt()
                        val tmpFavoriteTime = statement.getLong(columnIndexOrThrow18)
                        val tmpFilterName = statement.getText(columnIndexOrThrow19)
                        val tmpTitleLocation = statement.getLong(columnIndexOrThrow20).toInt()
                        val _tmp2 = if (statement.isNull(columnIndexOrThrow21)) {
                            null
                        } else {
                            statement.getText(columnIndexOrThrow21)
                        }
                        // A NULL allLabels column reaches the converter as null rather than as
                        // text.
                        val tmpAllLabels = LabelListConverter.fromString(_tmp2)
                        val tmpExtra = statement.getText(columnIndexOrThrow22)
                        val item = ImageStory(
                            id = tmpId,
                            storyId = tmpStoryId,
                            createTime = tmpCreateTime,
                            matchDate = tmpMatchDate,
                            priority = tmpPriority,
                            primaryCategory = tmpPrimaryCategory,
                            secondaryCategory = tmpSecondaryCategory,
                            title = tmpTitle,
                            subTitle = tmpSubTitle,
                            materialList = tmpMaterialList,
                            playList = tmpPlayList,
                            musicKey = tmpMusicKey,
                            cover = tmpCover,
                            recommendStatus = tmpRecommendStatus,
                            recommendedDate = tmpRecommendedDate,
                            generation = tmpGeneration,
                            isFavorite = tmpIsFavorite,
                            favoriteTime = tmpFavoriteTime,
                            filterName = tmpFilterName,
                            titleLocation = tmpTitleLocation,
                            allLabels = tmpAllLabels,
                            extra = tmpExtra
                        )
                        result.add(item)
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val result = input as ArrayList<*>
                val obj = receiver as LoadRequest
                // Hands the loaded list straight to the request's onResult callback, without
                // copying or filtering it.
                obj.onResult.invoke(result)
                return Unit
            }
            4 -> {
                val sparseArray = input as SparseArray<android.os.Parcelable>
                val drawingOp = (receiver as DetachAction.DetachDrawing).drawingOperation
                // If the drawing has no operation, the state is dropped and nothing else happens.
                if (drawingOp != null) {
                    drawingOp.composeState = sparseArray
                }
                return Unit
            }
            5 -> {
                val cropView = receiver as CropView
                // Redraws the view first, then reports the current crop rectangle.
                cropView.invalidate()
                cropView.notifyCropRect()
                return Unit
            }
            9 -> {
                val helper = receiver as BlurEffectHelper
                val context = helper.context
                // The message text is a resource looked up through the helper's own context.
                val msg = context.getString(2131887419)
                context.showToastFull(msg, 3000, showIcon = true, success = true, gravity = 48, persistent = true)
                return Unit
            }
            10 -> {
                val fragment = receiver as RotateFragment
                SwitchingCallback.reportError("edit_crop", "action", "mirror_click")
                // dropped: RotateFragment has no getBinding().cropImageView nor player (it mirrors through
                // photoEditor.editor.mirrorCrop()); nothing constructs kind 10 (README).
                return Unit
            }
            11 -> {
                val color = input as Int
                val helper = receiver as DrawingHelper
                // Panel interaction is re-enabled before the picked colour is applied in STRAW
                // mode.
                helper.setPanelInteractive(true)
                helper.applyColorMode(color, ColorMode.STRAW)
                return Unit
            }
            12 -> {
                // dropped: the deep-clean found-size highlight read DCScanActivity.scanListener and the
                // binding's sizeValueText/sizeUnitText/sizeLayout, which exist nowhere; nothing constructs
                // kind 12 (README).
                return Unit
            }
            13 -> {
                val activity = receiver as PrivateRecycleNewActivity
                val fragment = activity.contentFragment
                // A null fragment or adapter counts as not selecting, so back then closes the
                // screen. While selecting, back only leaves selection mode and the screen stays
                // open.
                if (fragment != null && fragment.mediaAdapter?.selectionMode == true) {
                    fragment.exitSelectMode()
                } else {
                    activity.finish()
                }
                return Unit
            }
            14 -> {
                val activity = receiver as ViewPagerActivity
                DebugLog.logError(activity.tag + " ll_edit onClick")
                AppDatabases.getPreferences(activity)
                // Clears the new-editor flag, and the options menu is rebuilt right after.
                Preferences.putBoolean("show_detail_editor_new", false)
                activity.invalidateOptionsMenu()
                activity.viewModel
                val fragment = activity.getCurrentFragment()
                val isPrivate = activity.isPrivate
                val isRecycleBin = activity.isRecycleBinMode()
                val isPhoto = fragment is PhotoFragment
                // Photo edit events go out only outside the recycle bin, with one name for normal
                // photos and another for private ones. Videos and recycle-bin items send neither
                // event.
                if (isPhoto && !isRecycleBin && !isPrivate) {
                    SwitchingCallback.reportError("photo", "action", "photo_edit_click")
                } else {
                    if (isPhoto && !isRecycleBin && isPrivate) {
                        SwitchingCallback.reportError("private_photo", "action", "pvtphoto_edit_click")
                    }
                }
                val state: String
                // "y" results only when the ARM ABI is supported, the first install code is below 216
                // and the detail red-dot flag is true. The flag defaults to true when unset. Every
                // other case gives "n".
                if (DeviceAbiChecker.isArmAbiSupported()) {
                    // For example, an ARM device with first install code 200 and the flag unset
                    // gives y. The same device with code 216 or higher gives n.
                    state = if (getConfig(AppHolder.app).getFirstInstallCode() < 216) {
                        if (!FileWriter.getBoolean(VideoEditRedDotHelper.Source.DETAIL.key, true)) "n" else "y"
                    } else {
                        "n"
                    }
                } else {
                    state = "n"
                }
                // Both video events are logged on every click, whatever type the current item is,
                // and before the current medium is checked.
                activity.logVideoDetailEvent("video_detail_edit_$state")
                activity.logPrivateVideoEvent("privideo_detail_edit_$state")
                // With no current medium nothing opens, but the logging, the flag change and the
                // menu refresh above have already happened.
                if (activity.getCurrentMedium() == null) {
                    return Unit
                }
                if (activity.getCurrentFragment() != null && activity.getCurrentFragment() is PhotoFragment) {
                    val fragment2 = activity.getCurrentFragment() as PhotoFragment
                    // A rotated photo schedules the system UI listener on the main handler 100 ms
                    // later, while the edit still starts immediately below.
                    if (fragment2.rotation != 0) {
                        ThreadUtils.mainHandler.postDelayed(activity.systemUiListener, 100L)
                    }
                    val factory = ViewPagerTaskFactory(activity, 0)
                    fragment2.prepareForEdit(factory)
                } else {
                    // Any other current fragment, including none, goes through the storage check
                    // instead of opening the photo editor.
                    activity.checkStorageAndShowActions()
                }
                return Unit
            }
            15 -> {
                (receiver as VideoFragment).onScreenTouched()
                return Unit
            }
            16 -> {
                val configValue = (input as Int).toInt()
                val activity = receiver as ZLSettingActivity
                // 0 maps to always, 1 to never and any other value to ask, so a value of 2 sends
                // setting_resume_ok_ask.
                val stateStr = when (configValue) {
                    0 -> "always"
                    1 -> "never"
                    else -> "ask"
                }
                val action = "setting_resume_ok_${stateStr}"
                // The event is logged even when the choice is unchanged.
                TextLayoutUtils.logWithMessage("settings", "action", action, "SendGA: settings -> ", action)
                val oldValue = FileWriter.getInt(2, "config_resume_played_video")
                // The value is written and the list refreshed only when it differs from the stored
                // one, so picking the current option again changes nothing.
                if (oldValue != configValue) {
                    FileWriter.put(configValue, "config_resume_played_video")
                    activity.refreshItems()
                }
                return Unit
            }
            17 -> {
                val dialog = receiver as AlertDialog
                // Closes the dialog passed as receiver; the input is ignored.
                dialog.dismiss()
                return Unit
            }
            18 -> {
                val isPortrait = input as Boolean
                val binding = receiver as FragmentUiDebugBinding
                if (isPortrait) {
                    // dropped: FragmentUiDebugBinding has no overlayView; nothing constructs kind 18 (README).
                } else {
                }
                return Unit
            }
            19 -> {
                val pair = input as Pair<Any?, Any?>
                // The pair holds the spacing as any Number and a flag for whether the touch was
                // inside. Either cast throws if its value has another type.
                val spacing = (pair.first as Number).toFloat()
                val inside = pair.second as Boolean
                // This branch sets the static flag whenever the touch is inside, and never clears
                // it.
                if (inside) {
                    Gallery2TextEditHelper.J = true
                }
                val obj = receiver as Gallery2TextEditHelper
                val compositeView = obj.compositeEditView
                // There are three paths. If there is no active text but a last edited one exists,
                // that one is updated. If nothing is being edited, a new sticker is added.
                // Otherwise the active text is updated.
                if (inside && compositeView.getIMGView().textView == null && compositeView.getIMGView().lastEditedTextView != null) {
                    val imgText = compositeView.getIMGView().lastEditedTextView?.imgText
                    // Spacing is stored as a whole number scaled by 100, so 1.5 becomes 150 and
                    // 1.234 truncates to 123. It is applied only when the bottom pager shows page
                    // 5.
                    if (obj.bottomPanel.vpFun.getCurrentItem() == 5 && imgText != null) {
                        imgText.lineSpacing = (spacing * 100).toInt()
                    }
                    (compositeView.getIMGView().lastEditedTextView as IMGStickerView).refresh()
                    return Unit
                } else {
                    if (!obj.hasTextEditing() && inside) {
                        // A new empty text always gets the spacing, whatever page the pager shows.
                        val newText = IMGText("", -1)
                        newText.lineSpacing = (spacing * 100).toInt()
                        obj.addTextStickerWithDefaults(newText, 2)
                        return Unit
                    } else {
                        var imgText = compositeView.getIMGView().textView?.imgText
                        // The same page 5 check applies here; on other pages the active text keeps
                        // its spacing.
                        if (obj.bottomPanel.vpFun.getCurrentItem() == 5 && imgText != null) {
                            imgText.lineSpacing = (spacing * 100).toInt()
                        }
                        if (imgText != null) {
                            compositeView.getIMGView().textView?.imgText = imgText
                        }
                        return Unit
                    }
                }
            }
            // Shares through the fixed package name handed to the share view.
            22 -> {
                (receiver as ShareView).share("com.facebook.katana")
                return Unit
            }
            else -> {
                // Every index without its own branch lands here. Each receiver string is mapped
                // through DispatchLambda(23), and the results are joined with commas into an IN
                // list on column b of table c.
                val supportDb = input as SQLiteDatabase
                val obj = receiver as ArrayList<String>
                val result = supportDb.select("c")
                    .whereSimple("b in (" + obj.joinToString(",") { DispatchLambda(23)(it) as CharSequence } + ")")
                    .parseList(PackageIndexParser())
                return result
            }
        }
    }
}
