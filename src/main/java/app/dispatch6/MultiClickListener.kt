/*
 * Turns a view click into one of many fixed actions: the constructor pairs any target object with
 * a kind number, and onClick switches on the kind, casts the target to the type that branch
 * expects and calls into it. The actions include stepping a floating video player back one item,
 * confirming a colour pick, closing or confirming dialogs, finishing screens, opening debug tools
 * and running an upgrade check. The listener keeps no state of its own; whatever changes lives on
 * the targets or in static holders. A target whose type does not match its kind throws
 * ClassCastException at click time, not at construction.
 */
package app.dispatch6

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.DialogBase
import app.dialogs.VerificationMethodDialog
import app.callbacks.SwitchingCallback
import app.callbacks.TextFormatter
import app.dispatch5.CallbackHolder
import app.evronex.FloatingVideoController
import app.holder.AppHolder
import resources.Strings
import androidx.appcompat.app.AlertDialog
import app.upgrade.UpgradeDelegate
import app.upgrade.UpgradeDialog
import app.upgrade.UpgradeDialogLauncher
import app.util3.AppHelpers
import com.zaldadex.upgradelib.AppUpgrade
import com.inmobi.media.Xg
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNoticeTipBinder
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.FileConflictDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileBottomDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.debug.DebugDeleteConfirmListener
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin

