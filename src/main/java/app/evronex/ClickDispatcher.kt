/*
 * Routes one View.OnClickListener type to many unrelated screens. Each instance pairs a target
 * object with a kind number, and onClick switches on kind, casts target to the matching type and
 * runs that screen's click action. Beyond that pair the listener keeps no state, so one instance
 * can serve repeated clicks. Several branches dismiss a dialog, fire analytics events through
 * EventLogger, EventTracker or EventReporter, and clear one-shot KvStore flags so that a prompt or
 * an event variant happens only on the first pass.
 */
package app.evronex

import analytics.EventLogger
import tracking.EventTracker
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import photo.scale.ViewActionLambda as ResultCallback
import com.aa.bd.view.RateLayout
import com.bytedance.sdk.openadsdk.common.fax
import com.inmobi.media.Xg
import com.bramerel.edit.neweditor.blureffect.EffectFragment
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryBaseFragment
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ConfirmDialog2
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MessageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewCPlanEmailFragment
import app.dispatch7.QueueActionTask as ConfirmCallback
import app.dialogs.ColorListDialog
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import app.videospeed.SpeedPopupView as PanelController
import kvstore.KvStore
import analytics.EventReporter
import tracking.AnalyticsSetup

/**
 * kind picks both the cast of target and the action. A target of the wrong type throws
 * ClassCastException on click, and kinds above 20 treat target as a (View) -> Unit.
 * Dropped kinds 7, 10, 17 and 20 (nothing constructs them; app code passes 1, 11 and 13): they
 * name MediaListActivity's topBar.isEditMode/scrollToTop, HeaderEntranceViewHolder.handleClick,
 * EditDialog and the obfuscated fragment m_2, which exist nowhere.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val controller = target as FloatingVideoController
                // The order here is to notify the close callback, then log the background-close
                // play event, then stop the service that hosts the floating window.
                controller.closeCallback?.onClose()
                controller.sendPlayEvent("video_play_backgroud_close", "privideo_play_backgroud_close")
                controller.service.stopSelf()
            }
            // The speed button's click while the speed popup is up (VideoSpeedController builds
            // ClickDispatcher(popup, 1)) hides it.
            1 -> (target as PanelController).hideWithAnimation()
            2 -> { val picker = target as ColorPickerKotlin
                // HSVToColor packs the picker's alpha and its hue, saturation and value into one
                // ARGB int; for example, alpha 255 with hsv (0, 1, 1) gives opaque red 0xFFFF0000.
                // With no listener set, nothing is reported.
                picker.listener?.onColorChanged(Color.HSVToColor(picker.alpha, picker.hsv))
            }
            3 -> { val dialog = target as PrivateFolderMoreBottomDialog
                // The uninstall-protection action is passed on before the dialog is dismissed.
                dialog.onAction(PrivateFolderMoreBottomDialog.ActionType.UNINSTALL_PROTECTION)
                dialog.dismiss()
            }
            4 -> {
                val limitDialog = target as ColorListDialog
                // The callback receives the selected count before any logging, and the logging
                // below does not change that count.
                limitDialog.onSelected?.invoke(limitDialog.selectedCount)
                // The flag defaults to true and is cleared at the end of this branch, so only the
                // first confirmation takes this path. On that pass a count of 3 logs the default
                // event, while any other count, such as 5, sends unlock_limits_set_5.
                if (KvStore.getBoolean("mkv_first_enter_error_time_dialog", true)) {
                    val limit = limitDialog.selectedCount
                    if (limit == 3) {
                        EventLogger.log("unlock_limits", "action", "unlock_limits_set_default")
                    } else {
                        val s = "unlock_limits_set_$limit"
                        AnalyticsSetup.ensureInit()
                        EventTracker.sendWithLog("unlock_limits", "action", s, "SendGA: unlock_limits -> ", s)
                    }
                    KvStore.put(false, "mkv_first_enter_error_time_dialog")
                } else {
                    // After the first pass, every confirmation sends the numbered event, including
                    // a count of 3.
                    val s = "unlock_limits_set_${limitDialog.selectedCount}"
                    AnalyticsSetup.ensureInit()
                    EventTracker.sendWithLog("unlock_limits", "action", s, "SendGA: unlock_limits -> ", s)
                }
                limitDialog.dismiss()
            }

            5 -> fax.a(target as fax, view)
            6 -> (target as EffectFragment).updateSelection(false)
            8 -> (target as StoryBaseFragment).requireActivity().finish()
            9 -> {
                val activity = target as VideoEditorActivity
                // While the editor reports itself busy, a click does not toggle playback.
                if (!activity.isBusy()) {
                    activity.playerController.togglePlayback()
                }
            }
            11 -> (target as androidx.appcompat.app.AlertDialog).dismiss()
            12 -> (target as MessageDialog).dismiss()
            13 -> {
                // The commit happens before either delete report below.
                EventReporter.commit()
                val deleteDialog = target as DeleteDialog
                // Files or folders: showCheckbox is true where the vault deletes files
                // (PrivateListFileFragment) and false where it deletes folders (ClickDispatcher2).
                if (deleteDialog.showCheckbox) {
                    EventReporter.report("delete", "delete1_click_delete_file" + deleteDialog.getSuffix())
                } else {
                    EventReporter.report("delete", "delete1_click_delete_album" + deleteDialog.getSuffix())
                }
                // The dialog is closed before either path below runs, so the confirm dialog or the
                // result callback always works with the delete dialog already gone.
                deleteDialog.dismiss()
                // The result (ViewActionLambda 19) and the confirm step (QueueActionTask 6) are the
                // callbacks that name this dialog. GUESS: public media is the dialog's last flag,
                // false at both (vault) callers.
                val onResult = ResultCallback(deleteDialog, 19)
                val isPublicMedia = deleteDialog.checked
                // Each media kind has its own one-shot flag that defaults to true. The first
                // delete of that kind shows ConfirmDialog2 and clears the flag, and later deletes
                // go straight to onResult(true).
                if (if (isPublicMedia) KvStore.getBoolean("config_permanent_delete_dialog", true) else KvStore.getBoolean("config_permanent_delete_private_dialog", true)) {
                    // Confirming in ConfirmDialog2 runs onConfirm, which also carries onResult.
                    val onConfirm = ConfirmCallback(6, deleteDialog, onResult)
                    val activity = deleteDialog.activity
                    ConfirmDialog2(activity) { onConfirm() }.showDialog()
                    if (isPublicMedia) {
                        KvStore.put(false, "config_permanent_delete_dialog")
                    } else {
                        KvStore.put(false, "config_permanent_delete_private_dialog")
                    }
                    // The shown event has the dialog's suffix appended, just like the click events
                    // above.
                    val s = "delete_permanently_show" + deleteDialog.getSuffix()
                    EventTracker.sendWithLog("delete", "action", s, "SendGA: delete -> ", s)
                } else {
                    onResult.invoke(true)
                }
            }
            14 -> {
                val dialog = target as PickMediumDialog

                // Before loadMedia runs for currentPath, the loading view is shown and the empty
                // text and the list are hidden, so no stale state is visible during the reload.
                dialog.viewBinding.loadingView.visibility = View.VISIBLE

                val pickerBinding = dialog.viewBinding
                pickerBinding.emptyText.visibility = View.GONE
                pickerBinding.recyclerView.visibility = View.GONE

                dialog.loadMedia(dialog.currentPath)

            }
            15 -> {
                val confirmDialog = target as DeleteConfirmDialog
                // The dialog closes before onConfirm runs, and onConfirm receives whether the
                // image view is selected.
                confirmDialog.dismiss()
                confirmDialog.onConfirm(confirmDialog.binding.imageView.isSelected)
            }
            // INVISIBLE keeps the tip's space in the layout, so hiding it does not shift the views
            // around it.
            16 -> (target as SecurityQuestionActivity).binding.errorTip.visibility = View.INVISIBLE
            18 -> (target as NewCPlanEmailFragment).submitEmail()
            19 -> { val layout = target as RateLayout
                // Both the check boxes and the listener receive 1.
                layout.updateCheckBoxes(1)
                layout.notifyListener(1)
            }
            else -> Xg.d(target as (View) -> Unit, view)
        }
    }
}
