/*
 * Runs one of several unrelated callbacks, chosen by the kind fixed at construction, inside a
 * single invoke method. Each branch casts target and value to the objects it captured and p0 to
 * the callback's argument, then returns Unit. The branches cover four areas: rename and hide
 * results in the photo viewer, media and date-taken writes on a SQLite connection, editor drawing
 * and state updates, and folder-list setup. The branches share no state between kinds; each one
 * only touches the objects it was given.
 */
package app.media.query

import android.graphics.Canvas
import android.graphics.Path
import androidx.compose.runtime.MutableState
import app.callbacks.SwitchingCallback
import app.callbacks.TaskRunner
import events.FavoriteChangedEvent
import models.FileDirItem
import app.helpers.ListSplitter
import app.holder.AppHolder
import app.imageeditor.view.ContourStrokeView
import app.gallery.model.DateTaken
import app.gallery.model.FolderItem
import app.gallery.model.StoryStatusInfo
import app.email.ImageSelectView
import app.intent.PathUtils
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.TextOperation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2
import com.bramerel.edit.EditorBlurFactory2
import com.bramerel.edit.neweditor.adjust.CurveHelper
import androidx.sqlite.SQLiteConnection
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.biz.FileMoveObserver
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain as FolderSelectItem
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlin.jvm.internal.Ref
import me.selnotec.imaging.Gallery2TextManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateMedium
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as Media

/**
 * kind selects the branch in invoke, and target and value must match the types that branch casts
 * them to, otherwise invoke throws ClassCastException.
 */
class MediaActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : FilterPredicate {

    /**
     * Builds a kind-10 instance. target holds the path before the rename and value holds the
     * activity, and invoke later receives the new path.
     */
    constructor(activity: ViewPagerActivity, oldPath: String) : this(10, oldPath, activity)

