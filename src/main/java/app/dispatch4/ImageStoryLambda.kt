/*
 * Acts as a single callable dispatcher: the caller fixes target and opcode at construction and
 * later invokes it with one argument, p1. The when block casts target and p1 to the types that
 * opcode expects before doing any work. Opcodes 0 and 3 take an SqlConnection, prepare one
 * statement, map its rows and close the statement in finally. The remaining opcodes forward events
 * from UI, permission, serialization and file-task callbacks into the object held in target. Any
 * opcode not listed, the left-out ones included, falls into the last branch, which treats target
 * as a CopyMoveTask. A mismatch between an opcode and the real types of target or p1 throws
 * ClassCastException at the first cast.
 */
package app.dispatch4

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.callbacks.Strings
import app.callbacks.SwitchingCallback
import analytics.EventReporter
import app.list.ItemAdapter as BindingAdapter
import app.converters.LabelListConverter
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import app.events.EventDispatcher
import app.favorite.CollageResultEvent
import app.favorite.PageTypeEvent
import app.tasks.CopyMoveTask
import app.junk.ui.FileSizeFormatter
import format.SizeFormatter
import app.helpers.ActivityStack
import app.helpers.DebugLog
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as LiveEvents
import app.loader.LoadRequest
import kotlinx.serialization.KSerializer
import app.videospeed.PlaybackController
import app.util5.MediaUtils
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.neweditor.crop.CropFragment
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.business.main.MainGuideEventHandler
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.TabCallback
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditWantBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import java.io.File
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.cancel
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.Gallery2TextEditHelper as j_2

/**
 * Runs one of several single-argument callbacks, chosen by [opcode].
 * Opcodes 5 (Room internal open-helper factory), 6 and 7 (Moloco media stream / VAST render
 * state), 21 (ktor HttpClient engine cancel) and 23 to 26 (InMobi internals) are left out:
 * nothing passes them.
 * Opcode 9 (the crop tab's flip, on a cropView FragmentCropBinding does not have) is left out too.
 */
