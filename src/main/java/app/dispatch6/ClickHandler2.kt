/*
 * Routes each View click to one of many unrelated screen actions, chosen by the kind number fixed
 * at construction, with target holding the object that action works on. Each branch casts target
 * to its own type and then dismisses a dialog, records a choice, sends analytics events or updates
 * views. Kinds with no branch of their own, including 0 and every unlisted number, fall to the
 * last branch, which treats target as the text-edit helper and commits its text edits.
 */
package app.dispatch6

import analytics.Tracker
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.google.android.material.bottomsheet.BottomSheetDialog
import analytics.GaEvents
import analytics.EventLogger
import config.ConfigStore
import helpers.ActivityHelper
import app.evronex.FloatingVideoController
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNoticeTipBinder
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConflictDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MessageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoWindowViewModel
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import me.selnotec.imaging.Gallery2TextEditHelper as j_2
import prefs.PrefsStore
import app.sticker.Sticker
import strings.TextConcat
import app.admin.MovedSuccessDialog
import app.util5.NumberParsing

/**
 * Each kind expects its own target type; the cast happens at click time, so a target that doesn't
 * match its kind throws ClassCastException on the first tap.
 * Kind 8, a Moloco native-ad click lambda (nativead b_2$b$a), is left out: nothing passes it. So are
 * kind 0 (myTarget's r0_2 click relay) and kinds 2, 4, 6, 7, 13, 14 and 20, which dismissed or drove
 * dialogs (SimpleDialog, ScaleAnimatedDialog, QuestionDialog, ChoiceDialog, NoticeDialog, OptionDialog,
 * RatioDialog) that exist nowhere; nothing passes those kinds.
 */
