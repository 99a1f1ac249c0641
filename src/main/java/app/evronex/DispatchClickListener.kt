/*
 * Routes clicks from many screens through one listener, picking the action by kind and casting
 * target to the class that kind expects. Most branches close a dialog, fire one of its callbacks,
 * or log an event and open a screen, and the order of dismiss and callback differs by branch. Kind
 * 0 steps a floating video window through three sizes and places it again on screen. Any kind not
 * listed, negative ones included, falls to the select-all branch.
 */
package app.evronex

import android.view.View
import analytics.UsageTracker
import app.callbacks.SwitchingCallback
import app.holder.AppHolder
import app.dispatch6.TaskRunner
import app.dialogs.SwitchPasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import analytics.EventLogger
import app.intent.ActivityHelper
import com.aa.bd.view.RateLayout
import com.inmobi.media.Xg
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.WindowSize
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val ctrl = target as FloatingVideoController
                // 重置自动隐藏计时
                ctrl.onInteractionListener?.let { timer ->
                    timer.cancel()
                    // Cancelling and reposting restarts the 3000 ms hide delay on every size
                    // click.
                    val task = TaskRunner(timer, 4)
                    timer.hideTask = task
                    timer.handler.postDelayed(task, 3000L)
                }
                ctrl.windowParams?.let { lp ->
                    val widthPixels = ctrl.service.resources.displayMetrics.widthPixels
                    val heightPixels = ctrl.service.resources.displayMetrics.heightPixels
                    // Only the first value from normalizeSize is used; it is the base width that
                    // each size ratio scales.
                    val (sw, _) = FloatingVideoController.normalizeSize(widthPixels, heightPixels)
                    val vm = ctrl.viewModel
                    // An unset size counts as SMALL, so the first click moves to MEDIUM; LARGE
                    // wraps back to SMALL.
                    val next = when (vm.windowSize.value ?: WindowSize.SMALL) {
                        WindowSize.SMALL -> WindowSize.MEDIUM
                        WindowSize.MEDIUM -> WindowSize.LARGE
                        WindowSize.LARGE -> WindowSize.SMALL
                    }
                    vm.windowSize.value = next
                    // 锁住当前窗口垂直中心
                    val cy = lp.y + lp.height / 2
                    val ratio = when (next) { WindowSize.SMALL -> 0.6f; WindowSize.MEDIUM -> 0.8f; WindowSize.LARGE -> 1f }
                    val targetW = (sw * ratio).toInt()
                    // Height follows a 16:9 shape: with sw 1080 and MEDIUM, width is 864 and
                    // height 864 / 1.778 = 486.
                    val targetH = (targetW / (16f / 9f)).toInt()
                    // The top is clamped so the window stays on screen: a centre at 282 with
                    // height 486 gives 39, a result below 0 becomes 0, and one running past
                    // heightPixels becomes heightPixels − targetH.
                    val newY = (cy - targetH / 2).let { if (it < 0) 0 else if (it + targetH > heightPixels) heightPixels - targetH else it }
                    lp.width = targetW
                    lp.height = targetH
                    // 贴屏幕右边
                    lp.x = widthPixels - targetW
                    lp.y = newY
                    LogUtils.log("\u2705 \u6700\u7ec8\u4f4d\u7f6e: (${lp.x}, ${lp.y}), \u5c3a\u5bf8: ${lp.width}x${lp.height}")
                    // The new size and position reach the screen only through this call; changing
                    // lp alone moves nothing.
                    ctrl.windowManager.updateViewLayout(ctrl.rootView, lp)
                }
                // The size event is sent even when windowParams is null and nothing was resized.
                ctrl.sendPlayEvent("video_play_backgroud_size", "privideo_play_backgroud_size")
            }
            // The callback runs before the dialog is dismissed.
            1 -> (target as PrivateFolderMoreBottomDialog).let { it.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.UNLOCK_FINGERPRINT); it.dismiss() }
            2 -> (target as SwitchPasswordTypeDialog).dismiss()
            3 -> (target as VerificationMethodDialog).onQuestionSelected()
            4 -> (target as gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity).let { ctx ->
                // 值为 0 时显示整理引导，否则打开回收站
                val isAllOff = ctx.viewModel.binCount.value == 0
                if (isAllOff) {
                    UsageTracker.trackAction("quick_organize", "organize_bin_click_N")
                    UsageTracker.trackAction("organize_bin", "delete_guide_show")
                    val guide = gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeGuideView(ctx)
                    ctx.showNavigationBarShadow()
                    ActivityHelper.setNavigationBarColor(ctx, ctx.getColor(R.color.color_EEEFF1))
                    guide.show(gallery.hidepictures.photovault.lockgallery.biz.organize.GuideStep.UP, gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeActionHandler2(ctx, 1))
                    ctx.showGuide(guide)
                } else {
                    AppHolder.app
                    EventLogger.logSimpleEvent(AppHolder.app, "quick_organize", "action", "organize_bin_click_Y")
                    AppHolder.app
                    ctx.startActivity(android.content.Intent(ctx, gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeRecycleBinActivity::class.java))
                }
            }
            5 -> {
                EventLogger.logEvent("story_play", "action", "story_replay_click")
                (target as gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment).let {
                    // story must be non-null or this throws; a null viewModel skips the action,
                    // but the end fragment is still closed.
                    it.viewModel?.sendAction(gallery.hidepictures.photovault.lockgallery.biz.story.ReStartPlayAction(it.story!!))
                    (it.activity as? gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity)?.dismissEndFragment()
                }
            }
            6 -> (target as gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity).let { activity ->
                val pageIndex = activity.fullScreenHelper?.storyPlayerView?.viewPager2?.currentItem ?: 0
                activity.getViewModel().sendAction(gallery.hidepictures.photovault.lockgallery.biz.story.ShowPropertyAction(activity, activity.story, pageIndex))
            }
            7 -> (target as gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView).let { view ->
                val selectedId = view.selectedFilter?.name
                val previouslySelectedId = view.luts.firstOrNull { it.selected }?.name
                // This passes true when the current lut differs from the one marked selected; if
                // both names are null it passes false.
                view.hideCallback?.invoke(selectedId != previouslySelectedId)
            }
            8 -> (target as ListStoryViewHolder).handleClick(v!!)
            9 -> (target as androidx.appcompat.app.AlertDialog).dismiss()
            // The viewer's add-to-collage press: CollageDetailHelper.addSelect is the only member taking
            // (ViewPagerActivity, ActivityMediumBinding, Boolean, path), as the twin app.actions.ClickHandler kind 8.
            10 -> (target as ViewPagerActivity).let { CollageDetailHelper.addSelect(it, it.binding, it.isPrivate, it.currentPath) }
            11 -> (target as gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog).dismiss()
            12 -> (target as DeleteWithTipsDialog).let {
                if (it.data.isOrganizeRecycle) {
                    EventLogger.logEvent("organize_bin", "action", "bin_delete_check_click_cancel")
                }
                // The dialog stays open when onKeyResult returns true; the cancel event is logged
                // only for organize recycle data.
                val isIntercept = it.onKeyResult.invoke(false, it)
                if (!isIntercept) {
                    it.dismiss()
                }
            }
            // Here the dialog is dismissed before the cancel callback, while kind 14 runs its
            // confirm callback first.
            13 -> (target as gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog).let { it.dismiss(); it.onCancel?.invoke() }
            14 -> (target as gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog).let { it.onConfirm.invoke(); it.dismiss() }
            15 -> (target as gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog).dismiss()
            16 -> (target as WhyApplyFileManagerDialog).let {
                if (it.isShowing) {
                    it.dismiss()
                }
                // onResult(true) runs whether or not the dialog was showing.
                it.onResult.invoke(true)
            }
            17 -> (target as gallery.hidepictures.photovault.lockgallery.ui.dialogs.FullScreenDialog).let {
                val activity = it.activity
                // When the activity is gone or finishing, neither dismiss nor the listener runs.
                if (activity != null && !activity.isFinishing) {
                    it.dismiss()
                    val type = it.listener
                    type?.onDismiss()
                }
            }
            18 -> (target as PhotoFragment).let {
                DebugLog.logError("${it.logTag} gestures_view click")
                it.toggleFullscreen()
            }
            19 -> (target as gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity).onBackPressed()
            20 -> (target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.PIN)
            21 -> (target as RateLayout).let { view ->
                view.updateCheckBoxes(3)
                view.notifyListener(3)
            }
            22 -> (target as me.selnotec.imaging.fragment.ColorFragment).let {
                // The refresh and its log run once per refreshSecond being set, because the flag
                // is cleared right after.
                if (it.isUserVisible && it.refreshSecond) {
                    it.refreshStyleFlags()
                    it.refreshSecond = false
                    me.selnotec.imaging.EventTracking.Logger2.logWithExtras("edit_general__edit_straw", listOf(it.getModeName()))
                }
                // Members as the twin app.actions.ActionClickListener kind 18 (the straw button).
                if (it.isFeatureEnabled()) {
                    it.getBinding().previewImage.setImageResource(R.drawable.icon_color_pick)
                }
                it.getViewModel().userChanged.value = true
                it.clearColorSelection()
                // notifyDataSetChanged redraws the colour list after clearColorSelection; with no
                // adapter this step is skipped.
                it.getBinding().colorView.adapter?.notifyDataSetChanged()
                it.getViewModel().strawClicked.value = true
                // GUESS (as the twin): the straw starts picker mode.
                it.isPickerMode = true
            }
            // target must be a (View) -> Unit function; the clicked view goes to Xg.f with it.
            23 -> Xg.f(target as (View) -> Unit, v)
            24 -> com.inmobi.media.ce_2.a(target as com.inmobi.media.ce_2, v)
            25 -> (target as gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView).let {
                it.click.invoke()
                // The list returns to position 0 after the click callback; a null recyclerView
                // skips the scroll.
                it.recyclerView?.scrollToPosition(0)
            }
            else -> (target as gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView).callBack?.onSelectAll()
        }
    }
}