class ImageStoryLambda(
    val target: Any,
    val opcode: Int,
) : (Any?) -> Any? {
    /**
     * Each branch returns directly, and none falls through. Queries and membership checks return
     * their result, opcode 16 returns what bindTitle returns, and the other branches return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val dao: ImageStoryDao = target as ImageStoryDao
                // There is no WHERE clause, so every row of image_story is mapped. An empty table
                // gives an empty list, not null.
                val _stmt: SqlStatement = (p1 as SqlConnection).prepare("SELECT * FROM image_story")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(`_stmt`, "id")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(`_stmt`, "storyId")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(`_stmt`, "createTime")
                    val _columnIndexOfMatchDate: Int = getColumnIndexOrThrow(`_stmt`, "matchDate")
                    val _columnIndexOfPriority: Int = getColumnIndexOrThrow(`_stmt`, "priority")
                    val _columnIndexOfPrimaryCategory: Int = getColumnIndexOrThrow(`_stmt`, "primaryCategory")
                    val _columnIndexOfSecondaryCategory: Int = getColumnIndexOrThrow(`_stmt`, "secondaryCategory")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(`_stmt`, "title")
                    val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(`_stmt`, "subTitle")
                    val _columnIndexOfMaterialList: Int = getColumnIndexOrThrow(`_stmt`, "materialList")
                    val _columnIndexOfPlayList: Int = getColumnIndexOrThrow(`_stmt`, "playList")
                    val _columnIndexOfMusicKey: Int = getColumnIndexOrThrow(`_stmt`, "musicKey")
                    val _columnIndexOfCover: Int = getColumnIndexOrThrow(`_stmt`, "cover")
                    val _columnIndexOfRecommendStatus: Int = getColumnIndexOrThrow(`_stmt`, "recommendStatus")
                    val _columnIndexOfRecommendedDate: Int = getColumnIndexOrThrow(`_stmt`, "recommendedDate")
                    val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(`_stmt`, "generation")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(`_stmt`, "isFavorite")
                    val _columnIndexOfFavoriteTime: Int = getColumnIndexOrThrow(`_stmt`, "favoriteTime")
                    val _columnIndexOfFilterName: Int = getColumnIndexOrThrow(`_stmt`, "filterName")
                    val _columnIndexOfTitleLocation: Int = getColumnIndexOrThrow(`_stmt`, "titleLocation")
                    val _columnIndexOfAllLabels: Int = getColumnIndexOrThrow(`_stmt`, "allLabels")
                    val _columnIndexOfExtra: Int = getColumnIndexOrThrow(`_stmt`, "extra")
                    val _result: MutableList<ImageStory> = mutableListOf<ImageStory>()
                    // Each step() moves to the next row. The loop ends when step() returns false
                    // after the last row.
                    while (`_stmt`.step()) {
                        val _item: ImageStory
                        val _tmpId: Long = `_stmt`.getLong(_columnIndexOfId)
                        // As in the single-row read, integer columns are narrowed from Long with
                        // toInt(), which keeps only the low 32 bits.
                        val _tmpStoryId: Int = `_stmt`.getLong(_columnIndexOfStoryId).toInt()
                        val _tmpCreateTime: Long = `_stmt`.getLong(_columnIndexOfCreateTime)
                        val _tmpMatchDate: Long = `_stmt`.getLong(_columnIndexOfMatchDate)
                        val _tmpPriority: Int = `_stmt`.getLong(_columnIndexOfPriority).toInt()
                        val _tmpPrimaryCategory: Int = `_stmt`.getLong(_columnIndexOfPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int = `_stmt`.getLong(_columnIndexOfSecondaryCategory).toInt()
                        val _tmpTitle: String = `_stmt`.getText(_columnIndexOfTitle)
                        val _tmpSubTitle: String?
                        if (`_stmt`.isNull(_columnIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = `_stmt`.getText(_columnIndexOfSubTitle)
                        }
                        val _tmp: String = `_stmt`.getText(_columnIndexOfMaterialList)
                        // Here the material and play lists are parsed with
                        // dao.converters.parseList, while allLabels still uses the static
                        // LabelListConverter. Changing one parser leaves the other path as it is.
                        val _tmpMaterialList = dao.converters.parseList(`_tmp`)
                        val _tmpPlayList = dao.converters.parseList(`_stmt`.getText(_columnIndexOfPlayList))
                        val _tmpMusicKey: String = `_stmt`.getText(_columnIndexOfMusicKey)
                        val _tmpCover: String = `_stmt`.getText(_columnIndexOfCover)
                        val _tmpRecommendStatus: Int = `_stmt`.getLong(_columnIndexOfRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long = `_stmt`.getLong(_columnIndexOfRecommendedDate)
                        val _tmpGeneration: Int = `_stmt`.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpIsFavorite: Int = `_stmt`.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpFavoriteTime: Long = `_stmt`.getLong(_columnIndexOfFavoriteTime)
                        val _tmpFilterName: String = `_stmt`.getText(_columnIndexOfFilterName)
                        val _tmpTitleLocation: Int = `_stmt`.getLong(_columnIndexOfTitleLocation).toInt()
                        val _tmp_1: String?
                        if (`_stmt`.isNull(_columnIndexOfAllLabels)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = `_stmt`.getText(_columnIndexOfAllLabels)
                        }
                        // A null allLabels value is passed on to toLabelList rather than skipped.
                        val _tmpAllLabels = LabelListConverter.toLabelList(`_tmp_1`)
                        val _tmpExtra: String = `_stmt`.getText(_columnIndexOfExtra)
                        _item =
                            ImageStory(
                                id = _tmpId,
                                storyId = _tmpStoryId,
                                createTime = _tmpCreateTime,
                                matchDate = _tmpMatchDate,
                                priority = _tmpPriority,
                                primaryCategory = _tmpPrimaryCategory,
                                secondaryCategory = _tmpSecondaryCategory,
                                title = _tmpTitle,
                                subTitle = _tmpSubTitle,
                                materialList = _tmpMaterialList,
                                playList = _tmpPlayList,
                                musicKey = _tmpMusicKey,
                                cover = _tmpCover,
                                recommendStatus = _tmpRecommendStatus,
                                recommendedDate = _tmpRecommendedDate,
                                generation = _tmpGeneration,
                                isFavorite = _tmpIsFavorite,
                                favoriteTime = _tmpFavoriteTime,
                                filterName = _tmpFilterName,
                                titleLocation = _tmpTitleLocation,
                                allLabels = _tmpAllLabels,
                                extra = _tmpExtra,
                            )
                        `_result`.add(_item)
                    }
                    // The statement is closed in finally before the caller receives the mutable
                    // list.
                    return `_result`
                } finally {
                    `_stmt`.close()
                }
            }

            1 -> {
                // Completes the request with a new empty list without running a query, so the
                // caller sees a finished load with no items.
                val request = target as LoadRequest
                request.onResult.invoke(ArrayList())
                return Unit
            }

            2 -> {
                // target is an object's serializer (kotlin.Unit's for DispatchingProvider kind 1): its
                // descriptor's annotations are the object class's annotations.
                (p1 as DescriptorBuilder).annotations = (target as KSerializer<*>).descriptor.annotations
                return Unit
            }

            3 -> {
                val path: String = target as String
                val _stmt: SqlStatement =
                    (p1 as SqlConnection).prepare("SELECT id FROM favorites WHERE full_path = ? COLLATE NOCASE")
                try {
                    _stmt.bindText(1, path)
                    val _result: Boolean
                    if (`_stmt`.step()) {
                        // The first matching row's id decides the result: any nonzero id gives
                        // true and no row gives false. A row whose id is 0 would also give false.
                        val _tmp: Int = `_stmt`.getLong(0).toInt()
                        _result = `_tmp` != 0
                    } else {
                        _result = false
                    }
                    return `_result`
                } finally {
                    `_stmt`.close()
                }
            }

            4 -> {
                (target as PlaybackController).setSpeed(p1 as Float)
                return Unit
            }

            8 -> {
                // Only true triggers doAction. false does nothing.
                if (p1 as Boolean) {
                    (target as EditorActivity).doAction()
                }
                return Unit
            }

            10 -> {
                val event = p1 as GuideHelper.GuideEvent
                val handler = target as MainGuideEventHandler
                // SHOW_STORY is replaced by SHOW_DIALOG and forwarded without touching isGuiding,
                // and SHOWING_GUIDING is dropped. Every other event first sets
                // GuideHelper.isGuiding to false and is then forwarded unchanged.
                if (event !== GuideHelper.GuideEvent.SHOW_STORY) {
                    if (event === GuideHelper.GuideEvent.SHOWING_GUIDING) {
                        return Unit
                    }
                    GuideHelper.isGuiding = false
                    handler.invoke(event)
                } else {
                    handler.invoke(GuideHelper.GuideEvent.SHOW_DIALOG)
                }
                return Unit
            }

            11 -> {
                val activity = target as CollageResultActivity
                val page = activity.page
                val category: String
                val tagForReport: String
                // The page type picks the report arguments. Editor gives collage_result with
                // result1_home, List gives collage_result with result2_close, and Other gives
                // edit_result with edit_result_home. Any other page type throws
                // NoWhenBranchMatchedException before anything is reported.
                if (page is CollageResultPage.Editor) {
                    category = "collage_result"
                    tagForReport = "result1_home"
                } else if (page is CollageResultPage.List) {
                    category = "collage_result"
                    tagForReport = "result2_close"
                } else {
                    if (page !is CollageResultPage.Other) {
                        throw NoWhenBranchMatchedException()
                    }
                    category = "edit_result"
                    tagForReport = "edit_result_home"
                }
                EventReporter.reportEvent(
                    category,
                    "action",
                    tagForReport,
                )
                // page is read again here. Only the List page finishes this activity; it then
                // either closes any CollageActivity on the stack or, if there is none, publishes a
                // result event and posts the toast flag. Editor and Other pages open MainActivity
                // without finishing this one.
                if (activity.page is CollageResultPage.List) {
                    activity.finish()
                    if (ActivityStack.findActivity(CollageActivity::class.java) != null) {
                        ActivityStack.finishActivities(CollageActivity::class.java)
                    } else {
                        EventDispatcher.getDefault().publish(CollageResultEvent())
                        LiveEvents.get().with("event_collage_result_toast").post(true)
                    }
                    // The refresh event is posted on both List paths, after either the
                    // CollageActivity close or the result publish.
                    EventDispatcher.getDefault().post(
                        PageTypeEvent().apply { this.refresh = true },
                    )
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java,
                        ),
                    )
                }
                return Unit
            }

            12 -> {
                val size = p1 as Long
                val activity = target as DCScanActivity
                // cleanSize is stored first, so the log line below reads the new value. The log
                // joins cleanSize with the formatted value and unit.
                activity.cleanSize = size
                val fileSize = SizeFormatter.format(activity, size)
                LogUtils.log(
                    Strings.concatWithLong(
                        activity.cleanSize,
                        "197DeepClean: \u5f53\u524d\u9009\u4e2d\u7684\u6570\u636e\u91cf\uff1a",
                        ", \u683c\u5f0f\u5316\u540e\uff1a",
                    ).append(fileSize.value).append(" ").append(fileSize.unit).toString(),
                )
                // The clean button is refreshed only while the adapter is expanded. Otherwise the
                // size is stored but the button is left as it is.
                if (activity.mAdapter.expanded) {
                    activity.updateCleanButton()
                }
                return Unit
            }

            13 -> {
                val activity = target as PrivateRecycleNewActivity
                // Restores the activity's whole recycleBeans list, with false as the second
                // argument.
                activity.restoreFiles(activity.recycleBeans, false)
                return Unit
            }

            14 -> {
                val fragment: Fragment = target as FolderSelectFragment
                // requireActivity throws if the fragment is not attached. Tabs are refreshed only
                // when the host activity implements TabCallback.
                if (fragment.requireActivity() is TabCallback) {
                    (fragment.requireActivity() as TabCallback).refreshTabs()
                }
                return Unit
            }

            15 -> {
                val activity = target as ImgSelectActivity
                // The flag is set before startActivity, so it is already true when the settings
                // screen opens.
                activity.waitingForCameraPermission = true
                val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // A package URI with this app's package name and a null fragment makes the intent
                // open this app's own details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null as String?))
                activity.startActivity(intent)
                return Unit
            }

            16 -> {
                // p1 may be null, and it is passed on to bindTitle unchanged.
                return GridStoryViewHolder.bindTitle(target as GridStoryViewHolder, p1 as String?)
            }

            17 -> {
                val path: String = p1 as String
                val locale: Locale = Locale.getDefault()
                // The path is lowercased with the default locale before the lookup, so only
                // lowercase entries in the set can match. Under a Turkish locale "I" lowercases to
                // a dotless ı and will not match an ASCII entry.
                val lowerCase: String = path.lowercase(locale)
                return (target as Set<*>).contains(lowerCase)
            }

            18 -> {
                val granted = p1 as Boolean
                val helper = target as PermissionDialogHelper
                // A denial calls the helper callback with true instead of opening the folder picker.
                if (granted) {
                    helper.requestTreeAccess()
                } else {
                    helper.callback.invoke(true)
                }
                return Unit
            }

            19 -> {
                // The lookup uses absolutePath, and the comparison is case-sensitive. A relative
                // File is first resolved against the current working directory.
                val absolutePath = (p1 as File).absolutePath
                return (target as HashSet<*>).contains(absolutePath)
            }

            20 -> {
                val holder = p1 as BindingAdapter.AdapterBinding
                // The model may be null, and it is used directly as the title text.
                val model = holder.getModel() as String?
                val binding: ItemEditWantBinding = holder.getBinding() as ItemEditWantBinding
                // The selected state is recomputed on every bind from the adapter's
                // selectedPositions at this holder's modelPosition.
                binding.contentLayout
                    .setSelected(
                        (target as BindingAdapter).selectedPositions
                            .contains(holder.modelPosition),
                    )
                binding.titleView.setText(model)
                return Unit
            }

            22 -> {
                val alignment = p1 as Int
                j_2.J = true
                val helper: j_2 = target as j_2
                var imgText: IMGText? = null
                // With no text being edited, a new empty text sticker is created with the chosen
                // alignment. Otherwise the alignment goes to the existing text.
                if (!helper.hasTextEditing()) {
                    val newText = IMGText("", -1)
                    newText.textAlignment = alignment
                    helper.addTextStickerWithDefaults(newText, 2)
                } else {
                    val compositeView: CompositeEditView = helper.compositeEditView
                    val textView = compositeView.getIMGView().textView
                    if (textView != null) {
                        imgText = textView.imgText
                    }
                    // The alignment is applied only when the bottom panel's pager is on page 5 and
                    // a text exists. On other pages the text is left unchanged.
                    if (helper.bottomPanel.vpFun.getCurrentItem() == 5 &&
                        imgText != null
                    ) {
                        imgText.textAlignment = alignment
                    }
                    // The safe call skips the write-back if the view's textView is null at this
                    // point.
                    if (imgText != null) {
                        compositeView.getIMGView()
                            .textView
                            ?.imgText = imgText
                    }
                }
                return Unit
            }

            27 -> {
                (target as ShareView).share("com.whatsapp")
                return Unit
            }

            else -> {
                // Any opcode not matched above lands here, so target must be a CopyMoveTask and p1
                // the Boolean outcome of the task.
                val success = p1 as Boolean
                val thisProxy = target as CopyMoveTask
                // The elapsed time is counted in milliseconds from startTime and logged together
                // with fileCount.
                val duration = System.currentTimeMillis() - thisProxy.startTime
                DebugLog.logError("Time taken: $duration ms for ${thisProxy.fileCount} files.")
                val callingActivity = thisProxy.activity
                // Once the activity is finishing or destroyed, nothing else runs: no dialog
                // dismissal, no callback and no media scan.
                if (callingActivity.isFinishing || callingActivity.isDestroyed) return Unit
                // If taskRef is null or its get() returns null, the branch also stops here, before
                // the handler is cancelled or the dialog dismissed.
                val callback = thisProxy.taskRef?.get() ?: return Unit
                // Cancels through the handler with the task's token before the dialog is dismissed
                // and the outcome reported.
                thisProxy.handler.cancel(thisProxy.token)
                thisProxy.progressDialog?.dismissDialog()
                if (success) {
                    thisProxy.sourcePaths.size
                    callback.onSuccess(
                        destinationPath = thisProxy.destinationPath,
                        folderName = thisProxy.folderName,
                        conflictList = thisProxy.conflictList,
                        skipList = thisProxy.skipList,
                    )
                } else {
                    callback.onFailure()
                }
                // The media scan runs after either outcome, but only when paths are pending, and
                // it uses the application context.
                if (thisProxy.pendingScanPaths.isNotEmpty()) {
                    MediaUtils.scanFiles(
                        callingActivity.applicationContext,
                        thisProxy.pendingScanPaths
                    )
                }
                return Unit
            }
        }
    }
}