class ClickHandler2(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val controller = target as FloatingVideoController
                val hider = controller.onInteractionListener
                if (hider != null) {
                    hider.cancel()
                    // re-arm the auto-hide of the controls
                    val task = TaskRunner(hider, 4)
                    // Each tap calls cancel() and then posts a fresh TaskRunner 3000 ms ahead,
                    // keeping it in hideTask; with a null listener no timer is set and only
                    // playback changes.
                    hider.hideTask = task
                    hider.handler.postDelayed(task, 3000L)
                }
                val videoView = controller.binding.videoView
                val viewModel: FloatingVideoWindowViewModel = controller.viewModel
                // An unset play state counts as PAUSED, so the first tap starts playback. PLAYING
                // pauses; PAUSED resumes from the current position; ENDED seeks to 0 first and
                // plays from the start. Each change sends a pair of event names picked by the
                // state being left.
                val state = viewModel.playState.value ?: PlayState.PAUSED
                when (state) {
                    PlayState.PLAYING -> {
                        videoView.pause()
                        viewModel.setPlayState(PlayState.PAUSED)
                        controller.sendPlayEvent("video_play_backgroud_play", "privideo_play_backgroud_play")
                    }
                    PlayState.PAUSED, PlayState.ENDED -> {
                        if (state == PlayState.ENDED) {
                            videoView.seekTo(0)
                        }
                        videoView.start()
                        viewModel.setPlayState(PlayState.PLAYING)
                        controller.sendPlayEvent(
                            if (state == PlayState.PAUSED) "video_play_backgroud_pause" else "video_play_backgroud_replay",
                            if (state == PlayState.PAUSED) "privideo_play_backgroud_pause" else "privideo_play_backgroud_replay"
                        )
                    }
                }
            }
            3 -> {
                val sheet = target as MovedSuccessDialog
                // When the sheet has no dialog, only onDone runs.
                sheet.dialog?.dismiss()
                sheet.onDone.invoke()
            }
            5 -> {
                val dialog = target as PrivateFolderMoreBottomDialog
                // The FEEDBACK action is delivered before the dialog is dismissed.
                dialog.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.FEEDBACK)
                dialog.dismiss()
            }
            9 -> {
                // The acknowledgement is stored and refreshPending cleared before loadAction and
                // updateTip run.
                ConfigStore.put(true, "config_private_recovery_default_acked")
                PrivateRecoveryNotice.refreshPending = false
                val binder = target as PrivateRecoveryNoticeTipBinder
                binder.loadAction.invoke()
                binder.updateTip()
            }
            10 -> (target as androidx.appcompat.app.AlertDialog).dismiss()
            11 -> (target as GuideDirectoryOpenActivity).finish()
            12 -> {
                val dialog = target as ConflictDialog
                val resolution = dialog.selectedResolution
                val applyToAll = dialog.binding.checkbox.isChecked
                // The resolution and checkbox state are written to PrefsStore before any dismissal
                // or event.
                PrefsStore.putBoolean("last_conflict_apply_to_all", applyToAll)
                PrefsStore.putInt(resolution, "last_conflict_resolution")
                // With neither applyToAll nor dismissAlways, the dialog stays open. The callback
                // is still called below.
                if (applyToAll || dialog.dismissAlways) {
                    dialog.dismiss()
                }
                // Example: resolution 4 with the box ticked sends duplicate_files_click_keep_y;
                // resolution 2 unticked sends duplicate_files_click_replace_n; any value other
                // than 2 or 4 is logged as _skip.
                val suffix = when (resolution) {
                    2 -> "_replace"
                    4 -> "_keep"
                    else -> "_skip"
                }
                val value = "duplicate_files_click" + suffix + (if (applyToAll) "_y" else "_n")
                Tracker.ensureReady()
                EventLogger.logAndSend("duplicate_files", "action", value, "SendGA: duplicate_files -> ", value)
                dialog.callback.invoke(resolution, applyToAll)
            }
            15 -> {
                val dialog = target as DeleteDialog
                // The event value is delete2_ok_n joined through TextConcat with the dialog's
                // suffix and "value"; it is sent before the dialog is dismissed.
                val value = TextConcat.concat("delete2_ok_n", dialog.getSuffix(), "value")
                EventLogger.logAndSend("delete", "action", value, "SendGA: delete -> ", value)
                dialog.dismiss()
            }
            16 -> (target as MessageDialog).dismiss()
            17 -> {
                val pickDialog = target as PickDirectoryDialog
                // The keyboard is hidden through the dialog's activity before the inner dialog is
                // dismissed.
                ActivityHelper.hideKeyboard(pickDialog.activity)
                pickDialog.dialog.dismiss()
            }
            18 -> {
                val dialog = target as NotificationAccessDialog
                dialog.dismiss()
                // The dialog is dismissed before notificationAction runs.
                dialog.notificationAction.invoke()
            }
            19 -> (target as UnlockConfirmDialog).selectOption(false)
            21 -> {
                // Acts as a decrement on the number field found by id under root: an empty field
                // becomes "1"; otherwise the value, parsed by NumberParsing with null text
                // counting as 0, is lowered by one only when it is above 1, so this button never
                // takes it below 1. Example: "3" becomes "2", "1" stays "1". The view is looked up
                // again for each read.
                val root = target as View
                val text: CharSequence? = root.findViewById<MyEditText>(2131362626)!!.text
                if (text != null && text.length == 0) {
                    root.findViewById<MyEditText>(2131362626)!!.setText("1")
                } else {
                    val current: Editable? = root.findViewById<MyEditText>(2131362626)!!.text
                    if ((if (current != null) NumberParsing.parseInt(current) else 0) > 1) {
                        val checked: Editable? = root.findViewById<MyEditText>(2131362626)!!.text
                        if ((if (checked != null) NumberParsing.parseInt(checked) else 0) != 0) {
                            // slide_decrease_click is sent before the lowered value is written.
                            GaEvents.send("slideshow", "action", "slide_decrease_click")
                        }
                        val field: TextView = root.findViewById<MyEditText>(2131362626)!!
                        val latest: Editable? = root.findViewById<MyEditText>(2131362626)!!.text
                        field.setText(((if (latest != null) NumberParsing.parseInt(latest) else 0) - 1).toString())
                    }
                }
            }
            22 -> (target as ZLSettingActivity).refreshItems()
            23 -> (target as BottomSheetDialog).dismiss()
            24 -> (target as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.MORE)
            else -> {
                // Commits the text-edit session. Each change flag on j_2 that is set sends one
                // save event and is cleared, then edit_text__text_save_total is always sent; with
                // only font and color changed, three events go out: _font, _color and _total.
                val textEditor = target as j_2
                if (j_2.fontChanged) {
                    j_2.logTextEvent(textEditor, "edit_text__text_save_font")
                    j_2.fontChanged = false
                }
                if (j_2.colorChanged) {
                    j_2.logTextEvent(textEditor, "edit_text__text_save_color")
                    j_2.colorChanged = false
                }
                if (j_2.strokeChanged) {
                    j_2.logTextEvent(textEditor, "edit_text__text_save_stroke")
                    j_2.strokeChanged = false
                }
                if (j_2.I) {
                    j_2.logTextEvent(textEditor, "edit_text__text_save_bg")
                    j_2.I = false
                }
                if (j_2.J) {
                    j_2.logTextEvent(textEditor, "edit_text__text_save_spacing")
                    j_2.J = false
                }
                j_2.logTextEvent(textEditor, "edit_text__text_save_total")
                textEditor.clearColorFragmentFlags()
                textEditor.clearTrackHistory()
                val editView: CompositeEditView = textEditor.compositeEditView
                val imgView = editView.getIMGView()
                // Children are collected first and removed in a second loop, since removing while
                // indexing up to childCount would shift later children and skip some. Positions
                // where getTextChildAt returns null stay in the view.
                val removed = ArrayList<View>()
                for (index in 0 until imgView.childCount) {
                    val child = textEditor.getTextChildAt(index)
                    if (child != null) {
                        removed.add(child)
                    }
                }
                for (child in removed) {
                    val currentImgView = editView.getIMGView()
                    currentImgView.removeView(child)
                    val stickers = currentImgView.stickerManager
                    // Sticker views are also dropped from the sticker manager, so it doesn't keep
                    // views no longer in the layout.
                    if (child is Sticker) {
                        stickers.remove(child)
                    }
                }
                // After removal the view loses focus and its draw type is set to 1;
                // onEditingChanged then receives whether any children remain, namely those left in
                // place above.
                imgView.clearFocusAndNotify()
                imgView.setDrawType(1)
                val hasChildren = editView.getIMGView().childCount != 0
                textEditor.onEditingChanged.invoke(hasChildren)
                // The sticker manager reference is dropped and all five flags are reset once more,
                // so each starts false for the next session, including ones not cleared above.
                textEditor.stickerManager = null
                j_2.fontChanged = false
                j_2.colorChanged = false
                j_2.strokeChanged = false
                j_2.I = false
                j_2.J = false
            }
        }
    }
}
