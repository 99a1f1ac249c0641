/*
 * Runs one deferred step, chosen by kind, against the target object passed in at construction.
 * run() casts target to the type that its kind expects, so a kind paired with the wrong target
 * throws ClassCastException. Most branches touch views or flags on that target, and several store
 * their results back into its fields (page heights, popup, animator, dialog, visible rect) for its
 * own code to read. Kinds with no branch do nothing. The two companion helpers hold the longer
 * steps for kinds 1 and 27.
 */
package app.callbacks3

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.actions.AppCacheStore
import utils.DensityUtils
import app.compat.DispatchAdapter
import app.dialogs.SlideDownAction
import app.erase.EraseImageView
import app.items.PlayListView
import player.XPlayer
import ui.animated.PixelPickerView
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.remote.S3DownloadFileTask
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import com.bramerel.edit.collage.collage.CollageGuidePagerAdapter
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.TagDismissListener
import debuglog.DebugLogger
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.TrashMoveCallback
import kotlin.jvm.internal.Ref
import np.NPFog
import prefs.PreferenceStore

/**
 * Runnable whose action is selected by [kind] and applied to [target].
 */
// Left out, as no app code passes them (callers pass 1, 7, 11, 12, 19, 21, 24, 25, 27): kinds 2
// (Firebase Installations a_2), 5 (FirebaseMessaging's proxy-retention sync), 6 (a Firebase
// Messaging pending-request completion), 8 (androidx.activity l_2), 9 (ComputableLiveData
// internals), 26 (exoplayer2 SsMediaSource internals) and the old else branch (AppCompat Toolbar
// internals); also 4, 14, 22 and 23 (a background worker, colour views, a view hider and a restore
// listener over BackgroundWorker, ColorViewBase, HideAnimatorListener, ViewHider and
// PrivateRecycleNewActivityRestoreListener1, declared nowhere). stickySyn's obfuscated
// RecycledViewPool.a() is the served clear().
class DeferredActionRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * The when has no else branch, so an unmatched kind returns without touching target.
     */
    override fun run() {
        var labelView: View? = null
        when (kind) {
            1 -> fn(target as EraseImageView)
            3 -> {
                val banner = target as com.my.target.u_2
                val views = arrayOf<View>(banner.j)
                val controls = banner.f
                // Visibility 0 is View.VISIBLE, so the controls update only while they are shown.
                if (controls.visibility == 0) {
                    controls.updateViews(0, views)
                }
            }
            // The orientation button's click flag is cleared 500 ms after the click.
            7 -> (target as XPlayer).orientationChangedByUser = false
            10 -> (target as S3DownloadFileTask).runTask()
            11 -> {
                val adapter = target as CollageGuidePagerAdapter
                // The same id is looked up in both page layouts, so one call gives the content
                // view of each.
                val contentId = NPFog.d(2124667343)
                adapter.currentPage = adapter.layout2.findViewById<View>(contentId)!!.measuredHeight
                DebugLogger.logTrace("layout2measuredHeight = " + adapter.currentPage)
                val height1 = adapter.pageTwoState
                // Both heights must be positive; a view that has not been measured yet reports 0
                // and skips this step. For example, with pageTwoState 300 and currentPage 420,
                // pageOneState becomes 420 and both content views are set to 420 and laid out
                // again.
                if (height1 > 0) {
                    val height2 = adapter.currentPage
                    if (height2 > 0) {
                        adapter.pageOneState = Math.max(height1, height2)
                        adapter.layout1.findViewById<View>(contentId)!!.layoutParams.height = adapter.pageOneState
                        adapter.layout2.findViewById<View>(contentId)!!.layoutParams.height = adapter.pageOneState
                        adapter.layout1.findViewById<View>(contentId)!!.requestLayout()
                        adapter.layout2.findViewById<View>(contentId)!!.requestLayout()
                    }
                }
            }
            12 -> {
                val helper = target as AdjustRVHelper
                // In RTL the two end colours swap places while white stays in the middle, so the
                // gradient reads the same way from the start edge.
                val rtl = LanguageUtils.isRtl(helper.activity)
                val gradient = helper.binding.gradientView
                if (rtl) {
                    gradient.setThumbGradient(Color.parseColor("#FF318E"), Color.parseColor("#FFFFFF"), Color.parseColor("#09C85C"))
                } else {
                    gradient.setThumbGradient(Color.parseColor("#09C85C"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF318E"))
                }
                gradient.invalidate()
            }
            13 -> {
                val fragment = target as CropFragment
                // The preference defaults to false, so the tag appears only after something has
                // set the flag.
                if (PreferenceStore.getBoolean("crop_social_new_tag_need_show", false)) {
                    try {
                        val layoutManager = fragment.binding.recyclerView.layoutManager as HoverLinearLayoutManager
                        // getChildAt(2) is the third attached child, or null when fewer than three
                        // are laid out, in which case nothing is shown.
                        val childAt = layoutManager.getChildAt(2)
                        if (childAt != null) {
                            val location = IntArray(2)
                            childAt.getLocationOnScreen(location)
                            val left = location[0]
                            val top = location[1]
                            val right = childAt.width + left
                            val bottom = location[1] + childAt.height
                            val rect = Rect(left, top, right, bottom)
                            val tagView = LayoutInflater.from(fragment.activity).inflate(2131558483, null)
                            // -2 is WRAP_CONTENT for both width and height, so the popup takes the
                            // size of the inflated tag.
                            val popup = PopupWindow(tagView, -2, -2)
                            fragment.popupWindow = popup
                            popup.isOutsideTouchable = true
                            fragment.popupWindow?.setOnDismissListener(TagDismissListener(fragment))
                            // The offset centres an 18 dp-wide part over the child. With a 100 px
                            // child and dpToPx(18) = 54, offset is 23, so x is left - 23 +
                            // dpToPx(7).
                            val offset = (childAt.width - DensityUtils.dpToPx(18.0f)) / 2
                            fragment.popupWindow?.showAtLocation(
                                childAt,
                                0,
                                (location[0] - offset + DensityUtils.dpToPx(7.0f)).toInt(),
                                (rect.top - childAt.measuredHeight + DensityUtils.dpToPx(18.0f)).toInt()
                            )
                            val shownPopup = fragment.popupWindow
                            // The popup's content bobs 20 px up and down. repeatCount -1 is
                            // ValueAnimator.INFINITE, and each cycle lasts 1500 ms. The animator
                            // is kept on the fragment.
                            val animator = ObjectAnimator.ofFloat(
                                if (shownPopup != null) shownPopup.contentView else labelView,
                                "translationY",
                                0.0f, -20.0f, 0.0f, 20.0f, 0.0f
                            )
                            fragment.animator = animator
                            animator?.repeatCount = -1
                            fragment.animator?.duration = 1500L
                            fragment.animator?.start()
                        }
                    } catch (e: Exception) {
                        // Any exception, including a failed cast of the layout manager, is printed
                        // and not rethrown, so run() returns normally.
                        e.printStackTrace()
                    }
                }
            }
            // scrollRunnable is run at once on the calling thread rather than being posted.
            15 -> (target as ScrollRulerView).scrollRunnable.run() // the ruler's settle step: scrolling reported false
            // The ObjectRef holds a dialog reference that may still be null, and in that case
            // nothing is dismissed.
            16 -> (target as Ref.ObjectRef<ProgressDialog2?>).element?.dismissSafely()
            17 -> {
                val activity = target as DCResultActivity
                // Translating by its own height moves the bottom layout down by exactly its full
                // size.
                activity.getBinding().bottomLayout.translationY =
                    activity.getBinding().bottomLayout.height.toFloat()
            }
            18 -> {
                val activity = target as MediaListActivity
                // The flag is cleared only while refreshing is still on, so a refresh that already
                // finished is neither logged nor touched.
                if ((activity.viewBinding as ActivityMediaListBinding).swipeRefreshLayout.isRefreshing) {
                    Logger2.log(App.getAppContext(), "list refresh timeout")
                    (activity.viewBinding as ActivityMediaListBinding).swipeRefreshLayout.setRefreshing(false)
                }
            }
            19 -> {
                val fragment = target as FolderSelectFragment
                (fragment.requireViewBinding() as FragmentFolderSelectBinding).container
                    .getGlobalVisibleRect(fragment.visibleRect)
            }
            20 -> {
                val activity = target as ViewPagerActivity
                val dialog = ProgressDialog(activity)
                // The dialog is stored on the activity before it is shown.
                activity.progressDialog = dialog
                // Shown first: updateProgress drops updates while the dialog is hidden.
                dialog.show()
                // Progress starts at 0 out of 1.
                dialog.updateProgress(0, 1)
            }
            21 -> {
                val fragment = target as PhotoFragment
                // The flags are set only when the fragment is attached to a ViewPagerActivity, and
                // not for any other host.
                if (fragment.activity != null && fragment.activity is ViewPagerActivity) {
                    (fragment.activity as ViewPagerActivity).photoLoaded = true
                    // findViewById may return null, so the alpha is applied through a safe call.
                    val bar = (fragment.activity as ViewPagerActivity).findViewById<LinearLayout>(NPFog.d(2124668231))
                    bar?.alpha = 1.0f
                }
            }
            24 -> (target as TrashMoveCallback).onComplete()
            25 -> (target as SlideDownAction).invoke()
            27 -> stickySyn(target as PlayListView)
        }
    }

    private companion object {
        /**
         * Copies loupeAlpha into the mask paint, sets strokeActive, then redraws the view so that
         * both changes appear together.
         */
        fun fn(editor: EraseImageView) {
            editor.maskPaint.alpha = editor.loupeAlpha
            editor.strokeActive = true
            editor.invalidate()
        }

        fun stickySyn(playListView: PlayListView) {
            // The parallax container and the layer are both asked to lay out again before the list
            // is rebuilt.
            playListView.binding.parallaxContainer.requestLayout()
            val binding = playListView.binding
            binding.layer.requestLayout()
            val recyclerView = binding.recyclerView
            // Clearing the pool drops cached view holders, so none are reused from before.
            recyclerView.recycledViewPool.clear()
            val adapter = recyclerView.adapter
            // Setting the same adapter again after null forces the RecyclerView to create and bind
            // every visible item anew.
            recyclerView.adapter = null
            recyclerView.adapter = adapter
        }
    }
}
