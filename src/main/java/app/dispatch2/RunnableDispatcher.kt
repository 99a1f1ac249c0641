/*
 * Runs one of many small tasks on a single target object, picked by an integer id that is fixed
 * when the dispatcher is built. run() switches on that id, casts target to the type that branch
 * expects and acts on it. The branches cover live-data invalidation, the editor's adjust guide,
 * collage sizing, dialog dismissal, keyboard hiding and two count-down counters. The dispatcher
 * keeps no state beyond the target and id, so any state a branch changes lives in the target.
 * Running the same instance twice repeats its branch, which for the counter tasks consumes another
 * count.
 */
package app.dispatch2

import app.util.ActivityUtils as ActivityChecks
import app.util3.DensityUtil
import logging.LogHelper


import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.view.ViewCompat
import androidx.lifecycle.ComputableLiveData
import androidx.fragment.app.FragmentActivity

import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorAdjustGuideCallback
import com.bramerel.edit.EditorPageData
import com.bramerel.edit.PageTag
import com.bramerel.edit.collage.collage.CollageGuideController
import com.bramerel.edit.collage.collage.CollagePagerAdapter
import com.bramerel.edit.neweditor.EditToolItems

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.FragmentAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastHelper

import kotlin.jvm.internal.Ref

import app.intent.ViewUtils
import app.events.StartupTask

import analytics.AnalyticsClient
import analytics.EventLogger
import app.settings.FeatureGates
import app.ui.tips.TipStyleSparkle
import guide.GuideVisibilityListener
import jobs.ScheduledJob
import app.upgrade.HomeUpdateChecker
import refcount.RefCounter
import prefs.PreferenceStore
import screen.ScreenUtils
import app.tasks.CountdownTask

/**
 * Runnable that performs one of several small posted tasks on [target], selected by [taskId].
 * Tasks 3 (media3 HLS l_2), 8 (exoplayer2 source k_2), 17 (media3 effect g_2), 20 to 22 (InMobi
 * S5_2, a2_2, na_2) and the old else branch (GestureViews controller internals a_2) are left out:
 * nothing passes them.
 * So are tasks 0 (media3 SphericalGLSurfaceView surface release), 1 (a tasks.TaskHost background
 * run), 11 (a VideoActivity layout callback) and 13 (a pending splash ad show), whose names exist
 * nowhere.
 */
