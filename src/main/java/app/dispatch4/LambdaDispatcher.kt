/*
 * Runs one of many unrelated callbacks on a single argument, picked by caseId, which is fixed at
 * construction, with receiver as the object that callback works on. invoke casts receiver and arg
 * to the types the chosen case expects, so a wrong pairing throws ClassCastException before any
 * work is done. The cases include a favourite-story query, undoing a drawing stroke, matching
 * private-folder files against the database, adding story photos, lock-screen navigation and a
 * SQLite lookup. Most cases return Unit. Cases 0, 13 and 18 and the fallback branch return a
 * value. The two constructor values are the only state, so one instance always runs the same case.
 */
package app.dispatch4

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.util.SparseArray
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.events.Analytics as EventTracker
import app.codec.SwitchAdapter
import app.converters.CoroutineLauncher
import app.deferred.NameFilter
import app.dispatch7.insertPaths
import extensions.getConfig
import app.dispatch7.AppDatabases
import app.dispatch7.updateTakenDates
import app.dispatch3.AppUtils
import app.feedback.CleanItem
import app.converters.LabelConverter
import app.gallery.model.FolderItem
import app.videospeed.PlaybackController
import app.player.PlayerBundleHelper
import app.stats.AppSession
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import com.bramerel.edit.neweditor.crop.RotateFragment
import com.bramerel.edit.neweditor.draw.DrawingHelper
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultItemClickHandler
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryPhotosActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPeriodGPUImageView
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.ActivityResultData
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PatternFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers2.PrivateHelper
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.Gallery2TextEditHelper
import org.jetbrains.anko.db.select