    override fun `invoke`(p0: Any?): Any? {
        val t = target
        val v = value
        when (kind) {
            // 10
            10 -> {
                val s = p0 as String
                val activity = v as ViewPagerActivity
                val position = activity.currentPosition
                // Returns without any change when no page is current (-1) or the position is past
                // the end of the list. For example, position 5 with 5 items returns here, which
                // keeps the index below in range.
                if (position == -1 || position >= activity.getActiveList().size) return Unit
                
                val medium = activity.getActiveList()[position]
                medium.path = s
                activity.currentPath = s
                medium.name = PathUtils.getFilenameFromPath(s)
                
                if (activity.getCurrentFragment() is VideoFragment) {
                    val k = t as String
                    val f3 = activity.getCurrentFragment() as VideoFragment
                    // The page's medium moves from the old path to the new one and the player reloads
                    // it (TaskRunner 16 rebuilds the media item from mMedium.path). GUESS: a per-path
                    // flag map on VideoFragment exists nowhere; the page's own medium is its one key.
                    val firstKey = f3.mMedium.path.takeIf { it == k || it == s }
                    if (firstKey != null) {
                        f3.mMedium.path = s
                        f3.requireActivity().runOnUiThread(TaskRunner(f3, 16))
                    }
                }
                // Posted for every rename that passes the position check, for photo pages as well
                // as video pages.
                org.greenrobot.eventbus.EventBus.getDefault().post(FavoriteChangedEvent())
                activity.logVideoDetailEvent("video_detail_rename_ok")
                
                val model = activity.viewModel
                val fragment = activity.getCurrentFragment()
                // In private or recycle-bin mode the photo rename report is not sent.
                val z = activity.isPrivate || activity.isRecycleBinMode()
                if (fragment is PhotoFragment && !z) {
                    SwitchingCallback.reportError("photo_more", "action", "photo_rename_save_ok")
                }
                return Unit
            }
            
            // 2
            2 -> {
                // Syncs the given media with the table, matching rows by id first and then by path
                val list = v as List<Medium>
                if (list.isNotEmpty()) {
                    System.currentTimeMillis()
                    // Media with an empty path are dropped before any query. If none remain, the
                    // table is not touched.
                    val validList = list.filter { it.path.length > 0 }
                    if (validList.isEmpty()) {
                        AppHolder.app
                        return Unit
                    }
                    val (withId, withoutId) = validList.partition { it.id != null }
                    // Items in withId are already known to have an id, so the repeated non-null
                    // filter ensures the !! cannot throw.
                    val ids = withId.filter { it.id != null }.map { it.id!! }
                    val dao = t as MediaDaoImpl
                    val queryResults = mutableSetOf<Long>()
                    if (ids.isNotEmpty()) {
                        // Ids are looked up chunk by chunk from ListSplitter and collected in one
                        // set, so an id that appears in more than one chunk is counted once.
                        for (partition in ListSplitter.splitIntoChunks(ids)) {
                            queryResults.addAll(dao.isGoodIdExist(partition))
                        }
                    }
                    // existing holds the items whose id the table reported, and missing holds the
                    // items carrying an id the table does not have.
                    val (existing, missing) = withId.partition { queryResults.contains(it.id) }
                    if (existing.isNotEmpty()) {
                        dao.deleteMedia(existing)
                    }
                    var mediaToInsert = withoutId
                    if (missing.isNotEmpty()) {
                        // Missing items are passed through copy(null) and then join the items
                        // without an id as candidates for insertion.
                        mediaToInsert = mediaToInsert + missing.map { it.copy(null) }
                    }
                    
                    if (mediaToInsert.isEmpty()) {
                        AppHolder.app
                        return Unit
                    }
                    
                    val paths = mediaToInsert.map { it.path }
                    val pathsWithStories = mutableListOf<StoryStatusInfo>()
                    for (partition in ListSplitter.splitIntoChunks(paths)) {
                        val storyInfo = dao.getExistedOrViewedStoryByPaths(partition)
                        if (storyInfo.isNotEmpty()) {
                            pathsWithStories.addAll(storyInfo)
                        }
                    }
                    
                    if (pathsWithStories.isNotEmpty()) {
                        // Story rows are keyed by lowercased path, so a medium whose path differs
                        // only in case still matches. When it does, the medium takes the stored
                        // spelling and its parentPath becomes the text before the last '/'. For
                        // example, /sdcard/DCIM/a.JPG matching a stored /sdcard/DCIM/a.jpg becomes
                        // that path, with parent /sdcard/DCIM.
                        val storyMap = pathsWithStories.associateBy { it.path.lowercase() }
                        for (medium in mediaToInsert) {
                            val storyInfo = storyMap[medium.path.lowercase()]
                            if (storyInfo != null) {
                                if (medium.path != storyInfo.path) {
                                    medium.path = storyInfo.path
                                    medium.parentPath = storyInfo.path.substringBeforeLast('/')
                                }
                                // Stored zero values count as unset and never overwrite the
                                // medium's own status, deleted time or seen time.
                                if (storyInfo.storyRetrieveStatus != 0) {
                                    medium.storyRetrieveStatus = storyInfo.storyRetrieveStatus
                                }
                                if (storyInfo.deletedTS != 0L) {
                                    medium.deletedTS = storyInfo.deletedTS
                                }
                                if (storyInfo.seenTime != 0L) {
                                    medium.seenTime = storyInfo.seenTime
                                }
                            }
                        }
                    }
                    
                    // Maps each lowercased stored path to its id. This runs after the story pass,
                    // so any path rewritten to the stored spelling is the one looked up.
                    val idMap = HashMap<String, Long?>(mediaToInsert.size)
                    val allPaths2 = mediaToInsert.map { it.path }
                    for (partition in ListSplitter.splitIntoChunks(allPaths2)) {
                        val idPaths = dao.getMediumIdsByPaths(partition)
                        for (idPath in idPaths) {
                            idMap[idPath.fullPath.lowercase()] = idPath.id
                        }
                    }
                    
                    val itemsToInsert = mutableListOf<Medium>()
                    val itemsWithoutId = mutableListOf<Medium>()
                    // A medium whose path already has a row takes that row's id and goes to
                    // itemsWithoutId. Every other medium goes to itemsToInsert and is passed to
                    // addMedia.
                    for (medium in mediaToInsert) {
                        val id = idMap[medium.path.lowercase()]
                        if (id != null) {
                            medium.id = id
                            itemsWithoutId.add(medium)
                        } else {
                            itemsToInsert.add(medium)
                        }
                    }
                    
                    if (itemsToInsert.isNotEmpty()) {
                        dao.addMedia(itemsToInsert)
                    }
                    if (itemsWithoutId.isNotEmpty()) {
                        dao.deleteMedia(itemsWithoutId)
                    }
                }
                return Unit
            }
            
            // 0
            0 -> {
                val conn = p0 as SQLiteConnection
                val sql = t as String
                val args = v as List<String>?
                val stmt = conn.prepare(sql)
                try {
                    // With no argument list, the first placeholder is bound to NULL. Otherwise
                    // each string is bound at its 1-based index; for example, args [a, b] bind to
                    // placeholders 1 and 2.
                    if (args == null) {
                        stmt.bindNull(1)
                    } else {
                        for (i in args.indices) {
                            val arg = args[i]
                            val idx = i + 1
                            stmt.bindText(idx, arg)
                        }
                    }
                    // The statement is stepped once and no row is read from it. The finally block
                    // closes it even when binding or stepping throws.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            
            // 1
            1 -> {
                val conn = p0 as SQLiteConnection
                val privateMedium = t as DateTakenDaoImpl
                val dateTaken = v as DateTaken
                // Inserts the captured DateTaken through the DAO's insertion adapter, using the
                // connection passed in as p0.
                privateMedium.__insertionAdapterOfDateTaken.insert(conn, dateTaken)
                return Unit
            }
            
            // 3
            3 -> {
                val path = p0 as Path
                // Each path passed in is drawn onto the captured canvas using the view's
                // strokePaint as it is at the time of the call.
                val paint = (v as ContourStrokeView).strokePaint
                (t as Canvas).drawPath(path, paint)
                return Unit
            }
            
            // 4
            4 -> {
                val newValue = p0 as Boolean
                val changeListener = t as e_2
                val state = v as MutableState<Boolean>
                // The new value goes first to the state in changeListener.v and then to the
                // captured MutableState, so the two hold the same value after each call.
                changeListener.v.value = newValue
                state.value = newValue
                return Unit
            }
            
            // 5
            5 -> {
                val binding = t as EditorCurvePanelBinding
                binding.toneCurveView.setCurveType(1)
                val helper = v as CurveHelper
                // The highlighted channel is chosen by the id of the blue radio button.
                helper.highlightCurveChannel(binding.colorRadioBlue.getId())
                var alpha = 0.5f
                val toneCurve = binding.toneCurveView
                // The reset button is fully opaque only when the curve has more than its minimum points and
                // a point is selected; otherwise it stays at 0.5.
                if (!toneCurve.isAtMinPoints() && toneCurve.hasSelection()) {
                    alpha = 1.0f
                }
                binding.toolIconFirst.setAlpha(alpha)
                return Unit
            }
            
            // 6
            6 -> {
                val folders = p0 as ArrayList<FolderItem>
                val collageView = v as CollageReplaceView
                val currentPath = collageView.currentDirPath
                // Each folder becomes a select item, flagged when its path equals the collage
                // view's current directory. Folders sharing that path are all flagged, and if none
                // match, no item is flagged.
                val items = folders.map { folder ->
                    val isSelected = folder.path == currentPath
                    FolderSelectItem(folder, isSelected)
                }
                val imagePickerView = t as ImageSelectView
                // The items are copied into an ArrayList<Any?> because that is the type showImages
                // is called with.
                imagePickerView.showImages(ArrayList<Any?>(items))
                return Unit
            }
            
            // 7
            7 -> {
                val args = p0 as MediaListParams
                val contentFragment = t as ContentFragment
                // As ContentFragment's own is_from_video extra: a video folder, or hosted by the video screen.
                args.isFromVideoActivity = contentFragment.isFromVideoDir() || contentFragment.mainView is VideoActivity
                // Marks the list as cover selection for this folder and passes along the folder's
                // thumbnail. A mediaCnt of zero or less marks the folder as empty.
                args.isSetCover = true
                val folder = v as FolderItem
                args.directoryTmb = folder.tmb
                args.isEmptyDir = folder.mediaCnt <= 0
                return Unit
            }
            
            // 8
            8 -> {
                val success = p0 as Boolean
                val pathRef = v as Ref.ObjectRef<String>
                val activity = t as ViewPagerActivity
                if (success) {
                    // The visible list is built before the restored path leaves hiddenPaths, so
                    // that path is still left out of the list handed to handleGotMedia.
                    val visibleList = mutableListOf<Medium>()
                    for (medium in activity.mediaList) {
                        if (!activity.hiddenPaths.contains(medium.path)) {
                            visibleList.add(medium)
                        }
                    }
                    activity.hasRestored = true
                    activity.hiddenPaths.remove(pathRef.element)
                    ViewPagerActivity.handleGotMedia(activity, visibleList, false, 20)
                } else {
                    // On failure the path is also unhidden, and the observer held by
                    // unlockHelperLazy has its cancelled flag reset to false.
                    activity.hiddenPaths.remove(pathRef.element)
                    val observer = activity.unlockHelperLazy.value as FileMoveObserver
                    observer.cancelled = false
                }
                return Unit
            }
            
            // 9
            9 -> {
                val success = p0 as Boolean
                // Nothing changes on failure. On success the path leaves hiddenPaths, the data is
                // marked as modified, and the path is added to removeList only once, so a repeated
                // callback adds no duplicate.
                if (success) {
                    val activity = t as ViewPagerActivity
                    val fileDirItem = v as FileDirItem
                    activity.hiddenPaths.remove(fileDirItem.path)
                    activity.isDataModified = true
                    val removeList = activity.removeList
                    val path = fileDirItem.path
                    if (!removeList.contains(path)) {
                        removeList.add(path)
                    }
                }
                return Unit
            }
            
            else -> {
                val isChanged = p0 as Boolean
                val manager = t as Gallery2TextManager
                val history = manager.editStepManager
                // Latest step, walking back from the current one, that carries a text operation
                var step: EditStep? = null
                if (history.canUndo()) {
                    // The walk runs from the current index down to 1, so step 0 is never examined,
                    // and it only happens when canUndo returns true.
                    for (index in history.index downTo 1) {
                        if (history.steps[index].textOperation != null) {
                            step = history.steps[index]
                            break
                        }
                    }
                }
                // When no step carries a text operation, textItems is null and isChanged is passed
                // through as it is.
                val textOperation: TextOperation? = step?.textOperation
                val textItems = textOperation?.textList
                val callback = v as EditorBlurFactory2
                // An unchanged result is still applied as changed when the latest text step holds
                // items. For example, isChanged=false with two items calls onDoneClickInternal(true,
                // ...).
                if (!isChanged && textItems != null && !textItems.isEmpty()) {
                    manager.onDoneClickInternal(true, callback)
                } else {
                    manager.onDoneClickInternal(isChanged, callback)
                }
                return Unit
            }
        }
    }
}
