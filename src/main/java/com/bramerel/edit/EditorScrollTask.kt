/*
 * Runs one of three UI tasks on the editor screen, chosen by index. Index 0 finds the adjust tool
 * in the tool list and may show a one-time guide anchored on its view, then may schedule a scroll
 * hint. Index 1 hands a dispatch task to the UI thread. Any other index animates the tool list's
 * horizontal scroll back to its starting edge over 500 ms.
 */
package com.bramerel.edit

import android.animation.ValueAnimator
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.step.EditType
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import app.util3.ActivityStack
import app.util3.DensityUtil
import app.events.CompatChecks
import app.events.StartupTask
import app.intent.ToastUtils
import app.intent.ViewUtils
import app.stats.AppSession
import ads.loader.AdHelper
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import app.callbacks2.DispatchRunnable
import app.dispatch.ScrollAnimationListener
import app.ui.tips.TipStyleSparkle
import guide.GuideVisibilityListener
import prefs.PreferenceStore

class EditorScrollTask(val activity: EditorActivity,
                       val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val pageData = activity.pageData
                if (pageData is EditorPageData.COLLAGE_RESULT) {
                    // Collage result pages on the adjust, filter or text tag skip both the guide
                    // and the scroll hint below.
                    if (pageData.pageTag == PageTag.COLLAGE_RESULT_ADJUST || pageData.pageTag == PageTag.COLLAGE_RESULT_FILTER || pageData.pageTag == PageTag.COLLAGE_RESULT_TEXT) {
                        return
                    }
                }
                // position of the adjust tool in the tool list, -1 when absent
                val iterator = activity.panelItems.iterator()
                // For example, if ADJUST is the third item, position ends at 2. An empty list sets
                // -1 on the first check.
                var position = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1
                        break
                    }
                    if (iterator.next().editType == EditType.ADJUST) {
                        break
                    }
                    position++
                }
                // getChildAt counts laid-out child views, not adapter positions. A guide is tried
                // only when at least position + 1 children exist.
                if (position != -1 && activity.binding.recyclerView.childCount > position) {
                    val rvPanelItem = activity.binding.recyclerView.getChildAt(position)
                    if (rvPanelItem != null) {
                        val guideCallback = EditorAdjustGuideCallback(activity)
                        // Once the activity is no longer alive, nothing runs here, and that
                        // includes the skipGuide calls.
                        if (ActivityStack.isAlive(activity)) {
                            // The guide shows once, only if it was not seen before and the new-feature
                            // switch is on (AdConfig.isNewFeature, as EditorPanelFactory2's tags).
                            if (!GuideHelper.config.value.prefs.getBoolean("show_guide_adjust", false) && AdConfig(activity).isNewFeature()) {
                                // When CompatChecks.isOlderThan187 is false, no guide is built and
                                // skipGuide runs, the same as when the guide was already seen.
                                if (CompatChecks.isOlderThan187) {
                                    val builder = com.binioter.guideview.c_2()
                                    builder.l(rvPanelItem)
                                    builder.c()
                                    builder.e(DensityUtil.dp2px(App.appContext, 14.0f))
                                    builder.f()
                                    builder.k(GuideVisibilityListener(rvPanelItem, guideCallback))
                                    // The tip is sized to the adjust tool's width (TipStyleSparkle's arrow lines up on it).
                                    builder.a(TipStyleSparkle(rvPanelItem.width))
                                    val guide = builder.b()
                                    guide.b(activity)
                                    AppSession.getInstance()
                                    AdHelper.logSimpleEvent(AppSession.getInstance(), "edit_home", "action", "adjust_guide_show")
                                    GuideHelper.attachGuide(rvPanelItem, guide)
                                } else {
                                    GuideHelper.skipGuide()
                                }
                            } else {
                                GuideHelper.skipGuide()
                            }
                        }
                    }
                }
                // The hint needs both the stored flag and the new-feature switch. The stored flag
                // defaults to CompatChecks.isOlderThan194 when it has never been saved.
                // StartupTask 4 is then handed to ViewUtils.runAfterLayout with the tool list.
                if (PreferenceStore.getBoolean("show_scroll_edit_draw", CompatChecks.isOlderThan194) && AdConfig(activity).isNewFeature()) {
                    ViewUtils.runAfterLayout(activity.binding.recyclerView, StartupTask(activity, 4))
                }
            }
            1 -> {
                // runOnUiThread runs DispatchRunnable 21 immediately if this is already the UI
                // thread, and posts it otherwise.
                activity.runOnUiThread(DispatchRunnable(activity, 21))
            }
            else -> {
                // scroll the tool list back to its start edge, which is the right end in RTL layouts
                if (LanguageUtils.isRtl(activity)) {
                    // The end offset is the scroll range minus the visible width. For example, a
                    // 1500 px range in a 1080 px wide list gives 420, the largest offset it can
                    // reach.
                    val maxScrollHorizontal = activity.binding.recyclerView.computeHorizontalScrollRange() - activity.binding.recyclerView.width
                    val currentScrollOffsetHorizontal = activity.binding.recyclerView.computeHorizontalScrollOffset()
                    // Over 500 ms, the animator yields offsets from the current one up to that
                    // end, and each frame goes to ScrollAnimatorListener.
                    val animForward = ValueAnimator.ofInt(currentScrollOffsetHorizontal, maxScrollHorizontal)
                    animForward?.addUpdateListener(ScrollAnimatorListener(activity))
                    animForward?.setDuration(500L)
                    animForward?.start()
                } else {
                    // In left-to-right layouts the target is offset 0, and each frame goes to
                    // ScrollAnimationListener with index 1.
                    val animBackward = ValueAnimator.ofInt(activity.binding.recyclerView.computeHorizontalScrollOffset(), 0)
                    animBackward?.addUpdateListener(ScrollAnimationListener(activity, 1))
                    animBackward?.setDuration(500L)
                    animBackward?.start()
                }
            }
        }
    }
}