// Merged functional interface implementations — 22 implementations
// Kind 5 (the rotate tab's confirm, on a cropView FragmentRotateBinding does not have) is left out:
// nothing passes it.
class LambdaDispatcher(
    val receiver: Any?,
    val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * Each call only reads the two fields, so repeated or concurrent calls do not change which
     * case runs.
     */
    override fun invoke(arg: Any?): Any? {
        // The cases are matched by exact id. Ids with no branch of their own, such as 5 or any
        // negative number, go to the database branch at the end.
        return when (caseId) {
            0 -> {
                // The caller supplies the connection. This branch prepares the statement and
                // always closes it in finally, even when a column lookup or a row read throws.
                val _connection = arg as SQLiteConnection
                // Rows come back with the most recently favourited story first. With no
                // favourites, the loop never runs and an empty list is returned.
                val _sql: String = "SELECT * FROM image_story WHERE isFavorite = 1 ORDER BY favoriteTime DESC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // The column positions are looked up once, before the row loop, and then
                    // reused for every row.
                    val _columnIndexOfId: Int = AppUtils.getColumnIndexStrict(_stmt, "id")
                    val _columnIndexOfStoryId: Int = AppUtils.getColumnIndexStrict(_stmt, "storyId")
                    val _columnIndexOfCreateTime: Int = AppUtils.getColumnIndexStrict(_stmt, "createTime")
                    val _columnIndexOfMatchDate: Int = AppUtils.getColumnIndexStrict(_stmt, "matchDate")
                    val _columnIndexOfPriority: Int = AppUtils.getColumnIndexStrict(_stmt, "priority")
                    val _columnIndexOfPrimaryCategory: Int = AppUtils.getColumnIndexStrict(_stmt, "primaryCategory")
                    val _columnIndexOfSecondaryCategory: Int = AppUtils.getColumnIndexStrict(_stmt, "secondaryCategory")
                    val _columnIndexOfTitle: Int = AppUtils.getColumnIndexStrict(_stmt, "title")
                    val _columnIndexOfSubTitle: Int = AppUtils.getColumnIndexStrict(_stmt, "subTitle")
                    val _columnIndexOfMaterialList: Int = AppUtils.getColumnIndexStrict(_stmt, "materialList")
                    val _columnIndexOfPlayList: Int = AppUtils.getColumnIndexStrict(_stmt, "playList")
                    val _columnIndexOfMusicKey: Int = AppUtils.getColumnIndexStrict(_stmt, "musicKey")
                    val _columnIndexOfCover: Int = AppUtils.getColumnIndexStrict(_stmt, "cover")
                    val _columnIndexOfRecommendStatus: Int = AppUtils.getColumnIndexStrict(_stmt, "recommendStatus")
                    val _columnIndexOfRecommendedDate: Int = AppUtils.getColumnIndexStrict(_stmt, "recommendedDate")
                    val _columnIndexOfGeneration: Int = AppUtils.getColumnIndexStrict(_stmt, "generation")
                    val _columnIndexOfIsFavorite: Int = AppUtils.getColumnIndexStrict(_stmt, "isFavorite")
                    val _columnIndexOfFavoriteTime: Int = AppUtils.getColumnIndexStrict(_stmt, "favoriteTime")
                    val _columnIndexOfFilterName: Int = AppUtils.getColumnIndexStrict(_stmt, "filterName")
                    val _columnIndexOfTitleLocation: Int = AppUtils.getColumnIndexStrict(_stmt, "titleLocation")
                    val _columnIndexOfAllLabels: Int = AppUtils.getColumnIndexStrict(_stmt, "allLabels")
                    val _columnIndexOfExtra: Int = AppUtils.getColumnIndexStrict(_stmt, "extra")
                    val _result: MutableList<ImageStory> = ArrayList<ImageStory>()
                    // Each step() moves to the next row and returns false after the last one.
                    // Every row becomes one ImageStory, in query order.
                    while (_stmt.step()) {
                        val _item: ImageStory
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpStoryId: Int
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // only the low 32 bits of a larger stored value.
                        _tmpStoryId = _stmt.getLong(_columnIndexOfStoryId).toInt()
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                        val _tmpMatchDate: Long
                        _tmpMatchDate = _stmt.getLong(_columnIndexOfMatchDate)
                        val _tmpPriority: Int
                        _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                        val _tmpPrimaryCategory: Int
                        _tmpPrimaryCategory = _stmt.getLong(_columnIndexOfPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int
                        _tmpSecondaryCategory = _stmt.getLong(_columnIndexOfSecondaryCategory).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpSubTitle: String?
                        if (_stmt.isNull(_columnIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                        }
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfMaterialList)
                        val _tmpMaterialList: List<String>
                        // The material list is stored as one text column and turned into a list by
                        // CoroutineLauncher.parseList.
                        _tmpMaterialList = CoroutineLauncher.parseList(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfPlayList)
                        val _tmpPlayList: List<String>
                        _tmpPlayList = CoroutineLauncher.parseList(_tmp_1)
                        val _tmpMusicKey: String?
                        _tmpMusicKey = _stmt.getText(_columnIndexOfMusicKey)
                        val _tmpCover: String?
                        _tmpCover = _stmt.getText(_columnIndexOfCover)
                        val _tmpRecommendStatus: Int
                        _tmpRecommendStatus = _stmt.getLong(_columnIndexOfRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long
                        _tmpRecommendedDate = _stmt.getLong(_columnIndexOfRecommendedDate)
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpIsFavorite: Int
                        _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpFavoriteTime: Long
                        _tmpFavoriteTime = _stmt.getLong(_columnIndexOfFavoriteTime)
                        val _tmpFilterName: String
                        _tmpFilterName = _stmt.getText(_columnIndexOfFilterName)
                        val _tmpTitleLocation: Int
                        _tmpTitleLocation = _stmt.getLong(_columnIndexOfTitleLocation).toInt()
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfAllLabels)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfAllLabels)
                        }
                        val _tmpAllLabels = LabelConverter.parse(_tmp_2)
                        val _tmpExtra: String?
                        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                        // The argument order must match the ImageStory constructor, and it follows
                        // the order of the column lookups above.
                        _item = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels,_tmpExtra)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                (receiver as PlaybackController).setSpeed(arg as Float)
                Unit
            }
            2 -> {
                // Only the types of both values are checked here, and nothing else is done with
                // them.
                arg as SparseArray<*>
                receiver as DetachAction.DetachAddImage
                Unit
            }
            3 -> {
                // The Float value itself is not used. Any update just redraws the perspective
                // view.
                arg as Float
                (receiver as PerspectiveBitmapView).invalidate()
                Unit
            }
            4 -> {
                (receiver as BlurEffectHelper).effectEnabledState.value = arg as Boolean
                Unit
            }
            6 -> {
                // Undoes one drawn stroke. It moves the last action to the redo list, redraws, and
                // then copies the undo and redo button states back into the helper.
                val it = receiver as DrawingHelper
                it.editorProvider.editor.getUndoFlow()?.value?.size
                val baseEditor = it.editorProvider.editor
                baseEditor.getRedoFlow()?.value?.size
                // The undo event is logged first, so it is recorded even when there is nothing to
                // undo.
                PlayerBundleHelper.logAndSend("edit_draw", "action", "draw_undo")
                // The editor is cast to RealPhotoEditor, because only that type exposes
                // drawingManager. A missing manager or image view skips the stack change but still
                // runs the button sync below.
                val editor = baseEditor as RealPhotoEditor
                val drawingManager = editor.drawingManager
                if (drawingManager != null) {
                    val drawingImageView = drawingManager.photoEditorView.drawingImageView
                    if (drawingImageView != null) {
                        val state = drawingImageView.drawContext
                        val undoPaths = state.actions
                        undoPaths.value.size
                        val empty = undoPaths.value.isEmpty()
                        val redoPaths = state.redoActions
                        // Move the last drawn path from the undo stack to the redo stack
                        if (!empty) {
                            val last = undoPaths.value.last()
                            last.style.name
                            // Example: actions [a, b, c] with redo [d] become actions [a, b] with
                            // redo [d, c], so a later redo restores c first. New lists are
                            // assigned, not changed in place, so the value holders get fresh
                            // lists.
                            undoPaths.value = undoPaths.value.dropLast(1)
                            redoPaths.value = redoPaths.value + last
                        }
                        // The stroke in progress and its pending points are reset even when the
                        // undo list was empty, so a half-drawn line is never drawn again.
                        state.path = Path()
                        state.pendingPoints = LinkedHashSet()
                        DrawingRenderer.checkThread()
                        undoPaths.value.size
                        redoPaths.value.size
                        // The render is requested after both lists and the path are updated, so
                        // the frame shows the state after the undo.
                        state.requestRender()
                        drawingImageView.invalidate()
                    }
                }
                editor.getUndoFlow()?.value?.size
                editor.getRedoFlow()?.value?.size
                // The enabled flags are read back from the panel's undo and redo icons, not worked
                // out from the list sizes.
                val undoEnabled = it.operatorPanel.viewBinding.ivUndo.isEnabled
                it.undoEnabled = undoEnabled
                val redoEnabled = it.operatorPanel.viewBinding.ivRedo.isEnabled
                it.redoEnabled = redoEnabled
                Unit
            }
            7 -> {
                // The item is handed to a new DCResultItemClickHandler of kind 0, built for the
                // result activity, each time.
                DCResultItemClickHandler(receiver as DCResultActivity, 0).invoke(arg as CleanItem)
                Unit
            }
            8 -> {
                val booleanValue = arg as Boolean
                val activity = receiver as MainActivity
                if (booleanValue) {
                    // Registers files found in the private folder that are missing from the database
                    runCatching {
                        val file = PrivateFolderManager.getPrivateDirectory()
                        if (file.exists()) {
                            // A null from listFiles, for example when the directory cannot be
                            // read, leaves the path list empty.
                            val files = file.listFiles(NameFilter(0))
                            val list = ArrayList<String>()
                            if (files != null) {
                                files.map { list.add(it.path) }
                            }
                            // The paths the database already knows are collected into a set, so
                            // removeAll can check each folder path quickly.
                            val hiddenFiles = AppDatabases.getFileDao(activity).getAllGroups()
                            val set = HashSet<String>()
                            for (hiddenFile in hiddenFiles) {
                                set.add(hiddenFile.fullPath)
                            }
                            // Example: the folder holds a, b and c, and the database lists b. Then
                            // only a and c are inserted.
                            list.removeAll(set)
                            if (list.isNotEmpty()) {
                                activity.insertPaths(list)
                                // Taken dates are refreshed only when at least one file was
                                // added.
                                activity.updateTakenDates(AppDatabases.getRecordDao(activity).getAllMedia())
                            }
                        }
                    }.exceptionOrNull()?.printStackTrace()
                }
                // The cleanup runs whether the scan was skipped, found nothing, or failed. Scan
                // errors are only printed.
                PrivateHelper.deleteEmptyPrivateFolder(activity)
                Unit
            }
            9 -> {
                // Copies the folder's cover details into the list parameters so the list opens
                // with that folder's thumbnail.
                val it = receiver as FolderItem
                arg as MediaListParams
                arg.isSetCover = true
                arg.directoryTmb = it.tmb
                // A count of 0 or less marks the directory as empty. A count of 1 or more does
                // not.
                arg.isEmptyDir = it.mediaCnt <= 0
                Unit
            }
            10 -> {
                val activity = receiver as PrivateRecycleNewActivity
                // Every item in the activity's recycleBeans is passed to restoreFiles together,
                // with false as the second argument.
                activity.restoreFiles(activity.recycleBeans, false)
                Unit
            }
            11 -> {
                val it = arg as Boolean
                // Only a confirmed choice (true) logs filter_ok. Closing the selector and the fade
                // flag below run in both cases.
                if (it) {
                    PlayerBundleHelper.logAndSend("story_setting", "action", "filter_ok")
                }
                val coordinator = ((receiver as StoryPlayerActivity).binding as ActivityStoryPlayerBinding).pagerCoordinator
                coordinator.detachFilterSelector(true)
                // Every page view must be a StoryPeriodGPUImageView. Each one gets
                // showDrawFadeEnding set after the filter selector is detached.
                val iterator2 = coordinator.pageViews.iterator()
                while (iterator2.hasNext()) {
                    (iterator2.next() as StoryPeriodGPUImageView).showDrawFadeEnding = true
                }
                Unit
            }
            12 -> {
                AppSession.getContext()
                // The select-photo event is logged before the story check, so it is recorded even
                // when the activity has no story and stays open.
                EventTracker.log(AppSession.getContext(), "story_manage", "action", "select_photo_ok")
                AppSession.getContext()
                val activity = receiver as StoryPhotosActivity
                if (activity.story != null) {
                    // The selection order is kept. Each selected item gives its medium's file
                    // path.
                    val paths = activity.selectedItems.map { it.medium.path }
                    // Only photos that are not part of the story yet are added, in front of the existing ones
                    val newPaths = paths - activity.story!!.materialList
                    val story = activity.story!!
                    story.materialList = (newPaths + story.materialList).toMutableList()
                    val playList = newPaths + activity.story!!.playList
                    // The play list also gets the new paths in front, but it is cut to its first
                    // 20 entries. So with 25 entries the last 5 are dropped.
                    activity.story!!.playList = (if (playList.size > 20) playList.take(20) else playList).toMutableList()
                    val intent = Intent()
                    intent.putExtra("key_story_result", activity.story)
                    // -1 is Activity.RESULT_OK, so the caller gets the updated story under
                    // key_story_result and then the activity closes.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
                Unit
            }
            13 -> {
                (receiver as ListStoryViewHolder).setTitle(arg as String)
            }
            14 -> {
                // coverImage: the page's one ImageView that Glide loads the video's picture into.
                if (!(arg as Boolean)) (receiver as GalleryFragment).binding.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                Unit
            }
            15 -> {
                val it = arg as String
                val binding = receiver as EditQuestionDialog
                // In WANT_FEATURES mode the question label follows the typed text. Example: ""
                // gives a disabled label at alpha 0.5, and "ok" gives an enabled, fully opaque
                // label.
                if (binding.viewType == EditQuestionDialog.ViewType.WANT_FEATURES) {
                    binding.binding.questionLabel.setEnabled(it.isNotEmpty())
                    binding.binding.questionLabel.setAlpha(if (it.isEmpty()) 0.5f else 1f)
                    binding.inputContent = it
                } else {
                    // In any other view type the typed text is thrown away and inputContent stays
                    // empty.
                    binding.inputContent = ""
                }
                Unit
            }
            16 -> {
                val index = arg as Int
                val it = receiver as PatternFragment
                // Index 0 or 1 switches to the password screen with that mode. Index 2 stays on
                // the pattern screen and updates its hint. Any other index does nothing.
                if (index != 0 && index != 1) {
                    if (index == 2) {
                        it.uiMode = 2
                        val binding = it.binding!! as FragmentPatternBinding
                        // binding is force-unwrapped here, so this branch expects the fragment's
                        // view binding to be present.
                        it.updateTitleText(binding.hintText, false)
                    }
                } else {
                    it.uiMode = index
                    // If the activity is gone, or getting the view model throws, the result is
                    // null and the view model update is skipped. The fragment is still replaced.
                    val titleViewModel = try {
                        val activity = it.getActivity()
                        activity?.let { androidx.lifecycle.ViewModelProvider(it).get(PinCodeViewModel::class.java) }
                    } catch (e: Exception) {
                        null
                    }
                    // The mode values are pushed to the activity-scoped view model before
                    // navigating, so the new fragment can read them from there.
                    titleViewModel?.set(it.modeStatus, it.currentMode, it.uiMode)
                    PinCodeActivity.FragmentNavigator.replaceFragment(it, PasswordFragment(), false, false)
                }
                Unit
            }
            17 -> {
                val result = arg as ActivityResultData?
                if (result != null) {
                    val fragment = receiver as PrivateListFileFragment
                    // The list reloads only when the result is -1 (Activity.RESULT_OK) and the
                    // request code is 2002. The Boolean passed to loadData is false. A null result
                    // or a null contentFragment does nothing.
                    if (result.resultCode == -1 && result.requestCode == 2002) {
                        fragment.contentFragment?.loadData(false)
                    }
                }
                Unit
            }
            18 -> {
                (receiver as MatchGroupCollection)[arg as Int]
            }
            19 -> {
                // false does nothing. true clears the effect that belongs to the currently shown
                // tab of the bottom panel.
                if (arg as Boolean) {
                    val editor = receiver as Gallery2TextEditHelper
                    val textBean /* IMGText */: IMGText? = editor.compositeEditView.getIMGView().textView?.imgText
                    when (editor.bottomPanel.vpFun.currentItem) {
                        // Tab 3 turns the text stroke off and resets its colour to 0. Tab 4 does
                        // the same for the text background. Other tabs change nothing.
                        3 -> {
                            textBean /* IMGText */?.isStrokeEnable = false
                            textBean /* IMGText */?.strokeColor = 0
                        }
                        4 -> {
                            textBean /* IMGText */?.isBackgroundEnable = false
                            textBean /* IMGText */?.backgroundColor = 0
                        }
                    }
                    if (textBean != null) {
                        // Assigning the text back to the text view lets the view apply the changed
                        // fields. When there is no text view or no text, nothing is assigned.
                        editor.compositeEditView.getIMGView().textView?.imgText = textBean /* IMGText */
                    }
                }
                Unit
            }
            20 -> {
                (receiver as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.SHARE)
                Unit
            }
            else -> {
                // Queries table c for rows whose column b is in the receiver's values, and returns
                // the rows parsed by PackageIndexParser.
                val caseDb = arg as SQLiteDatabase
                // Each receiver element becomes text through DispatchLambda(23). The elements are
                // joined with commas and put between "b in (" and ")" by
                // SwitchAdapter.concatThree. Example: two elements give "b in (X,Y)", where X and
                // Y are the transformed values.
                return (caseDb.select("c").whereSimple(SwitchAdapter.concatThree("b in (", (receiver as ArrayList<*>).joinToString(separator = ",", transform = { DispatchLambda(23)(it) as CharSequence }), ")")).parseList(phone.cleaner.cache.junk.residual.PackageIndexParser()))
            }
        }
    }
}
