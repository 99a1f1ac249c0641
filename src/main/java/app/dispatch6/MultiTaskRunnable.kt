/*
 * Holds a target object and an integer kind, and run() switches on the kind to do one small
 * deferred step on that target: fading a tip, scrolling an editor or filter list, starting splash
 * animations, showing a photo's bottom actions, reporting a file operation's result, or handing
 * the target to an ad library routine. Instances share no state beyond their target, and each
 * branch finishes synchronously on the thread that calls run(). A kind whose branch casts to a
 * type the target does not have throws ClassCastException.
 */
package app.dispatch6

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.inmobi.media.Ik
import com.inmobi.media.Xn
import com.inmobi.media.gi
import com.inmobi.media.li
import com.inmobi.media.na_2
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorScrollTask
import com.bramerel.edit.neweditor.draw.DrawRenderTask
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteProgressCallback
import listeners.FileOperationListener
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.player.FilterScrollHelper
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll
import logging.DebugLog
import prefs.Prefs
import app.util4.PrivateFolderUtils
import tips.FadeOutListener
import tips.TipView

/**
 * One Runnable for many posted jobs: taskType picks the branch, and target must have the type that
 * branch casts to or run() throws ClassCastException. Every type above 27 falls to the na_2
 * branch.
 * Types 2 (androidx.activity ComponentActivity access$onBackPressed), 3 (Compose ripple j_2), 4
 * (ComputableLiveData internals), 5, 8, 18, 20, 21 and 22 (media3 / exoplayer2 HLS, progressive,
 * DASH, SmoothStreaming and audio sink internals), 19 (a library relay's this$0) and 0 (myTarget's
 * stat buffer flush through its StatSender, which exist nowhere) are left out: nothing passes them.
 */
class MultiTaskRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            1 -> {
                val tipView = target as TipView
                // The dismissed flag keeps a tip that is already gone from fading again. The fade
                // takes alpha from 1 to 0 over 300 ms, and FadeOutListener gets both the view and
                // the animator for the fade's end.
                if (!tipView.dismissed) {
                    val animator = ObjectAnimator.ofFloat(tipView, "alpha", 1.0f, 0.0f)
                    animator.duration = 300L
                    animator.interpolator = DecelerateInterpolator()
                    animator.addListener(FadeOutListener(tipView, animator))
                    animator.start()
                }
                return
            }
            // The preference is written before the cast, so it is turned off even if target is not
            // an EditorActivity. With 8 panel items the list scrolls to index 7, and
            // EditorScrollTask kind 2 is posted on the same list 500 ms later.
            6 -> {
                Prefs.put(false, "show_scroll_edit_draw")
                val editorActivity = target as EditorActivity
                editorActivity.binding.recyclerView.smoothScrollToPosition(editorActivity.panelItems.size - 1)
                editorActivity.binding.recyclerView.postDelayed(EditorScrollTask(editorActivity, 2), 500L)
                return
            }
            7 -> {
                val task = target as DrawRenderTask
                // A task cancelled between posting and running is skipped.
                if (!task.cancelled) {
                    task.execute()
                }
                return
            }
            // This is the success counterpart of MiscTaskRunnable kind 10, which passes false.
            9 -> (target as DeleteProgressCallback).invoke(true)
            // When pagingController is null, nothing is refreshed.
            10 -> (target as CollageListFragment).pagingController?.refresh()
            // Brings the selected filter into view. It jumps when the snapped item is more than 2
            // positions away and scrolls smoothly otherwise. It returns early when the layout
            // manager is not linear or when there is no snap view or first child.
            11 -> {
                val v = target as FilterScrollHelper
                val recyclerView = v.binding.rvFilters
                val status = v.selectedPosition
                val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
                if (layoutManager == null) return
                val snapView = v.snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)
                // A negative adapter position, such as RecyclerView.NO_POSITION (-1), counts as 0.
                val currentItemPosition = if (position < 0) 0 else position
                if (Math.abs(currentItemPosition - status) > 2) {
                    val snap = recyclerView.getChildAt(0) ?: return
                    // Example: snapped item 3 and selected item 9 differ by 6, so the list jumps.
                    // With a 1080 px list and a 200 px child the offset is 440 px, which centres
                    // the item.
                    layoutManager.scrollToPositionWithOffset(status, (recyclerView.getWidth() - snap.getWidth()) / 2)
                } else {
                    recyclerView.smoothScrollToPosition(status)
                }
                return
            }
            // Both animations start back to back from this one post.
            12 -> {
                val splashActivity = target as SplashActivity
                splashActivity.binding.launchAnimation.playAnimation()
                splashActivity.binding.splashAnimation.playAnimation()
                return
            }
            // This runs only while the fragment is attached to a ViewPagerActivity, so a detached
            // fragment does nothing. It marks the photo as loaded and makes bottom_actions fully
            // opaque.
            13 -> {
                val photoFragment = target as PhotoFragment
                val activityMain = photoFragment.activity
                if (activityMain == null || activityMain !is ViewPagerActivity) {
                    return
                }
                (photoFragment.activity as ViewPagerActivity).photoLoaded = true
                val itemBottomAction = (photoFragment.activity as ViewPagerActivity).findViewById<LinearLayout>(R.id.bottom_actions)
                itemBottomAction?.alpha = 1.0f
                return
            }
            // A null overlay skips the fade, but the log line is still written.
            14 -> {
                val overlayText = (target as MediaSideScroll).slideInfoView
                overlayText?.animate()?.alpha(0.0f)
                DebugLog.log("MediaSideScroll volumePercentChanged dismiss")
                return
            }
            // Counterpart of MiscTaskRunnable kind 15, which calls onSuccess.
            15 -> (target as FileOperationListener).onFailure()
            16 -> {
                val scrollView = ((target as FragmentFeatureDebugBinding).scrollView)
                // 130 is View.FOCUS_DOWN
                scrollView.fullScroll(130)
                return
            }
            // The unlock toast's background step (UnlockToastAction): drop the vault folders the unlock left
            // empty, as PrivateHelper.showUnlockToast's twin does before it opens the list.
            17 -> PrivateFolderUtils.deleteEmptyPrivateFolders(target as Context)
            // Kinds 23 to 27 each pass the target to a static routine on its own class. Any kind
            // not matched above, including 0, negatives and kinds above 27, goes to na_2.c.
            23 -> return Ik.c(target as Ik)
            24 -> return Xn.c(target as Xn)
            25 -> return com.inmobi.media.a2_2.d(target as com.inmobi.media.a2_2)
            26 -> return gi.a(target as gi)
            27 -> return li.a(target as li)
            else -> na_2.c(target as na_2)
        }
    }
}
