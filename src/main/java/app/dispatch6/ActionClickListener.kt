/*
 * Routes clicks from many unrelated views and dialogs through one View.OnClickListener. The
 * constructor fixes a target object and an integer action, and onClick switches on the action,
 * casts the target to the type that branch needs and runs its handler. The branches share no state
 * of their own and touch only app-wide singletons such as FileWriter keys, ObjectCache,
 * App.requirePinCode and class-level fields on PlayerLoadingActivity and PinCodeActivity. The
 * largest branch, action 2, copies the floating player's position, speed and item into its video
 * parameters and hands playback to a full-screen activity before stopping the floating service.
 */
package app.dispatch6

import app.dialogs.SwitchPasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import app.callbacks.SwitchingCallback
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity
import com.inmobi.media.Xg
import com.inmobi.media.ce_2
import com.inmobi.media.sm
import com.inmobi.media.tm
import app.evronex.FloatingVideoController
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.PlayerLoadingActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintUnlockDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import app.helpers.ActivityStack
import logging.AdLog
import app.ui.callbacks.SpeedPopupView
import storage.FileWriter
import share.revealPath
import share.shareFiles
import app.upgrade.UpgradeDialog
import com.zaldadex.upgradelib.AppUpgrade

// Shared click listener: [action] selects which handler runs for [target].
class ActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * Each action expects its own target type; a mismatched pair throws ClassCastException at the
     * cast. The old else branch, an exoplayer2 UI settings-adapter click (ui.d_2.f_2 this$0), is
     * left out: nothing passes another action.
     */
    override fun onClick(v: View?) {
        // The action is fixed at construction, so one listener instance runs the same branch on
        // every click, and any value outside 0 to 26 falls through to the empty else.
        when (action) {
            0 -> (target as com.my.target.t_2).e.a(v, 1)
            1 -> (target as com.my.target.r0_2).o.let {
                // Uses the Context read from it.t when there is one, else the clicked view's
                // context, so v!! throws only when both are missing.
                var context = it.t?.get() as Context?
                if (context == null) {
                    context = v!!.context
                }
                // A missing audio service only skips the focus request, and the rest of the branch
                // still runs.
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                audioManager?.requestAudioFocus(it.d, AudioManager.STREAM_MUSIC, 2)
                // Everything below runs only while it.w is false.
                if (!it.w) {
                    if (it.q == 1) it.q = 4
                    // Showing the dialog can throw; then the error is printed and logged, it.n
                    // stays unset and it.r() runs instead.
                    try {
                        com.my.target.T_2(it, context).show()
                        it.n = true
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        AdLog.logError(null, "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context")
                        it.r()
                    }
                }
            }
            2 -> (target as FloatingVideoController).let { controller ->
                val binder = controller.binding
                // Read before any parameter is written, so the saved seek point matches where the
                // floating view is at the moment of the click.
                val currentPosition = binder.videoView.currentPosition
                LogUtils.log("当前播放位置: $currentPosition ms")
                val rawPath = controller.currentUrl
                val rawData = controller.currentItem
                val serviceInstance = controller.service
                // With no current item there is nothing to hand over, so the service just stops,
                // but the play event at the end is still sent.
                if (rawData == null) {
                    serviceInstance.stopSelf()
                } else {
                    val playListValue = controller.playList
                    // For a null or empty play list lastPath stays null, so samePath is then true
                    // only if currentUrl is also null.
                    val listValueNotEmpty = if (playListValue == null) false else !playListValue.isEmpty()
                    var lastPath: String? = null
                    if (listValueNotEmpty && playListValue != null) {
                        lastPath = playListValue.lastOrNull()?.path
                    }
                    val samePath = lastPath == rawPath
                    val endedState = controller.viewModel.playState.value == PlayState.ENDED
                    val orderMode = controller.playMode == PlayModeEnum.ORDER.index
                    // Restarts from 0 only when playback has ended on the list's last entry in
                    // order mode. For example, an item that ended at 95000 ms and is the last of
                    // an ORDER list saves seek 0, while the same item earlier in the list saves
                    // 95000.
                    if (endedState && samePath && orderMode) {
                        controller.videoParams?.let { it.seekPosition = 0 }
                    } else {
                        controller.videoParams?.let { it.seekPosition = currentPosition }
                    }
                    // Each of these writes is skipped on its own when videoParams is null.
                    controller.videoParams?.let { it.currentVideoPosition = controller.currentIndex }
                    controller.videoParams?.let { it.playbackSpeed = controller.zoom }
                    val name = rawData.name
                    controller.videoParams?.let { it.videoName = name }
                    controller.videoParams?.let { it.videoPath = rawPath }
                    LogUtils.log("保存播放参数 - 进度: $currentPosition ms, 速度: ${controller.zoom} x")
                    // Private items go through the activity-stack checks below, while other items
                    // take the simpler launch in the else branch.
                    if (controller.isPrivateDetail) {
                        // The media list and play list are cached for the player only when
                        // videoParams and both lists are all present.
                        if (controller.videoParams != null && controller.mediaList != null && controller.playList != null) {
                            ObjectCache.getInstance().put(controller.mediaList, "playDataList")
                            ObjectCache.getInstance().put(controller.playList, "playList")
                        }
                        // Which activity is on top decides how the player is reached, and every
                        // case ends by stopping the service.
                        val activity = ActivityStack.getTopActivity()
                        when {
                            // With no activity on top, the PIN requirement is cleared and the
                            // player starts directly.
                            activity == null -> {
                                App.requirePinCode = false
                                PlayerLoadingActivity.Launcher.start(binder.getRoot().context, controller.videoParams!!)
                                serviceInstance.stopSelf()
                            }
                            // With the PIN screen on top, the app's launch intent is brought
                            // forward and the params are stored in PinCodeActivity.pinCodeListener
                            // instead of starting the player from here.
                            activity is PinCodeActivity -> {
                                val launchIntent = serviceInstance.packageManager.getLaunchIntentForPackage(serviceInstance.packageName)
                                launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                serviceInstance.startActivity(launchIntent)
                                PinCodeActivity.pinCodeListener = controller.videoParams
                                serviceInstance.stopSelf()
                            }
                            // While a PIN is still required, a PrivateFolderActivity on top is
                            // marked stopped, the player starts, and only then is the requirement
                            // cleared.
                            App.requirePinCode -> {
                                (activity as? PrivateFolderActivity)?.let { it.wasStopped = true }
                                PlayerLoadingActivity.Launcher.start(binder.getRoot().context, controller.videoParams!!)
                                App.requirePinCode = false
                                serviceInstance.stopSelf()
                            }
                            else -> {
                                (activity as? PrivateFolderActivity)?.let { it.wasStopped = true }
                                // When a PrivateFolderActivity is anywhere in the stack, the
                                // player starts from an explicit intent and reads its params from
                                // PlayerLoadingActivity.videoParams; otherwise the Launcher passes
                                // them.
                                if (ActivityStack.findActivity(PrivateFolderActivity::class.java) != null) {
                                    binder.getRoot().context.startActivity(Intent(binder.getRoot().context, PlayerLoadingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
                                        // The also block runs before startActivity, so the params
                                        // are in place before the activity is started.
                                        PlayerLoadingActivity.videoParams = controller.videoParams!!
                                    })
                                } else {
                                    PlayerLoadingActivity.Launcher.start(binder.getRoot().context, controller.videoParams!!)
                                }
                                serviceInstance.stopSelf()
                            }
                        }
                    } else {
                        // Only the play list is cached here, and the player starts only when both
                        // videoParams and playList exist; the service stops either way.
                        if (controller.videoParams != null && controller.playList != null) {
                            ObjectCache.getInstance().put(controller.playList, "playList")
                            binder.getRoot().context.startActivity(Intent(binder.getRoot().context, PlayerLoadingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
                                PlayerLoadingActivity.videoParams = controller.videoParams!!
                            })
                        }
                        serviceInstance.stopSelf()
                    }
                }
                // Sent on every click of this action, including the case with no current item.
                controller.sendPlayEvent("video_play_backgroud_back", "privideo_play_backgroud_back")
            }
            3 -> (target as SpeedPopupView).hide()
            4 -> (target as SwitchPasswordTypeDialog).let {
                val type = it.selectedType
                // Choosing the type already in use just closes the dialog without calling back.
                if (it.pinType == type) {
                    it.dismiss()
                } else {
                    // The type is saved here only on first setup; otherwise the callback is the
                    // only route by which the choice leaves the dialog.
                    if (it.isFirstSetup) LockConstant.saveLockType(type)
                    it.resultCallback.invoke(it.selectedType)
                    it.dismiss()
                }
            }
            5 -> (target as VerificationMethodDialog).let {
                // The dialog closes before the callback runs, so the callback may open another
                // dialog.
                it.dismiss()
                it.onQuestionSelected.invoke()
            }
            6 -> TTWebsiteActivity.a(target as TTWebsiteActivity, v)
            7 -> {
                // Marks the big recycle-bin tip as seen and swaps it for the small tip.
                SwitchingCallback.reportError("trash", "action", "trash_pin_banner_click_close")
                FileWriter.put(true, "recycleBigNoteShown")
                FileWriter.put(false, "recycleEnteredFromDeleteToast")
                // Defaults to false when the key is absent, so the pending red dot is set unless
                // it was dismissed before.
                val moreDotDismissed = FileWriter.getBoolean("recycleMoreRedDotDismissed", false)
                if (!moreDotDismissed) {
                    FileWriter.put(true, "recycleMoreRedDotPending")
                }
                val fragment = target as ContentFragment
                (fragment.requireViewBinding() as FragmentContentBinding).tipsBigLayout.root.visibility = View.GONE
                (fragment.requireViewBinding() as FragmentContentBinding).tipsSmallLayout.root.visibility = View.VISIBLE
                // Rebuilds the options menu for the new state; a fragment without an activity
                // skips this.
                fragment.activity?.invalidateOptionsMenu()
            }
            8 -> {
                SwitchingCallback.reportError("story_play", "action", "story_share_click")
                val fragment = target as StoryPlayEndFragment
                // A fragment with no story ignores the click.
                val currentStory = fragment.story ?: return
                // A single item goes to revealPath, while two or more are copied into an ArrayList
                // for shareFiles; an empty list also takes that second path.
                if (currentStory.playList.size == 1) {
                    val first = currentStory.playList.first()
                    revealPath(fragment.requireActivity(), first)
                } else {
                    val storyList = ArrayList<String>()
                    for (item in currentStory.playList) storyList.add(item)
                    shareFiles(fragment.requireActivity(), storyList)
                }
            }
            9 -> (target as androidx.appcompat.app.AlertDialog).dismiss()
            10 -> (target as ChangeViewTypeDialog).let {
                it.dismiss()
                it.onViewTypeChanged.invoke(it.viewType)
            }
            11 -> (target as DeleteWithTipsDialog).let {
                val content = it.data
                // Picks the analytics event by kind of deletion, and isOrganizeRecycle wins when
                // both flags are set.
                if (content.isOrganizeRecycle) {
                    SwitchingCallback.reportError("organize_bin", "action", "bin_delete_check_click_ok")
                } else if (content.isStoryDelete) {
                    SwitchingCallback.reportError("story_setting", "action", "delete_ok")
                }
                // The callback gets true and the dialog itself; if it returns false the dialog
                // dismisses, otherwise closing is left to the callback.
                val handled = it.onKeyResult.invoke(true, it)
                if (!handled) it.dismiss()
            }
            12 -> (target as FingerprintUnlockDialog).let {
                it.dismiss()
                it.host.invoke()
            }
            13 -> (target as DeleteWithRememberDialog).let {
                it.dismiss()
                it.onCancel.invoke()
            }
            14 -> (target as PinAlmostThereDialog).let {
                // The callback runs before dismiss, the reverse of the neighbouring dialogs.
                it.onCancel.invoke()
                it.dismiss()
            }
            // Picks the fixed speed 0.5.
            15 -> (target as VideoSpeedDialog).onSpeedSelected(0.5f)
            16 -> (target as WhyApplyFileManagerDialog).let {
                // Dismisses only a dialog that is still showing.
                if (it.isShowing) it.dismiss()
            }
            17 -> (target as PhotoFragment).let {
                DebugLog.logError("${it.logTag} gif_view click")
                // The reset is skipped when no pager host is attached.
                it.pagerHost?.resetPagerState()
            }
            18 -> (target as EditQuestionDialog).let {
                // Clears the submitting flag before the dialog closes.
                it.isSubmitting = false
                it.dismiss()
            }
            19 -> (target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.UNPIN)
            20 -> (target as RateLayout).let {
                // The same value goes to both calls, so the checked boxes and what the listener is
                // told stay in step.
                it.updateCheckBoxes(4)
                it.notifyListener(4)
            }
            21 -> (target as UpgradeDialog).let {
                val listener = it.listener
                // A null listener gets neither call; otherwise onUpdate runs before onCancel, both
                // with this dialog.
                listener?.onUpdate(it)
                listener?.onCancel(it)
                val upgrade = AppUpgrade.getInstance()
                // checkInit runs on the shared AppUpgrade instance before its dialog helper is
                // read.
                upgrade.checkInit()
                val config = upgrade.upgradeDialogHelper.customDelegate
                it.dismiss()
            }
            // The target here is a function that takes a View.
            22 -> Xg.g(target as ((View) -> Unit), v)
            23 -> ce_2.b(target as ce_2, v)
            24 -> sm.a(target as tm, v)
            // The target is a function with no arguments, called once per click.
            25 -> (target as () -> Unit).let {
                DeleteRestoreView.DEFAULT_STATE
                it.invoke()
            }
            // Does nothing when no callback is set.
            26 -> (target as TopSelectView).let { it.callBack?.onSelectAll() }
            else -> {
                // No other action has a behaviour.
            }
        }
    }

}