class RunnableDispatcher(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {
    /**
     * Each taskId casts target to one fixed type, so pairing an id with a target of another type
     * fails with ClassCastException when the task runs. Ids without a branch do nothing.
     */
    override fun run() {
        when (taskId) {
            2 -> {
                val computableLiveData = target as ComputableLiveData<*>
                // The body of ComputableLiveData's invalidation runnable; the served invalidate()
                // runs it (on the main thread).
                computableLiveData.invalidate()
            }
            // Runs the ruler view's stored scrollRunnable directly inside this run() call rather
            // than posting it again.
            4 -> {
                (target as ScrollRulerView).scrollRunnable.run()
            }
            5 -> {
                val editorActivity = target as EditorActivity
                val pageData = editorActivity.pageData
                // Collage result pages tagged adjust, filter or text return early, skipping both
                // the adjust guide and the scroll-edit hint below. Any other page, including
                // non-collage page data, goes on.
                if (pageData is EditorPageData.COLLAGE_RESULT) {
                    val collageResult = pageData as EditorPageData.COLLAGE_RESULT
                    if (collageResult.pageTag === PageTag.COLLAGE_RESULT_ADJUST || collageResult.pageTag === PageTag.COLLAGE_RESULT_FILTER || collageResult.pageTag === PageTag.COLLAGE_RESULT_TEXT) {
                        return
                    }
                }
                // Position of the adjust tool in the tool list, or -1 if it is missing
                val toolIterator: MutableIterator<*> = editorActivity.panelItems.iterator()
                var adjustIndex: Int = 0
                // Example: with panel items [crop, adjust, text], the first next() is crop and
                // raises the index to 1, then the second matches ADJUST and stops with adjustIndex
                // 1. An empty list, or one without ADJUST, ends with -1.
                while (true) {
                    if (!toolIterator.hasNext()) {
                        adjustIndex = -1
                        break
                    }
                    if ((toolIterator.next() as EditToolItems).editType === EditType.ADJUST) {
                        break
                    }
                    adjustIndex += 1
                }
                // The tool index is used directly as a child position of the recycler view. If it
                // is at or beyond the attached child count, this step is skipped entirely: no
                // guide is built and skipGuide is not called.
                if (adjustIndex != -1 && editorActivity.binding.recyclerView.getChildCount() > adjustIndex) {
                    val adjustView: View? = editorActivity.binding.recyclerView.getChildAt(adjustIndex)
                    if (adjustView != null) {
                        val callback = EditorAdjustGuideCallback(editorActivity)
                        if (ActivityChecks.isAlive(editorActivity)) {
                            // The guide is built only while the "show_guide_adjust" preference is
                            // still false and the new-feature switch is on (AdConfig.isNewFeature, as the
                            // twin EditorScrollTask). If either check or the feature gate fails,
                            // skipGuide is called instead. Nothing happens at all once
                            // the activity is no longer alive.
                            if (!GuideHelper.config.value.prefs.getBoolean("show_guide_adjust", false) && AdConfig(editorActivity).isNewFeature()) {
                                if (FeatureGates.GateChecks.isVersionAtMost186()) {
                                    // Of the builder's inputs, only these are visible here: the
                                    // anchor view, 14 dp converted to pixels, a listener holding
                                    // the view and the guide callback, and a sparkle tip sized by
                                    // the anchor's width as read at this moment.
                                    val builder = com.binioter.guideview.c_2()
                                    builder.l(adjustView)
                                    builder.c()
                                    builder.e(DensityUtil.dp2px(App.appContext, 14.0f))
                                    builder.f()
                                    builder.k(GuideVisibilityListener(adjustView, callback))
                                    builder.a(TipStyleSparkle(adjustView.getWidth()))
                                    // The built object is passed the activity, an
                                    // "adjust_guide_show" event is logged under edit_home, and
                                    // GuideHelper.attachGuide links it to the anchor view.
                                    val guide = builder.b()
                                    guide.b(editorActivity)
                                    AnalyticsClient.get()
                                    EventLogger.log(AnalyticsClient.get(), "edit_home", "action", "adjust_guide_show")
                                    GuideHelper.attachGuide(adjustView, guide)
                                } else {
                                    GuideHelper.skipGuide()
                                }
                            } else {
                                GuideHelper.skipGuide()
                            }
                        }
                    }
                }
                // This check is independent of the guide step above. It still runs when the adjust
                // tool is missing or the activity is no longer alive. If the
                // "show_scroll_edit_draw" key is unset, its default is the result of
                // isVersionBelow194. When it passes, StartupTask id 4 is handed to
                // ViewUtils.runAfterLayout together with the recycler view.
                if (PreferenceStore.getBoolean("show_scroll_edit_draw", FeatureGates.GateChecks.isVersionBelow194()) && AdConfig(editorActivity).isNewFeature()) {
                    ViewUtils.runAfterLayout(
                        editorActivity.binding.recyclerView, StartupTask(
                            editorActivity,
                            4
                        )
                    )
                }
            }
            6 -> {
                val sizer = target as CollagePagerAdapter
                // The view found by resource id in layout1 supplies its measured height, which is
                // stored in pageHeight. The !! throws NullPointerException if layout1 has no such
                // view.
                sizer.pageHeight = sizer.layout1.findViewById<View>(2131362340)!!.getMeasuredHeight()
                LogHelper.log("layout1measuredHeight = " + sizer.pageHeight)
                val layout1Height = sizer.pageHeight
                // Both pageHeight and pageWidth must be positive. Both views then get the larger
                // of the two as their height. Example: pageHeight 600 and pageWidth 720 give
                // pageOffset 720, and both views are set to 720 and asked to lay out again. If
                // either value is zero, nothing is resized.
                if (layout1Height > 0) {
                    val layout2Height = sizer.pageWidth
                    if (layout2Height > 0) {
                        sizer.pageOffset = Math.max(layout1Height, layout2Height)
                        sizer.layout1.findViewById<View>(2131362340)!!.getLayoutParams().height = sizer.pageOffset
                        sizer.layout2.findViewById<View>(2131362340)!!.getLayoutParams().height = sizer.pageOffset
                        sizer.layout1.findViewById<View>(2131362340)!!.requestLayout()
                        sizer.layout2.findViewById<View>(2131362340)!!.requestLayout()
                    }
                }
            }
            7 -> {
                val guide = target as CollageGuideController
                val screenWidth = ScreenUtils.getScreenWidth(guide.activity)
                val screenHeight = ScreenUtils.getScreenHeight(guide.activity)
                LogUtils.log("屏幕宽度：" + screenWidth + ", 高度是：" + screenHeight)
                LogUtils.log("屏幕density：" + guide.activity.getResources().getDisplayMetrics().density)
                // The multiply comes before the integer divide, so the 300/312 ratio is not
                // truncated to zero. A clTop width of 1040 gives 312000 / 312 = 1000. A width of
                // 1000 gives 961, with the fraction dropped.
                val containerHeight = guide.guideBinding.clTop.getMeasuredWidth() * 300 / 312
                val videoContainer = guide.guideBinding.videoContainer
                // Each params object is written back through setLayoutParams so that the new size
                // is applied. The bottom layout gets only clTop's width, and its height is left
                // unchanged.
                val containerParams = videoContainer.getLayoutParams() as ViewGroup.LayoutParams
                containerParams.height = containerHeight
                containerParams.width = guide.guideBinding.clTop.getMeasuredWidth()
                videoContainer.setLayoutParams(containerParams)
                val bottomLayout = guide.guideBinding.bottomLayout
                val bottomParams = bottomLayout.getLayoutParams() as ViewGroup.LayoutParams
                bottomParams.width = guide.guideBinding.clTop.getMeasuredWidth()
                bottomLayout.setLayoutParams(bottomParams)
                LogUtils.log("测量的clTop宽高：宽是：" + guide.guideBinding.clTop.getMeasuredWidth() + ", 高是：" + guide.guideBinding.clTop.getMeasuredHeight())
                LogUtils.log("测量的视频容器宽高：宽是：" + guide.guideBinding.clTop.getMeasuredWidth() + ", 高是：" + containerHeight)
            }
            9 -> {
                (target as Function1<Boolean, *>).invoke(false)
            }
            10 -> {
                val objectRef = target as Ref.ObjectRef<*>
                // The dialog is read from the shared Ref when the task runs, so a dialog stored
                // into the ref after this dispatcher was made is still dismissed. A null element
                // makes the task do nothing.
                val dialog = objectRef.element as ProgressDialog2?
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            12 -> {
                val mediaSideScroll = target as MediaSideScroll
                // Only the alpha of the info view is animated to 0. Its visibility is not changed,
                // so it stays in layout. The log line below is written whether or not the view
                // exists.
                val infoView = mediaSideScroll.slideInfoView
                if (infoView != null) {
                    val animator = infoView.animate()
                    if (animator != null) {
                        animator.alpha(0.0f)
                    }
                }
                DebugLog.logError("MediaSideScroll brightnessPercentChanged dismiss")
            }
            14 -> {
                val debugFileBrowserFragment = target as DebugFileBrowserFragment
                val binding = debugFileBrowserFragment.binding
                // A null binding throws IllegalStateException here instead of skipping the scroll.
                // Task 15 below does the same.
                checkNotNull(binding)
                binding.scrollView.fullScroll(66)
            }
            15 -> {
                val inputCurrentPasswordFragment = target as InputCurrentPasswordFragment
                val binding = inputCurrentPasswordFragment.binding
                checkNotNull(binding)
                (binding as FragmentPasswordBinding).titleText.setText(inputCurrentPasswordFragment.getString(2131887009))
            }
            16 -> {
                val setSecurityQuestionFragment = target as SetSecurityQuestionFragment
                // Unlike tasks 14 and 15, a null binding or a fragment whose view is not alive
                // just skips this task.
                val hasInput = setSecurityQuestionFragment.binding != null
                if (hasInput && setSecurityQuestionFragment.isViewAlive()) {
                    val popup = setSecurityQuestionFragment.questionPopup
                    if (popup != null) {
                        popup.show()
                    }

                    // questionPopup is read a second time after show(). FragmentAction id 3 is
                    // posted to the popup's list view, so it runs from that view's message queue
                    // after this task returns, not inside it.
                    val shownPopup = setSecurityQuestionFragment.questionPopup
                    if (shownPopup != null) {
                        val listView = shownPopup.getListView()
                        if (listView != null) {
                            listView.post(FragmentAction(setSecurityQuestionFragment, 3))
                        }
                    }
                }
            }
            18 -> {
                val context = App.appContext
                val hostContext = (target as HomeUpdateChecker).mainActivity
                // If mainActivity is null, IllegalStateException is thrown before any toast. The
                // text comes from the host activity's resources, while the toast itself is shown
                // with the application context.
                checkNotNull(hostContext)
                ToastHelper.show(context, hostContext.getString(2131886515), true, true, false)
            }
            19 -> {
                // Runs under countdown.lock, and once finished is set, further calls change nothing.
                // Each call consumes one count: with pendingCount 1 the call drops it to 0 and
                // finishes. A call that drives it below zero fails the task with
                // IllegalStateException instead.
                val countdown = target as CountdownTask
                synchronized(countdown.lock) {
                    if (!countdown.finished) {
                        countdown.pendingCount = countdown.pendingCount - 1
                        val remaining = countdown.pendingCount
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                countdown.fail(IllegalStateException())
                            } else {
                                countdown.complete()
                            }
                        }
                    }
                }
            }
            23 -> {
                val act = target as Activity

                // If a view has focus, the soft keyboard is hidden through InputMethodManager
                // using that view's window token. Otherwise the decor view's window insets
                // controller is asked to hide instead. If that controller is null, nothing
                // happens.
                val currentFocus = act.getCurrentFocus()
                if (currentFocus != null) {
                    val inputMethodManager = act.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2)
                } else {
                    val insetsController = ViewCompat.getWindowInsetsController(act.getWindow().getDecorView())
                    if (insetsController != null) {
                        insetsController.hide(8)
                    }
                }
            }
            24 -> {
                // There is no finished flag here as in task 19. Each run subtracts one and stores
                // the result. Example: refCount 2 goes to 1 with no effect, then to 0 and calls
                // listener.onReleased. A third run stores -1 and throws with "-1" as the message.
                val counter = target as RefCounter
                val count = counter.refCount - 1
                counter.refCount = count
                if (count <= 0) {
                    if (count < 0) {
                        throw IllegalStateException(counter.refCount.toString())
                    }
                    counter.listener.onReleased()
                }
            }
            // Delegates entirely to the job's own execute().
            25 -> {
                (target as ScheduledJob).execute()
            }
        }
    }
}
