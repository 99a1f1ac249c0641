/*
 * Turns a single (Any?) -> Any? call into whichever UI, editing, cleanup or library step the
 * actionType selects. The target is the object the step acts on, and the input is the argument the
 * callback was fired with. No state is kept between calls. Each branch reads or changes only its
 * target and app-wide helpers such as AppHolder, ActivityStack, the analytics calls and the
 * activity-scoped view model. An actionType without its own branch falls to the final sharing
 * branch, so a new kind needs its own branch before it is passed in.
 */
package photo.scale

import app.util3.AppHelpers
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.feedback.CleanItem
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.inmobi.media.I2_2
import com.inmobi.media.Na_2
import com.inmobi.media.a2_2
import com.inmobi.media.c6_2
import com.inmobi.media.ee_2
import com.inmobi.media.hf_2
import com.inmobi.media.ve_2
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageViewModel
import com.bramerel.edit.collage.collage.StitchFragment
import com.bramerel.edit.neweditor.crop.RotateFragment
import com.bramerel.edit.neweditor.draw.DrawingHelper
import com.bramerel.edit.neweditor.draw.model.ColorMode
import app.callbacks.SwitchingCallback
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemState
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.business.main.ContentTaskRunner
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryPhotosActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryAddViewHolder
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import app.helpers.ActivityStack
import app.holder.AppHolder
import java.io.File
import app.junk.ui.GroupViewHolder
import app.sizeselect.JunkCategory
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.Gallery2TextEditHelper
import mediascan.MediaScanner
import resources.Strings
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import app.upgrade.HomeUpdateChecker

/**
 * One function object serving many callbacks, chosen by actionType. Each branch casts target and
 * input to its own types, so a mismatched pair throws ClassCastException. Most branches return
 * Unit; 6, 15, 18 and 24 to 27 return a value.
 * Kinds 4 and 5, Moloco SDK lambdas (the inline-install sheet report and the VAST linear go-next
 * timer), are left out: nothing passes them. So is kind 10 (a crop confirm on RotateFragment through
 * a crop view, warning dialog and aspect-ratio callback it does not have); nothing passes it.
 */
