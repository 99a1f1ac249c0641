/*
 * Runs one of several unrelated callbacks, chosen by the kind fixed at construction, so a single
 * Function1 type can stand in for many lambdas. Each branch casts target to the receiver it needs
 * and p1 to the argument it expects, then works on them: a database read of recommended image
 * stories, touch and player setup for collages, drawing and blur helpers, analytics and navigation
 * clicks, list binding and selection, lock verification, and sharing. Most branches return Unit.
 * Kind 0 returns a list, and kinds 1 and 10 return a Boolean. A kind paired with the wrong target
 * or argument type fails with ClassCastException only when invoked.
 */
package app.dispatch4

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.list.ItemAdapter as BindingAdapter
import app.callbacks2.TaskRunnable
import app.stats.AppSession
import app.converters.LabelConverter
import app.dispatch3.DispatchRunnable2
import app.events.Analytics
import app.gallery.model.FolderItem
import app.intent.ToastUtils
import app.intent.ViewUtils
import app.sizeselect.JunkCategory
import app.junk.ui.GroupViewHolder
import logging.Logger2
import app.dispatch7.PermissionCallback
import app.prefs.PreferenceStore
import app.tracking.EventTracker
import app.util3.ActivityStack
import com.selvovan.room.bean.story.ImageStory
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageGuideController
import com.bramerel.edit.collage.collage.CollageLayout
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import com.bramerel.edit.neweditor.draw.DrawingHelper
import com.bramerel.edit.neweditor.draw.model.BrushMode
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPeriod
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlayerView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.common.utils.FileShareUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import me.selnotec.imaging.Gallery2TextManager
import np.NPFog

/**
 * The target and kind pairing is checked only when invoke runs. Construction accepts any object,
 * so a mismatch shows up later, at the first call.
 */
