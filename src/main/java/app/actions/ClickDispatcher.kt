/*
 * Routes each click to one branch chosen by the integer code given at construction. Each branch
 * casts `target` to the one type that branch expects, so a target of the wrong type for its code
 * throws a ClassCastException only when that click arrives. Many branches dismiss a dialog and
 * then run one of its callbacks. The delete branches may also log analytics or show a splash ad
 * first. Other branches edit the shapes of a LocalAdjustView or advance a floating video playlist.
 * Any code without its own branch falls through to the PlayListView branch at the end.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.aa.bd.view.RateLayout
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView
import com.lanbetec.photoeditor.adjust.localAdjust.LocalShape
import com.lanbetec.photoeditor.adjust.localAdjust.ShapeKeyExtractor
import com.google.android.material.bottomsheet.BottomSheetDialog
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNoticeTipBinder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortStoryView
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import app.codec.MultiTypeAdapter
import app.events.Analytics
import app.prefs.PreferenceStore as Prefs
import app.util3.ActivityStack
import app.items.PlayListView
import app.dialogs.CameraPermissionDialog
import app.dialogs.ColorListDialog
import app.dialogs.MovedSuccessDialogHelper
import app.intent.ViewUtils
import app.evronex.FloatingVideoController
import app.dispatch3.DispatchRunnable2
import java.util.Comparator
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConfirmDialog

/**
 * Click listener that runs one of several actions, selected by [dispatchCode], on [target].
 * Left out, as no app code passes it (callers pass 2, 8, 15, 20, 22 and 25): code 21 (an obfuscated
 * editor fragment, me.selnotec a_2 with its s_2 event helper); it now takes the PlayListView branch.
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val dispatchCode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (dispatchCode) {
            0 -> {
                // Nothing happens when the clicked view is disabled or when the holder's `w` is
                // null.
                val holder = target as com.my.target.u_2
                if (!view.isEnabled)
                    return
                val banner = holder.w ?: return
                (banner as com.my.target.A_2.b_2).a(1)
                return
            }
            1 -> { // play the next video
                val holder = target as FloatingVideoController
                // When an interaction listener exists, each click cancels it and posts a fresh
                // TaskRunner (code 4) 3000 ms later. That runner is also stored in hideTask, so
                // the delay is counted from this tap.
                val timer = holder.onInteractionListener
                if (timer != null) {
                    timer.cancel()
                    val task = app.dispatch6.TaskRunner(timer, 4)
                    timer.hideTask = task
                    timer.handler.postDelayed(task, 3000L)
                }
                val videoPaths = holder.playList
                // A null or empty playlist skips the whole index step, but the play event below is
                // still sent.
                if (videoPaths != null && !videoPaths.isEmpty()) {
                    val mySelection = holder.playMode
                    var mySelection2 = mySelection
                    // RANDOM takes `pickRandomIndex()`. Every other mode, SINGLE included, takes
                    // `currentIndex + 1`.
                    mySelection2 = when {
                        mySelection2 == PlayModeEnum.RANDOM.index -> holder.pickRandomIndex()
                        mySelection2 != PlayModeEnum.SINGLE.index -> holder.currentIndex + 1
                        else -> holder.currentIndex + 1
                    }

                    // Example with 5 videos and currentIndex 4, so the next index is 5. In SINGLE
                    // or LOOP_ALL mode the else branch wraps to `playAt(0)`. In any other mode
                    // index 5 is out of range, so a toast is shown and nothing plays. Any index
                    // below 5 plays directly.
                    if (mySelection2 < videoPaths.size || (holder.playMode != PlayModeEnum.SINGLE.index && holder.playMode != PlayModeEnum.LOOP_ALL.index)) {
                        if (mySelection2 >= videoPaths.size) {
                            ToastUtils.showStringResToast(2131887752)
                        } else {
                            holder.playAt(mySelection2)
                        }
                    } else {
                        holder.playAt(0)
                    }
                }
                // Sent on every click, whether or not anything was played.
                holder.sendPlayEvent("video_play_backgroud_next", "privideo_play_backgroud_next")
            }
            2 -> { // remove the selected shape and select the newest remaining one
                // Removes the currently selected shape, then selects the remaining shape with the
                // largest key.
                val cameraView = target as LocalAdjustView
                val activeKey = cameraView.selectedShapeId
                // Yields the removed shape. It yields null when no shape has the selected key or
                // when lookup or removal throws, and in both cases the callback below receives
                // that null.
                val removeResult = try {
                    val it = cameraView.shapes.firstOrNull { s ->
                        s.shapeKey == activeKey
                    }
                    if (it != null) cameraView.shapes.remove(it)
                    it
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Both paths return the shape with the largest shapeKey, or null when no shapes
                // remain. The stream path needs API 24. Example: keys 3, 7, 5 give the shape with
                // key 7.
                val highestTarget: LocalShape? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraView.shapes.stream().max(Comparator.comparingLong(ShapeKeyExtractor())).let {
                        if (it.isPresent) it.get() else null
                    }
                } else {
                    cameraView.shapes.maxByOrNull { s ->
                        s.shapeKey
                    }
                }

                // The chosen shape is made visible and enabled and becomes the selection before
                // its edit is finished. With no shapes left, the selection is not changed here.
                if (highestTarget != null) {
                    highestTarget.visible = true
                    highestTarget.enabled = true
                    cameraView.selectedShapeId = highestTarget.shapeKey
                    cameraView.finishShapeEdit(highestTarget)
                }

                // onShapeRemoved fires even for a null result. onEmptyTap fires only when the
                // removal left the list empty.
                val localCallback = cameraView.callback
                localCallback?.onShapeRemoved(removeResult)
                if (cameraView.callback != null && cameraView.shapes.size == 0) {
                    cameraView.callback.onEmptyTap()
                }

                // An open popup belongs to the old selection, so it is closed before the view
                // redraws.
                val popup = cameraView.popupWindow
                if (popup != null && popup.isShowing) {
                    cameraView.popupWindow.dismiss()
                }
                cameraView.invalidate()
            }
            3 -> { // acknowledge the private recovery notice
                // The acknowledgement is saved and the pending flag cleared before the binder
                // reloads and refreshes its tip.
                Prefs.putValue(true, "config_private_recovery_default_acked")
                PrivateRecoveryNotice.refreshPending = false
                val binder = target as PrivateRecoveryNoticeTipBinder
                binder.loadAction.invoke()
                binder.updateTip()
            }
            4 -> {
                HeaderEntranceViewHolder.onVaultClick(target as HeaderEntranceViewHolder, view)
            }
            5 -> {
                (target as GuideDirectoryOpenActivity).finish()
            }
            6 -> {
                // The dialog's listener is called directly after dismiss().
                val dlg = target as ConfirmDialog
                dlg.dismiss()
                dlg.dialogListener.onDismiss()
            }
            7 -> {
                (target as BaseDialog).dismiss()
            }
            8 -> {
                (target as CancelEditConfirmDialog).dismiss()
            }
            9 -> {
                // The event name ends in "file" when the checkbox is shown and in "album"
                // otherwise, followed by actionValue.
                Analytics.ensureInit()
                val del = target as DeleteConfirmDialog
                if (del.showCheckbox) {
                    Analytics.logEvent("delete", "delete1_click_bin_file" + del.actionValue)
                } else {
                    Analytics.logEvent("delete", "delete1_click_bin_album" + del.actionValue)
                }
                // The splash ad needs a FragmentActivity on top of the stack and showTips set. The
                // dialog is then dismissed and onConfirm receives false.
                if (ActivityStack.getTopActivity() is FragmentActivity && del.showTips) {
                    SplashFullAdHelper.showSplashAd(ActivityStack.getTopActivity() as FragmentActivity, AdShowType.DELETE, null)
                }
                del.dismiss()
                del.onConfirm.invoke(false)
            }
            10 -> {
                // Both branches call onConfirm(true) if it is set, then dismiss, then call onDone.
                // showTips only adds the event and, when the dialog has neither a title nor a tip,
                // the splash ad.
                val dlg = target as DeleteWithRememberDialog2
                val action = dlg.onDone
                if (dlg.showTips) {
                    Analytics.ensureInit()
                    Analytics.logEvent("delete", "delete2_ok_y" + dlg.actionValue)
                    if (ActivityStack.getTopActivity() is FragmentActivity && !dlg.hasTitle && !dlg.hasTip) {
                        SplashFullAdHelper.showSplashAd(ActivityStack.getTopActivity() as FragmentActivity, AdShowType.DELETE, null)
                    }
                    dlg.onConfirm?.invoke(true)
                    dlg.dismiss()
                    action.invoke()
                } else {
                    dlg.onConfirm?.invoke(true)
                    dlg.dismiss()
                    action.invoke()
                }
            }
            11 -> {
                (target as TemporaryFileDialog).dismiss()
            }
            12 -> {
                (target as VideoSpeedDialog).dismiss()
            }
            13 -> {
                // The click is forwarded to the fragment with the flag true.
                val fragment = target as GalleryFragment
                fragment.handleClick(true)
            }
            14 -> {
                // secondStage is set before the explanation dialog is built. The dialog's Boolean
                // callback is a DispatchFunction1 with code 13 over this activity.
                MultiTypeAdapter.logWithTag("pms_allfiles", "action", "pms_allfiles_why_click")
                val activity = target as ApplyFileManagerActivity
                activity.secondStage = true
                @Suppress("UNCHECKED_CAST")
                WhyApplyFileManagerDialog(activity, app.player.DispatchFunction1(activity, 13) as (Boolean) -> Unit)
            }
            15 -> { // open this app's system settings page
                MultiTypeAdapter.logWithTag("pms_storage", "action", "pms_welcome_settings")
                val activity = target as GuideOpenPermissionActivity
                // A "package:" URI naming this app's package makes the details-settings action
                // open this app's own page.
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            16 -> {
                // GUESS: EditDialog wires its item clicks itself and keeps no static accessor; the
                // click re-sends the current selection to the holder.
                (target as EditDialog).notifySelection()
            }
            17 -> {
                // The permission result true is delivered before the dialog closes.
                val dialog = target as CameraPermissionDialog
                dialog.onResult.invoke(true)
                dialog.dismiss()
            }
            18 -> {
                val helper = target as MovedSuccessDialogHelper
                val localDialog = helper.dialog
                // The dialog may be null. The listener still runs in that case.
                if (localDialog != null) {
                    localDialog.dismiss()
                }
                helper.listener.invoke()
            }
            19 -> {
                // The security-question action is delivered before the dialog is dismissed.
                val dialog = target as PrivateFolderMoreBottomDialog
                dialog.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.SET_SECURITY_QUESTION)
                dialog.dismiss()
            }
            20 -> {
                // onConfirm is optional, but the dialog is dismissed either way.
                val dialog = target as ColorListDialog
                val callback = dialog.onConfirm
                if (callback != null) {
                    callback.invoke()
                }
                dialog.dismiss()
            }
            22 -> {
                val dlg = target as BottomSheetDialog
                dlg.dismiss()
            }
            23 -> {
                // Click feedback is played on the view before its block runs.
                val view2 = target as DragSortStoryView
                ViewUtils.performClickFeedback(view2)
                view2.block.invoke() // the view's one tap callback (its root click runs it too)
            }
            24 -> {
                // The same value 1 goes to the check boxes and to the listener, so both see the
                // same choice.
                val rateView = target as RateLayout
                rateView.updateCheckBoxes(1)
                rateView.notifyListener(1)
            }
            else -> {
                // Codes 21 and anything above 24 end here, with 2 passed to toggleAnimation.
                PlayListView.toggleAnimation(target as PlayListView, 2)
            }
        }
    }
}