class ViewActionLambda(val target: Any?, val actionType: Int) : (Any?) -> Any? {
    /**
     * The casts run on each call, so a wrong input type fails only when that call arrives. The
     * same instance can be invoked any number of times.
     */
    override fun invoke(input: Any?): Any? {
        when (actionType) {
            0 -> {
                val shouldPostCallback = input as Boolean
                val receiver = target as ScrollRulerView
                receiver.isScrollPending = shouldPostCallback
                // Clearing the flag schedules scrollRunnable 100 ms later; setting it schedules
                // nothing.
                if (!shouldPostCallback) {
                    receiver.postDelayed(receiver.scrollRunnable, 100L)
                }
                return Unit
            }
            1 -> {
                val toggle = input as View
                // A view whose tag is missing or is not an Int is ignored. The Int tag decides
                // whether the group is cleared or filled.
                val mode = toggle.tag as? Int
                if (mode != null) {
                    val receiver = target as GroupViewHolder
                    val adapter = receiver.adapter ?: return Unit
                    val position = receiver.layoutPosition
                    val groupIndex = receiver.groupPosition
                    val group = adapter.expandableList.getGroup(groupIndex) as JunkCategory
                    // Groups with selection disabled are left untouched, and no listener fires.
                    if (!group.selectionEnabled) return Unit
                    val selected = mode == 1
                    // Tag 1 clears every child; any other Int selects them all.
                    if (selected) group.selectAll(false) else group.selectAll(true)
                    // An expanded group refreshes its header row plus each child row below it. For
                    // example, 3 children give 4 rows from position. A collapsed group refreshes
                    // only its header.
                    if (group.isExpanded) {
                        adapter.notifyItemRangeChanged(position, group.children.size + 1)
                    } else {
                        adapter.notifyItemChanged(position)
                    }
                    // Listeners hear of the change only after the rows are refreshed.
                    adapter.onSelectionChanged.invoke()
                }
                return Unit
            }
            2 -> {
                val settings = input as SparseArray<*>
                val self = target as DetachAction
                val receiver = self as DetachAction.DetachFit
                return Unit
            }
            3 -> {
                val factor = (input as Float).toFloat()
                val receiver = target as PerspectiveBitmapView
                receiver.invalidate()
                return Unit
            }
            6 -> {
                val context = input as Context
                val container = FrameLayout(context)
                // Both -1 values are MATCH_PARENT, so the target fills the new FrameLayout, which
                // is returned instead of Unit. addView throws if the target view already has a
                // parent.
                val centeredLp = ViewGroup.LayoutParams(-1, -1)
                container.addView(target as View, centeredLp)
                return container
            }
            7 -> {
                val backButton = input as View
                val receiver = target as CollageActivity
                receiver.onBackPressed()
                return Unit
            }
            8 -> {
                // Only a non-null Medium triggers a rescan, and the path scanned is the target
                // File's, not the Medium's.
                val item = input as Medium?
                if (item != null) {
                    val self = target as File
                    MediaScanner.scanFile(App.getAppContext(), self.getPath())
                    return Unit
                }
                return Unit
            }
            9 -> {
                val clickedView = input as View
                val self = target as StitchFragment
                // Marks the first option selected and the second unselected, swapping text colours
                // and top icons before the choice is published.
                val binding = self.binding
                binding.firstTextView.setTextColor(Strings.getColor(2131099832))
                val binding2 = self.binding
                binding2.firstTextView.setSelected(true)
                val binding3 = self.binding
                binding3.firstTextView.setCompoundDrawables(null, StitchFragment.getLayoutIcon(true), null, null)
                val binding4 = self.binding
                binding4.secondTextView.setTextColor(Strings.getColor(2131100925))
                val binding5 = self.binding
                binding5.secondTextView.setSelected(false)
                val binding6 = self.binding
                binding6.secondTextView.setCompoundDrawables(null, StitchFragment.getOrientationIcon(false), null, null)
                // The view model is scoped to the activity, so other fragments of the same
                // activity see index 1 and the suffix.
                val collageVM = ViewModelProvider(self.requireActivity()).get(CollageViewModel::class.java)
                collageVM.selectIndexLiveData.setValue(1)
                collageVM.orientationSuffix = "_horizontal"
                AppHolder.app
                // The event is logged after the state change, both to analytics and to the debug
                // log.
                AppHelpers.logAnalyticsParam(AppHolder.app, "collage_detail", "action", "stitch_select_way_horizontal")
                LogUtils.log("SendGA: collage_detail -> " + "stitch_select_way_horizontal")
                return Unit
            }
            11 -> {
                val color = input as Int
                val receiver = target as DrawingHelper
                // The Int is passed as the colour for the helper's CARD mode.
                receiver.applyColorMode(color, ColorMode.CARD)
                return Unit
            }
            12 -> {
                // A null item does nothing.
                val overviewItem = input as CleanItem?
                if (overviewItem != null) {
                    val self = target as CleanResultActivity
                    val adapter = self.adapter
                    // The adapter is updated first, so the lookup below sees the new items.
                    adapter.updateItem(overviewItem)
                    val adapter2 = self.adapter
                    val largeItem = adapter2.items.find { it.titleResId == 2131887299 }
                    if (largeItem != null) {
                        val flags = self.cleanCount
                        // bit 4 of cleanCount marks the event as already reported (as bit 1 does
                        // for clean_similar_show in callbacks2/MediaPathComparator k13)
                        if ((flags or 0xb) == 11) {
                            self.cleanCount = flags or 0x4
                            SwitchingCallback.reportError("clean_home", "action", "clean_bigvideo_show")
                        }
                    }
                }
                return Unit
            }
            13 -> {
                val overviewItem = input as CleanItem
                val receiver = target as DCResultActivity
                receiver.updateItem(overviewItem)
                return Unit
            }
            14 -> {
                val visible = input as Boolean
                val self = target as ContentFragment
                val activity = self.activity
                // GUESS: the host's "bottom action finished" step, which MainActivity has.
                if (activity != null) {
                    (activity as? MainActivity)?.onActionFinished()
                }
                // Select mode is left and the content reloaded whether or not the fragment has an
                // activity or that activity is a MainActivity.
                self.exitSelectMode()
                self.reload()
                return Unit
            }
            15 -> {
                val record = input as MediaItemState
                // Returns true when the set holds the item's media id; the target must be a Set of
                // ids.
                return (target as Set<*>).contains(record.media.id)
            }
            16 -> {
                val storyButton = input as Button
                val receiver = target as StoryPhotosActivity
                val selectedPhotoItems = receiver.selectedItems
                AppHolder.app
                // The analytics event is sent even when no story is loaded.
                AppHelpers.logAnalyticsParam(AppHolder.app, "story_manage", "action", "select_photo_ok")
                AppHolder.app
                // Without a story nothing else happens: no result is set and the screen stays
                // open.
                if (receiver.story != null) {
                    val items = selectedPhotoItems.map { it.medium.path }
                    val jStory1 = receiver.story!!
                    // Removes every selected path already in the material list, so only new paths
                    // are added.
                    val mergedCover = items - jStory1.materialList
                    val jStory2 = receiver.story!!
                    // New paths go ahead of the existing material.
                    jStory2.materialList = (mergedCover + jStory2.materialList).toMutableList()
                    val jStory3 = receiver.story!!
                    val combinedSort = mergedCover + jStory3.playList
                    // New paths also lead the play list, which is capped at 20. With 2 new paths
                    // and 19 existing ones, the 21 entries shrink to 20 and the last old entry is
                    // dropped.
                    val sortedList = if (combinedSort.size > 20) combinedSort.take(20) else combinedSort
                    val jStory4 = receiver.story!!
                    jStory4.playList = sortedList.toMutableList()
                    val resultIntent = Intent()
                    resultIntent.putExtra("key_story_result", receiver.story)
                    // -1 is RESULT_OK; the updated story travels back in the extra before the
                    // activity finishes.
                    receiver.setResult(-1, resultIntent)
                    receiver.finish()
                }
                return Unit
            }
            17 -> {
                val self = target as ContentTaskRunner
                val clickedView = input as View
                // The item's click runs the check action it was given (the holder's onViewClick).
                self.invoke()
                return Unit
            }
            18 -> {
                val self = target as StoryAddViewHolder
                val addView = input as View
                // Returns whatever the holder's static click handler returns.
                return StoryAddViewHolder.onAddClick(self, addView)
            }
            19 -> {
                val confirmed = input as Boolean
                val self = target as DeleteDialog
                val current = ActivityStack.getTopActivity()
                // An ad is shown first only when the top activity is a FragmentActivity and the
                // dialog's checked flag is set. Either way, onResult receives true.
                return if (current is FragmentActivity && self.checked) {
                    val currentAct = ActivityStack.getTopActivity() as FragmentActivity
                    SplashFullAdHelper.showSplashAd(currentAct, AdShowType.DELETE, null)
                    self.onResult.invoke(true)
                    Unit
                } else {
                    self.onResult.invoke(true)
                    Unit
                }
            }
            20 -> {
                val pinSet = input as Boolean
                val self = target as PinCodeActivity
                if (pinSet) {
                    // False closes the PIN screen instead of continuing.
                    // Asks for all-files access; a denial closes the screen (onVerifyResult).
                    self.runOnReady(self) { self.onVerifyResult(it) }
                } else {
                    self.finish()
                }
                return Unit
            }
            21 -> {
                val tappedButton = input as View
                val receiver = target as NormalBottomActionsLayout
                val callback = receiver.onActionClick
                val actionType = NormalBottomActionsLayout.BottomActionType.MOVE
                // Every tap reports MOVE, whichever button was tapped.
                callback.invoke(actionType)
                return Unit
            }
            22 -> {
                val hasUpdate = input as Boolean
                val self = target as HomeUpdateChecker
                // Only a false input makes the update entry visible; true changes nothing.
                return if (!hasUpdate) {
                    self.setUpdateVisible(true)
                    Unit
                } else {
                    Unit
                }
            }
            23 -> {
                val settings = input as Pair<*, *>
                // The pair carries a numeric spacing and a flag. Any Number is accepted for the
                // first value and converted to Float.
                val spacingToApply = (settings.component1() as Number).toFloat()
                val shouldShowEditor = settings.component2() as Boolean
                if (shouldShowEditor) {
                    // The static flag is set before any branch runs and is never cleared here.
                    Gallery2TextEditHelper.J = true
                }
                val self = target as Gallery2TextEditHelper
                val editView = self.compositeEditView
                // First case: editing is requested, no text is active, but a last-edited text
                // exists.
                if (shouldShowEditor && editView.getIMGView().textView == null && editView.getIMGView().lastEditedTextView != null) {
                    val lastText = editView.getIMGView().lastEditedTextView?.imgText
                    if (self.bottomPanel.vpFun.getCurrentItem() == 5 && lastText != null) {
                        // Spacing is scaled by 50, so 0.4 becomes 20. It is applied only when the
                        // pager is on page 5.
                        lastText.textSpacing = spacingToApply * 50
                    }
                    // Re-activated and redrawn, as the spacing slider's own listener does.
                    editView.getIMGView().run { stickerManager.focus(lastEditedTextView); invalidate() }
                } else if (!self.hasTextEditing() && shouldShowEditor) {
                    val newText = IMGText("", -1)
                    newText.textSpacing = spacingToApply * 50
                    self.addTextStickerWithDefaults(newText)
                } else {
                    // Otherwise the active text, if any, gets the spacing on page 5 and is
                    // assigned back to its view.
                    val activeText = editView.getIMGView().textView?.imgText
                    if (self.bottomPanel.vpFun.getCurrentItem() == 5 && activeText != null) {
                        activeText.textSpacing = spacingToApply * 50
                    }
                    if (activeText != null) {
                        val activeEdit = editView.getIMGView().textView
                        activeEdit?.imgText = activeText
                    }
                }
                return Unit
            }
            24 -> {
                // Branches 24 to 27 only cast and forward to a static a method, returning its
                // result unchanged.
                val adRequest = input as I2_2
                return Na_2.a(target as Na_2, adRequest)
            }
            25 -> {
                val adRequest = input as c6_2
                return a2_2.a(target as a2_2, adRequest)
            }
            26 -> {
                val id = input as Short
                val library = target as ve_2
                return ee_2.a(library, id)
            }
            27 -> {
                val error = input as Throwable
                val library = target as hf_2
                return hf_2.a(library, error)
            }
            else -> {
                // Any actionType without its own branch, including 4, 5 and 10, lands here and
                // must carry a ShareView target and an ImageView input.
                val invite = input as ImageView
                val receiver = target as ShareView
                // Shares through the app whose package name is given.
                receiver.share("com.facebook.katana")
                return Unit
            }
        }
    }
}
