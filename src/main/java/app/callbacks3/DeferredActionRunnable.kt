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
import app.actions.BackgroundWorker
import utils.DensityUtils
import app.compat.DispatchAdapter
import app.dialogs.SlideDownAction
import app.erase.EraseImageView
import app.items.PlayListView
import app.tasks2.PanelController
import ui.animated.PixelPickerView
import colorpicker.ColorViewBase
import colorpicker.HideAnimatorListener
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
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivityRestoreListener1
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
import scanning.MediaScanTask
import viewutil.ViewHider

/**
 * Runnable whose action is selected by [kind] and applied to [target].
 */
// Left out, as no app code passes them (callers pass 1, 7, 11, 12, 19, 21, 24, 25, 27): kinds 2
// (Firebase Installations a_2), 5 (FirebaseMessaging's proxy-retention sync), 6 (a Firebase
// Messaging pending-request completion), 8 (androidx.activity l_2), 9 (ComputableLiveData
// internals), 26 (exoplayer2 SsMediaSource internals) and the old else branch (AppCompat Toolbar
// internals). stickySyn's obfuscated RecycledViewPool.a() is the served clear().
class DeferredActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Stays null; it is only used as the animation target in kind 13 when no popup exists.
        var labelView: View? = null
        when (kind) {
            0 -> {
                val holder = target as DismissClickListener
                val eventInfo = holder.currentEventInfo()
                // Sends event 1028 to the listeners, then flushes them so the event is delivered
                // right away.
                holder.sendEvent(eventInfo, 1028, DispatchAdapter(eventInfo, 4))
                holder.listeners.flush()
            }
            1 -> fn(target as EraseImageView)
            3 -> {
                val banner = target as com.my.target.u_2
                val views = arrayOf<View>(banner.j)
                val controls = banner.f
                // A visibility of 0 is View.VISIBLE; while the controls are hidden they are not
                // updated.
                if (controls.visibility == 0) {
                    controls.updateViews(0, views)
                }
            }
            4 -> {
                val activity = target as BackgroundWorker
                activity.javaClass
                AppCacheStore.backgroundExecutor.execute(MediaScanTask(activity, 3))
            }
            7 -> (target as PanelController.Callback).outer.isBusy = false
            10 -> S3DownloadFileTask.startDownload(target as S3DownloadFileTask)
            11 -> {
                val adapter = target as CollageGuidePagerAdapter
                val contentId = NPFog.d(2124667343)
                // The second page has only just been measured at this point. Its height is
                // combined with the first page's height only when both are positive, so that a
                // page that has not been laid out yet does not shrink the other one.
                adapter.currentPage = adapter.layout2.findViewById<View>(contentId)!!.measuredHeight
                DebugLogger.logTrace("layout2measuredHeight = " + adapter.currentPage)
                val height1 = adapter.pageTwoState
                if (height1 > 0) {
                    val height2 = adapter.currentPage
                    if (height2 > 0) {
                        // Both pages are set to the taller height, for example 300 and 420 give
                        // 420 for each, so the pager does not jump in height when the page
                        // changes.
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
                val rtl = LanguageUtils.isRtl(helper.activity)
                val gradient = helper.gradientView
                // For right-to-left languages the gradient runs in reverse, so each end color
                // stays on the same logical side.
                if (rtl) {
                    gradient.setGradientColors(Color.parseColor("#FF318E"), Color.parseColor("#FFFFFF"), Color.parseColor("#09C85C"))
                } else {
                    gradient.setGradientColors(Color.parseColor("#09C85C"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF318E"))
                }
                gradient.invalidate()
            }
            13 -> {
                val fragment = target as CropFragment
                // The tag popup is shown only while the preference flag is set. Any failure while
                // showing it is caught, so the crop screen still opens without the tag.
                if (PreferenceStore.getBoolean("crop_social_new_tag_need_show", false)) {
                    try {
                        val layoutManager = fragment.binding.recyclerView.layoutManager as HoverLinearLayoutManager
                        // The tag is anchored to the third visible child; if fewer than three
                        // children are laid out, no tag is shown.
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
                            val popup = PopupWindow(tagView, -2, -2)
                            fragment.tagPopup = popup
                            popup.isOutsideTouchable = true
                            fragment.tagPopup?.setOnDismissListener(TagDismissListener(fragment))
                            // Centers the popup over the child: half of the child's width minus
                            // 18dp is used as the offset from its left edge, then 7dp is added.
                            val offset = (childAt.width - DensityUtils.dpToPx(18.0f)) / 2
                            fragment.tagPopup?.showAtLocation(
                                childAt,
                                0,
                                location[0] - offset + DensityUtils.dpToPx(7.0f),
                                rect.top - childAt.measuredHeight + DensityUtils.dpToPx(18.0f)
                            )
                            val shownPopup = fragment.tagPopup
                            // The animation bobs the tag up and down by 20px and loops without end
                            // (repeatCount -1), once every 1500ms. It keeps running until
                            // something else stops it.
                            val animator = ObjectAnimator.ofFloat(
                                if (shownPopup != null) shownPopup.contentView else labelView,
                                "translationY",
                                0.0f, -20.0f, 0.0f, 20.0f, 0.0f
                            )
                            fragment.tagAnimator = animator
                            animator?.repeatCount = -1
                            fragment.tagAnimator?.duration = 1500L
                            fragment.tagAnimator?.start()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            14 -> {
                val colorView: ColorViewBase = target as PixelPickerView
                // The fade-out is skipped while keepVisible is set; once the fade ends,
                // HideAnimatorListener handles the view.
                if (!colorView.keepVisible) {
                    val animator = ObjectAnimator.ofFloat(colorView, "alpha", 1.0f, 0.0f)
                    animator.duration = 300L
                    animator.interpolator = DecelerateInterpolator()
                    animator.addListener(HideAnimatorListener(colorView, animator))
                    animator.start()
                }
            }
            15 -> ScrollRulerView.updateScroll(target as ScrollRulerView)
            16 -> (target as Ref.ObjectRef<ProgressDialog2?>).element?.dismissSafely()
            17 -> {
                val activity = target as DCResultActivity
                activity.requireBinding().bottomPanel.translationY =
                    activity.requireBinding().bottomPanel.height.toFloat()
            }
            18 -> {
                val activity = target as MediaListActivity
                // If the refresh indicator is still showing when this runs, it is treated as a
                // timeout: the timeout is logged and the indicator is stopped.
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
                activity.progressDialog = dialog
                dialog.showProgress(0, 1)
            }
            21 -> {
                val fragment = target as PhotoFragment
                if (fragment.activity != null && fragment.activity is ViewPagerActivity) {
                    (fragment.activity as ViewPagerActivity).photoLoaded = true
                    val bar = (fragment.activity as ViewPagerActivity).findViewById<LinearLayout>(NPFog.d(2124668231))
                    bar?.alpha = 1.0f
                }
            }
            22 -> {
                val fragment = target as GalleryFragment
                if (fragment.pendingHide) {
                    if (!fragment.keepOverlay) {
                        val layout = fragment.overlayLayout
                        if (layout != null) {
                            ViewHider.hide(layout)
                        }
                    }
                    // A visibility of 4 is View.INVISIBLE, so the loading view keeps its space in
                    // the layout.
                    fragment.requireBinding().loadingView.visibility = 4
                }
            }
            23 -> (target as PrivateRecycleNewActivityRestoreListener1).finishRestore()
            24 -> (target as TrashMoveCallback).onComplete()
            25 -> (target as SlideDownAction).invoke()
            27 -> stickySyn(target as PlayListView)
        }
    }

    private companion object {
        fun fn(editor: EraseImageView) {
            editor.maskPaint.alpha = editor.loupeAlpha
            editor.strokeActive = true
            editor.invalidate()
        }

        fun stickySyn(playListView: PlayListView) {
            playListView.binding.parallaxContainer.requestLayout()
            val binding = playListView.binding
            binding.layer.requestLayout()
            val recyclerView = binding.recyclerView
            recyclerView.recycledViewPool.clear()
            val adapter = recyclerView.adapter
            // Setting the adapter to null and then back, after clearing the view pool, makes the
            // list rebuild every row instead of reusing cached views.
            recyclerView.adapter = null
            recyclerView.adapter = adapter
        }
    }
}