// Kind 2 (a myTarget native-card click over its adapter's this$0) and the old else branch (an
// exoplayer2 UI track-selection adapter, this$0$) are left out: nothing passes them; kind 14 too (README).
class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kinds with no branch, 2 and 14 among them, do nothing; every other kind casts target without
     * checking, so the caller must pair each kind with the matching target type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as com.my.target.t_2).e.a(v, 2)
            1 -> (target as com.my.target.r0_2).g.a(v, 1)
            3 -> {
                val fc = target as FloatingVideoController
                val floatingView = fc.onInteractionListener
                if (floatingView != null) {
                    floatingView.cancel()
                    val task = TaskRunner(floatingView, 4)
                    floatingView.hideTask = task
                    // Re-arms a three-second timer on every press: cancel() runs first, then the
                    // new TaskRunner of kind 4 is stored in hideTask before it is posted 3000 ms
                    // later on the view's handler.
                    floatingView.handler.postDelayed(task, 3_000L)
                }
                val list = fc.playList
                if (list != null && !list.isEmpty()) {
                    // Random mode asks pickRandomIndex for the index; every other mode steps one
                    // item back from currentIndex.
                    var targetIndex = if (fc.playMode == PlayModeEnum.RANDOM.index) fc.pickRandomIndex() else fc.currentIndex - 1
                    val mode = fc.playMode
                    when {
                        // Before the first item, loop-all and single modes wrap to the last: with
                        // currentIndex 0 and five items, targetIndex -1 becomes 4.
                        targetIndex < 0 && (mode == PlayModeEnum.LOOP_ALL.index || mode == PlayModeEnum.SINGLE.index) -> {
                            targetIndex = list.size - 1
                            fc.playAt(targetIndex)
                        }
                        // Any other mode stays on the current item and only shows a toast.
                        targetIndex < 0 -> {
                            ToastUtils.showToastText(App.AppContextHolder.getAppContext(), Strings.getString(2131887855), true, false, true)
                        }
                        else -> fc.playAt(targetIndex)
                    }
                }
                // Sent on every press, even when the playlist is null or empty and nothing was
                // played.
                fc.sendPlayEvent("video_play_backgroud_pre", "privideo_play_backgroud_pre")
            }
            4 -> {
                val picker = target as ColorPickerKotlin
                val swatch = picker.previewView
                // The preview's colour is read and applied three times: it becomes the checked
                // colour, the picker's selection and, when a listener is set, the value passed to
                // onColorChanged.
                swatch.setCheckColor(swatch.getColorDraw())
                picker.selectColor(picker.previewView.getColorDraw())
                picker.listener?.onColorChanged(swatch.getColorDraw())
            }
            5 -> {
                val ctx = target as Context
                try {
                    // Both casts sit inside the try, so a context that is not an
                    // AppCompatActivity, or a failure while showing the sheet, is printed and
                    // skips the analytics call.
                    val host = ctx as AppCompatActivity
                    // The sheet never calls its callback (its buttons only close it); the twin
                    // G1JunkGroupViewHolder passes an empty one too.
                    val factory: () -> Unit = {}
                    TemporaryFileBottomDialog(host, factory).show()
                    AppHolder.app
                    // Reached only after show() returns without throwing.
                    AppHelpers.logAnalyticsParam(
                        AppHolder.app,
                        "deep_clean", "action", "temporary_files_show")
                    AppHolder.app
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            6 -> (target as BaseDialog).dismiss()
            // Only clears the confirmation field; the dialog stays open.
            7 -> (target as DialogBase).questionBinding().confirmEditText.setText("")
            8 -> {
                val picker = target as VerificationMethodDialog
                // The callback gets verifyType before the dialog closes.
                picker.onVerified.invoke(picker.verifyType)
                picker.dismiss()
            }
            9 -> {
                // The close event is reported before finish() is called.
                SwitchingCallback.reportError("deep_clean", "action", "deep_clean_close")
                (target as DCResultActivity).finish()
            }
            // Goes through onBackPressed so this button takes the same path as the system back
            // key.
            10 -> (target as DCScanActivity).onBackPressed()
            11 -> {
                val binder = target as PrivateRecoveryNoticeTipBinder
                // The static refreshPending flag is set first, then updateTip runs with dismissed
                // already true.
                PrivateRecoveryNotice.refreshPending = true
                binder.dismissed = true
                binder.updateTip()
            }
            12 -> {
                (target as StorySelectMusicActivity).onBackPressed()
            }
            13 -> {
                val picker = target as FileConflictDialog
                picker.dismiss()
                // The callback runs after dismiss(), with the dialog already closing.
                picker.callback.invoke()
            }
            // requireContext throws IllegalStateException when the fragment is not attached.
            15 -> UpgradeDialogLauncher().launch((target as DebugFeatureFragment).requireContext())
            16 -> {
                val picker = target as DebugFileBrowserFragment
                // The count is read once at click time and handed both to the message and to
                // DebugDeleteConfirmListener.
                val count = picker.selectedPaths.size
                val ctx = picker.requireContext()
                val builder = AlertDialog.Builder(ctx)
                val message = TextFormatter.buildThreeParts(count, "删除已选的 ", " 个项目？此操作不可撤销。")
                builder.setMessage(message)
                builder.setPositiveButton("删除", DebugDeleteConfirmListener(picker, count))
                // A null listener on the negative button just closes the dialog.
                builder.setNegativeButton("取消", null)
                builder.show()
            }
            // Always reports LOCK, whichever view was clicked.
            17 -> (target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.LOCK)
            18 -> {
                val dialog = target as UpgradeDialog
                // isGroupA is set before checkUpdateMode reads it; any variant other than "A"
                // gives false, and nothing is set when upgradeCheck is null.
                dialog.upgradeCheck?.isGroupA = dialog.getVariant() == "A"
                val ctx = dialog.activityContext
                val upg = dialog.upgradeCheck
                if (upg != null) {
                    val checkResult = upg.checkUpdateMode(upg.isGroupA)
                    // Mode 1 starts an update request with CallbackHolder kind 4; mode 3 shows a
                    // message through the upgrade library's custom delegate; any other mode does
                    // nothing.
                    when (checkResult) {
                        1 -> upg.requestUpdate(ctx, CallbackHolder(upg, 4))
                        3 -> {
                            val message = ctx.getString(2131886899)
                            val upgrade = AppUpgrade.getInstance()
                            // checkInit runs before each access to the shared AppUpgrade instance;
                            // the cast throws if the custom delegate is not an UpgradeDelegate.
                            upgrade.checkInit()
                            val delegate = upgrade.upgradeDialogHelper.customDelegate as UpgradeDelegate
                            val current = AppUpgrade.getInstance()
                            current.checkInit()
                            delegate.showMessage(current.app, message)
                        }
                    }
                }
                val upgradeLib = AppUpgrade.getInstance()
                upgradeLib.checkInit()
                upgradeLib.upgradeDialogHelper.customDelegate
                // The dismiss listener and dismiss() run whatever the check returned, also when
                // upgradeCheck is null.
                dialog.dismissListener?.onDismiss(dialog)
                dialog.dismiss()
            }
            19 -> Xg.h(target as (View) -> Unit, v)
            // Runs the stored no-argument function and discards its result.
            20 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
                // No other kind has a behaviour.
            }
        }
    }
}