public class ActionDispatcher(
    public val target: Any,
    public val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * What p1 must be and what comes back both depend on kind, so a caller has to know which
     * branch it built.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 reads every image story with recommendStatus above zero, newest
                // recommendedDate first, over the connection passed in p1. With no matching rows
                // it returns an empty list.
                val dao = target as ImageStoryDao
                val connection = p1 as SQLiteConnection
                val _stmt: SQLiteStatement = connection.prepare("SELECT *  FROM image_story WHERE recommendStatus > 0 ORDER BY recommendedDate DESC")
                try {
                    // Each column index is looked up by name once, before any row is read. A
                    // column missing from the result makes the lookup throw before any row is
                    // mapped.
                    val indexId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val indexStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                    val indexCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
                    val indexMatchDate: Int = getColumnIndexOrThrow(_stmt, "matchDate")
                    val indexPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
                    val indexPrimaryCategory: Int = getColumnIndexOrThrow(_stmt, "primaryCategory")
                    val indexSecondaryCategory: Int = getColumnIndexOrThrow(_stmt, "secondaryCategory")
                    val indexTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val indexSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
                    val indexMaterialList: Int = getColumnIndexOrThrow(_stmt, "materialList")
                    val indexPlayList: Int = getColumnIndexOrThrow(_stmt, "playList")
                    val indexMusicKey: Int = getColumnIndexOrThrow(_stmt, "musicKey")
                    val indexCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                    val indexRecommendStatus: Int = getColumnIndexOrThrow(_stmt, "recommendStatus")
                    val indexRecommendedDate: Int = getColumnIndexOrThrow(_stmt, "recommendedDate")
                    val indexGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                    val indexIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                    val indexFavoriteTime: Int = getColumnIndexOrThrow(_stmt, "favoriteTime")
                    val indexFilterName: Int = getColumnIndexOrThrow(_stmt, "filterName")
                    val indexTitleLocation: Int = getColumnIndexOrThrow(_stmt, "titleLocation")
                    val indexAllLabels: Int = getColumnIndexOrThrow(_stmt, "allLabels")
                    val indexExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                    val _result: MutableList<ImageStory> = mutableListOf<ImageStory>()
                    // step moves to the next row and returns false once the rows run out, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val _item: ImageStory
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(indexId)
                        val _tmpStoryId: Int
                        // Integer columns are read as Long and narrowed with toInt(), so a stored
                        // value outside the Int range wraps rather than failing.
                        _tmpStoryId = _stmt.getLong(indexStoryId).toInt()
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(indexCreateTime)
                        val _tmpMatchDate: Long
                        _tmpMatchDate = _stmt.getLong(indexMatchDate)
                        val _tmpPriority: Int
                        _tmpPriority = _stmt.getLong(indexPriority).toInt()
                        val _tmpPrimaryCategory: Int
                        _tmpPrimaryCategory = _stmt.getLong(indexPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int
                        _tmpSecondaryCategory = _stmt.getLong(indexSecondaryCategory).toInt()
                        val _tmpTitle: String
                        // Only subTitle and allLabels are checked with isNull before reading.
                        // Every other text column here is read directly.
                        _tmpTitle = _stmt.getText(indexTitle)
                        val _tmpSubTitle: String?
                        if (_stmt.isNull(indexSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = _stmt.getText(indexSubTitle)
                        }
                        val _tmp: String
                        _tmp = _stmt.getText(indexMaterialList)
                        // materialList and playList are both stored as text and turned into lists
                        // by the same converters object taken from the dao.
                        val _converterList = dao.converters
                        val _tmpMaterialList = _converterList.parseList(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(indexPlayList)
                        val _tmpPlayList = _converterList.parseList(_tmp_1)
                        val _tmpMusicKey: String
                        _tmpMusicKey = _stmt.getText(indexMusicKey)
                        val _tmpCover: String
                        _tmpCover = _stmt.getText(indexCover)
                        val _tmpRecommendStatus: Int
                        _tmpRecommendStatus = _stmt.getLong(indexRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long
                        _tmpRecommendedDate = _stmt.getLong(indexRecommendedDate)
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(indexGeneration).toInt()
                        val _tmpIsFavorite: Int
                        _tmpIsFavorite = _stmt.getLong(indexIsFavorite).toInt()
                        val _tmpFavoriteTime: Long
                        _tmpFavoriteTime = _stmt.getLong(indexFavoriteTime)
                        val _tmpFilterName: String
                        _tmpFilterName = _stmt.getText(indexFilterName)
                        val _tmpTitleLocation: Int
                        _tmpTitleLocation = _stmt.getLong(indexTitleLocation).toInt()
                        val _tmp_2: String?
                        if (_stmt.isNull(indexAllLabels)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(indexAllLabels)
                        }
                        // LabelConverter.parse gets null when the allLabels column is SQL NULL, so
                        // it must accept a missing value.
                        val _tmpAllLabels = LabelConverter.parse(_tmp_2)
                        val _tmpExtra: String
                        _tmpExtra = _stmt.getText(indexExtra)
                        // The arguments are positional, so their order must match the parameter
                        // order of ImageStory exactly.
                        _item = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels,_tmpExtra)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val event = p1 as MotionEvent
                val layout = target as CollageLayout
                // only consume the touch while a piece is being dragged
                return if (layout.binding.puzzleView.getHandlingPiece() != null) layout.binding.puzzleView.onTouchEvent(event) else false
            }
            // Kind 2 loads the controller's media item into the player it is handed. It then
            // applies the volume from the controller's config and prepares the player. Playback
            // starts on its own once the player is ready.
            2 -> {
                val player = p1 as ExoPlayer
                val controller = target as CollageGuideController
                player.setMediaItem(controller.mediaItem)
                // PREVIOUS_SYNC makes seeks land on the sync point at or before the requested
                // position, not the exact frame.
                player.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
                player.volume = controller.getConfig().volume
                player.prepare()
                player.playWhenReady = true
                return Unit
            }
            // Kind 3 shows a toast with a string taken from the blur helper's context. The Int
            // argument is only cast and otherwise unused.
            3 -> {
                p1 as Int
                val context = (target as BlurEffectHelper).context
                val string = context.getString(NPFog.d(2126241019))
                ToastUtils.show(context, string, 3000, false, true, true, 48, true, 0)
                return Unit
            }
            // Kind 4 switches the drawing helper to the SIZE brush. If that brush is already set,
            // nothing is called, so repeated clicks have no effect.
            4 -> {
                p1 as ImageView
                val helper = target as DrawingHelper
                val mode = BrushMode.SIZE
                if (helper.brushMode != mode) {
                    helper.setBrushMode(mode)
                }
                return Unit
            }
            // Kind 5 handles the quick organize entry on the clean result screen. It logs the
            // click, logs a first-click event at most once, clears the new badge, and opens
            // QuickOrganizeActivity.
            5 -> {
                p1 as ConstraintLayout
                Analytics.logEvent("clean_home", "quick_organize_click")
                val activity = target as CleanResultActivity
                // Gets the run number stored under track_organize_first, falling back to the
                // current one; the first-click event fires only when that matches the current
                // run (as MultiQueryCallback k6 and CleanHomeObserver read the same key).
                val firstVersion = PreferenceStore.getInt(AppSession.get(activity).sessionNumber(), "track_organize_first")
                // For example, with the current run at 5 and the stored value also 5, the first
                // click logs organize_first and stores false. Every later click then skips that
                // event. A stored value of 4 skips it as well.
                if (AppSession.get(activity).sessionNumber() == firstVersion
                    && PreferenceStore.getBoolean("quick_organize_click_first", true)) {
                    Analytics.logEvent("organize_first", "quick_organize_click_first")
                    PreferenceStore.put(false, "quick_organize_click_first")
                }
                // The badge preference is cleared and both the dot and the tag are hidden before
                // navigating, so they stay hidden on return.
                PreferenceStore.put(false, "show_clean_organize_new")
                ViewUtils.setVisible(activity.binding.quickOrganizeNewDot, false)
                ViewUtils.setVisible(activity.binding.quickOrganizeNewTag, false)
                activity.getCleanViewModel().setOrganizeVisited(true)
                activity.startActivity(Intent(activity, QuickOrganizeActivity::class.java))
                return Unit
            }
            // Kind 6 writes the progress value it receives into the scan activity's
            // progressLiveData, replacing the previous value.
            6 -> {
                val value = p1 as Int
                (target as DCScanActivity).progressLiveData.value = value
                return Unit
            }
            // Kind 7 shows or hides the content fragment's stick view. If no content fragment
            // exists, it does nothing.
            7 -> {
                val show = p1 as Boolean
                val activity = target as MediaListActivity
                val contentFragment = activity.contentFragment
                if (contentFragment != null) {
                    val container = (activity.requireViewBinding() as ActivityMediaListBinding).bottomBar // the bar the stick view is lifted above (twin MediaPathComparator 15)
                    // Both paths post their work rather than running it now. Showing posts to the
                    // bottom bar with the stick view attached, and hiding posts to the stick view
                    // itself.
                    if (show) {
                        val fastStickView = (contentFragment.requireViewBinding() as FragmentContentBinding).stickView
                        container.post(TaskRunnable(16, container, fastStickView))
                    } else {
                        val fastStickView = (contentFragment.requireViewBinding() as FragmentContentBinding).stickView
                        fastStickView.post(DispatchRunnable2(fastStickView, 15))
                    }
                }
                return Unit
            }
            // Kind 8 logs the collage next click and then launches the collage editor with the
            // selected media paths.
            8 -> {
                p1 as ConstraintLayout
                Analytics.logEvent("home_edit", "collage_next")
                val fragment = target as CollageListFragment
                // The event name carries the selection count: three selected items log
                // collage_total_3.
                Analytics.logEvent("home_edit", "collage_total_" + fragment.selectedItems.size)
                // The flag defaults to true, so only the first click ever logs the collage_first
                // event before it is stored as false.
                if (PreferenceStore.getBoolean("collage_first_next_click", true)) {
                    PreferenceStore.put(false, "collage_first_next_click")
                    Analytics.logEvent("collage_first", "next_click")
                }
                val activity = fragment.requireActivity()
                // The paths keep the order of selectedItems and are copied into an ArrayList for
                // the launcher.
                val paths = fragment.selectedItems.map { it.media.path }
                CollageActivity.IntentLauncher.start(activity, ArrayList(paths), CollageData.EDITOR, fragment.selectViewModel.selectionFlag)
                return Unit
            }
            // Kind 9 binds one StoryPeriod row, handed in as an adapter binding, to the story
            // player view's player and timeline.
            9 -> {
                val holder = p1 as BindingAdapter.AdapterBinding
                val period = holder.model as StoryPeriod
                val binding = holder.getBinding() as LayoutStoryItemBinding
                val view = target as StoryPlayerView
                val playerState = view.player
                val imageLoader = view.timeline
                // The period image is bound only when the player and the timeline both
                // exist; otherwise the row keeps its earlier contents.
                if (playerState != null && imageLoader != null) {
                    val imageView = binding.rootImage
                    imageView.playerSession = playerState
                    imageView.periodConfig = imageLoader
                    imageView.currentPeriod = period
                    imageView.refreshUI()
                }
                return Unit
            }
            // Kind 10 is a predicate that tells whether the folder's path appears in the target
            // list. contains compares with equals, so a path held in another equal object still
            // matches.
            10 -> {
                val item = p1 as FolderItem
                return (target as ArrayList<*>).contains(item.path)
            }
            // Kind 11 acts on the verification method chosen on a lock fragment, then updates the
            // gesture view state.
            11 -> {
                val type = p1 as VerifyType
                val fragment = target as BaseLockFragment<*>
                // The branch keys on the enum ordinal. Ordinal 0 opens the security question
                // screen, 1 sends a verification email, and any other ordinal throws
                // NoWhenBranchMatchedException.
                when (type.ordinal) {
                    0 -> {
                        Logger2.log("202\u7248\u672c, " + fragment.getPinModeName()
                                + "\uff0c \u9009\u62e9\u5bc6\u4fdd\u95ee\u9898\u9a8c\u8bc1")
                        LockConstant.setVerifyType(type)
                        // A copy of the current pin code listener is put in a static field before
                        // the activity starts, so the new screen can read it. If there is no
                        // listener, the field becomes null.
                        SecurityQuestionActivity.emailVerifyConfig = PinCodeActivity.pinCodeListener?.copy()
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, SecurityQuestionActivity::class.java))
                    }
                    1 -> {
                        LockConstant.setVerifyType(type)
                        fragment.sendVerifyEmail("\u9009\u62e9\u90ae\u7bb1\u9a8c\u8bc1")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Whichever method was chosen, the gesture state becomes 1 when uiMode is 2 and 2
                // otherwise. A null gestureViewManager skips this.
                if (fragment.uiMode == 2) {
                    fragment.gestureViewManager?.setState(1)
                } else {
                    fragment.gestureViewManager?.setState(2)
                }
                return Unit
            }
            // Kind 12 toggles selection for a whole junk group. A view whose tag is not an Int is
            // ignored.
            12 -> {
                val view = p1 as View
                val tagValue = view.tag as? Int
                if (tagValue != null) {
                    // The junk list's select-all toggle, as photo.scale.ViewActionLambda kind 1 (the
                    // divider click that GroupViewHolder wires) does it.
                    val holder = target as GroupViewHolder
                    val adapter = holder.adapter
                    if (adapter != null) {
                        val layoutPosition = holder.layoutPosition
                        val groupIndex = holder.groupPosition
                        // The !! throws if the adapter's expandable list has no group at this
                        // index.
                        val category = (adapter.expandableList.getGroup(groupIndex) as JunkCategory?)!!
                        if (category.selectionEnabled) {
                            // tag 1 marks a group whose items are all checked, so a click clears it
                            if (tagValue == 1) {
                                category.selectAll(false)
                            } else {
                                category.selectAll(true)
                            }
                            // An expanded group refreshes its header plus its children: with four
                            // children, five items starting at layoutPosition change. A collapsed
                            // group refreshes only its header row.
                            if (category.isExpanded) {
                                adapter.notifyItemRangeChanged(layoutPosition, category.children.size + 1)
                            } else {
                                adapter.notifyItemChanged(layoutPosition)
                            }
                            // The selection callback runs only after the rows are notified, and
                            // only for groups that allow selection.
                            adapter.onSelectionChanged.invoke()
                        }
                    }
                }
                return Unit
            }
            // Kind 13 dismisses the dialog when the TextView is clicked.
            13 -> {
                p1 as TextView
                (target as BaseDialog2).dismiss()
                return Unit
            }
            // Kind 14 writes the Int it receives into the text manager's snapshotFlow, replacing
            // the previous value.
            14 -> {
                val value = p1 as Int
                (target as Gallery2TextManager).snapshotFlow.value = value
                return Unit
            }
            // Kind 15 maps a menu item to one of three fixed ids. Each id first logs its event and
            // then calls the listener. Any other id does nothing.
            15 -> {
                val itemId = p1 as Int
                val layout = target as BottomActionsLayout
                if (itemId == 2131887350) {
                    EventTracker.track("private_file_select_more", "action", "pvtfiles_setas_click")
                    // The event is logged even when no listener is set, because the safe call only
                    // skips the callback.
                    layout.listener?.onSetClicked()
                } else if (itemId == 2131886956) {
                    EventTracker.track("private_file_select_more", "action", "pvtfiles_more_move_click")
                    layout.listener?.onMoveClicked()
                } else if (itemId == 2131887177) {
                    EventTracker.track("private_file_select_more", "action", "pvtfiles_more_prop_click")
                    layout.listener?.onPropertyClicked()
                }
                return Unit
            }
            // Kind 16 logs the share as others and then shares the view's file from whatever
            // activity is on top of the stack.
            16 -> {
                p1 as ImageView
                val shareView = target as ShareView
                shareView.sendAnalytics("others")
                FileShareUtils.shareFile(ActivityStack.getTopActivity(), shareView.filePath)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 16 lands here. The branch only checks both casts and has
                // no other effect.
                target as PermissionCallback
                p1 as List<*>
                return Unit
            }
        }
    }
}
