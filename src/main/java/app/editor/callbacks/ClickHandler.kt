/*
 * Routes one View.OnClickListener to one of many click behaviours, picked by the integer kind
 * given at construction together with the object that behaviour acts on. Each click casts target
 * to the type its kind expects and then calls that object's own members. So target and kind must
 * be paired correctly when the handler is created, and a mismatch throws ClassCastException only
 * when the view is clicked. Several branches also write flags to shared preferences and send
 * analytics events, and those flags change what later clicks do. The handler itself keeps no state
 * between clicks.
 */
package app.editor.callbacks

import android.graphics.Color
import android.view.View
import actions.ActionHolder
import com.aa.bd.view.RateLayout
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView
import com.my.target.A_2
import com.my.target.r_2
import com.my.target.u_2
import analytics.EventReporter
import app.deferred.ActivityCallbackTask
import app.dispatch4.CaseDispatchFunction
import extensions.ContextExtensions
import app.intent.ViewUtils as ViewExtensions
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ConflictDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.TipDialogHolder
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import app.dialogs.ColorListDialog
import app.dialogs.DialogBase
import app.items.PlayListView
import analytics.EventLogger
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.fragment.ColorFragment2
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import np.NPFog
import parser.BaseJsonParser
import app.stats.AppSession
import prefs.PreferenceStore
import analytics.Analytics

/**
 * Bộ xử lý click dùng chung cho nhiều đối tượng khác nhau, chọn theo [kind].
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 0 to 22 each have their own branch; every other value, including negative ones,
        // falls to the final branch and is treated as a PlayListView.
        when (kind) {
            // --- ColorPickerKotlin: notify onColorChanged ---
            0 -> {
                val picker = target as ColorPickerKotlin
                // Color.HSVToColor packs the alpha and the three-element hsv array into one ARGB
                // int; when listener is null the safe call skips notification and the click has no
                // effect.
                picker.listener?.onColorChanged(Color.HSVToColor(picker.alpha, picker.hsv))
            }

            // --- myTarget item: handle click via handler, otherwise open its link ---
            1 -> {
                val item = target as r_2
                val context = view.context
                val handler = item.b
                // When b is null the click falls back to d, which is passed to openLinkIntent with
                // the view's context; if d is also null nothing happens.
                if (handler == null) {
                    val url = item.d
                    if (url != null) {
                        BaseJsonParser.openLinkIntent(url, null, null, null, context)
                    }
                } else if (!handler.d()) {
                    handler.b(context)
                }
            }

            // --- myTarget view: forward click to its listener ---
            2 -> {
                val clickListener = (target as u_2).w
                // A null w leaves the click with no effect; a non-null one must be an A_2.b_2 or
                // the cast throws.
                if (clickListener != null) {
                    (clickListener as A_2.b_2).c()
                }
            }

            // --- ActionHolder: execute() ---
            3 -> {
                val actionHolder = target as ActionHolder
                actionHolder.execute()
            }

            // --- LocalAdjustView: the point popup's second button (the first, ClickDispatcher k2, removes) ---
            4 -> {
                LocalAdjustView.copyShape(target as LocalAdjustView)
            }

            // --- DCResultActivity: report close, finish() ---
            5 -> {
                // The close event is sent before finish(), so it is recorded on every close click.
                Analytics.sendEvent("deep_clean", "action", "deep_clean_close")
                val dcActivity = target as DCResultActivity
                dcActivity.finish()
            }

            // --- MainActivity ---
            6 -> {
                val mainActivity = target as MainActivity
                mainActivity.handleBackClick()
            }

            // --- GuideDirectoryOpenActivity: go to step two, or finish on the last step ---
            7 -> {
                val guideActivity = target as GuideDirectoryOpenActivity
                // The step on screen is read from the positive button's text: a match with this
                // string resource means step one is showing.
                if (guideActivity.resources.getString(NPFog.d(2126240733)) == guideActivity.binding.positiveButton.text) {
                    guideActivity.binding.layoutStepOne.visibility = View.GONE
                    guideActivity.binding.layoutStepTwo.visibility = View.VISIBLE
                    guideActivity.binding.titleText.text = guideActivity.resources.getString(NPFog.d(2126239946))
                    guideActivity.binding.tvStep.text = "2"
                    // Replacing the button text is what advances the flow, because the next click
                    // compares against this new text and reaches finish() unless it equals the
                    // first resource.
                    guideActivity.binding.positiveButton.text = guideActivity.resources.getString(NPFog.d(2126239805))
                } else {
                    guideActivity.finish()
                }
            }

            // --- ConfirmDialog: save conflict choice, report it and notify callback ---
            8 -> {
                val confirmDialog = target as ConflictDialog
                val resolution = confirmDialog.selectedResolution
                val applyToAll = confirmDialog.binding.checkbox.isChecked
                val config = ContextExtensions.getConfig(confirmDialog.activity)
                // Both choices are stored on every click, before any dismissal or callback, as two
                // separate edits that are each applied asynchronously.
                config.prefs.edit().putBoolean("last_conflict_apply_to_all", applyToAll).apply()
                config.prefs.edit().putInt("last_conflict_resolution", resolution).apply()
                // The dialog stays open unless the choice applies to all or dismissAlways is set;
                // the callback below runs either way.
                if (applyToAll || confirmDialog.dismissAlways) {
                    confirmDialog.dismiss()
                }
                // Example: resolution 4 with the checkbox ticked gives
                // duplicate_files_click_keep_y, and any value other than 2 or 4 is reported with
                // the skip suffix.
                val suffix = when (resolution) {
                    2 -> "_replace"
                    4 -> "_keep"
                    else -> "_skip"
                }
                val value = "duplicate_files_click" + suffix + (if (applyToAll) "_y" else "_n")
                AppSession.reset()
                EventLogger.logAndSend("duplicate_files", "action", value, "SendGA: duplicate_files -> ", value)
                // The callback receives the raw resolution int rather than the suffix, together
                // with the checkbox state.
                confirmDialog.callback.invoke(resolution, applyToAll)
            }

            // --- DeleteConfirmDialog: report, then confirm permanent delete once or delete directly ---
            9 -> {
                EventReporter.commit()
                val deleteDialog = target as DeleteConfirmDialog
                if (deleteDialog.isFileDelete) {
                    // The event name joins a file or album prefix with the dialog's actionValue.
                    EventReporter.report("delete", "delete1_click_delete_file" + deleteDialog.actionValue)
                } else {
                    EventReporter.report("delete", "delete1_click_delete_album" + deleteDialog.actionValue)
                }
                // The delete dialog is dismissed before any tip or delete runs, so the tip dialog
                // below opens on its own.
                deleteDialog.dismiss()
                // deleteAction is built once and reached on both paths: directly with true, or
                // through the task run by the tip dialog's callback.
                val deleteAction = CaseDispatchFunction(deleteDialog, 13)
                val isPublicDelete = deleteDialog.isPublicDelete
                // Public and private deletes keep separate flags, each defaulting to true, so each
                // kind of delete shows the tip on its first click.
                val showTip = if (isPublicDelete) {
                    PreferenceStore.getBoolean("config_permanent_delete_dialog", true)
                } else {
                    PreferenceStore.getBoolean("config_permanent_delete_private_dialog", true)
                }
                if (showTip) {
                    val task = ActivityCallbackTask(7, deleteDialog, deleteAction)
                    TipDialogHolder(deleteDialog.activity) { task() }.show()
                    if (isPublicDelete) {
                        // The flag is cleared right after show() whatever the user then does, so
                        // later clicks of this kind skip the tip and delete at once.
                        PreferenceStore.put(false, "config_permanent_delete_dialog")
                    } else {
                        PreferenceStore.put(false, "config_permanent_delete_private_dialog")
                    }
                    val value = "delete_permanently_show" + deleteDialog.actionValue
                    EventLogger.logAndSend("delete", "action", value, "SendGA: delete -> ", value)
                } else {
                    deleteAction.invoke(true)
                }
            }

            // --- FingerUnlockDialog: confirm + dismiss ---
            10 -> {
                val fingerDialog = target as FingerUnlockDialog
                // onSuccess runs before dismiss(), while the dialog is still showing.
                fingerDialog.onSuccess.invoke()
                fingerDialog.dismiss()
            }

            // --- UnlockConfirmDialog: selectOption(true) ---
            11 -> {
                val unlockDialog = target as UnlockConfirmDialog
                unlockDialog.selectOption(true)
            }

            // --- VideoSpeedDialog: onSpeedSelected(0.5f) ---
            12 -> {
                val speedDialog = target as VideoSpeedDialog
                speedDialog.onSpeedSelected(0.5f)
            }

            // --- WhyApplyFileManagerDialog: dismiss if showing, report confirm ---
            13 -> {
                val applyDialog = target as WhyApplyFileManagerDialog
                // The isShowing check lets the click run when the dialog is already gone;
                // onResult(true) is delivered in both cases.
                if (applyDialog.isShowing) {
                    applyDialog.dismiss()
                }
                applyDialog.onResult.invoke(true)
            }

            // --- GalleryFragment ---
            14 -> {
                val galleryFrag = target as GalleryFragment
                galleryFrag.onScreenTouched() // the fragment's own root click (VideoFragment.onCreateView, twin dispatch.SwitchLambda k15)
            }

            // --- dismiss dialog ---
            15 -> {
                val dialog = target as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
            }

            // --- SetSecurityQuestionFragment ---
            16 -> {
                val setSecFrag = target as SetSecurityQuestionFragment
                setSecFrag.setupClicks()
            }

            // --- PrivateFolderMoreBottomDialog: onAction + dismiss ---
            17 -> {
                val bottomDialog = target as PrivateFolderMoreBottomDialog
                // The owner receives UNINSTALL_PROTECTION before the bottom dialog closes itself.
                bottomDialog.onAction.invoke(PrivateFolderMoreBottomDialog.ActionType.UNINSTALL_PROTECTION)
                bottomDialog.dismiss()
            }

            // --- DialogBase: show keyboard when input is not touchable ---
            18 -> {
                val dialogBase = target as DialogBase
                // The answer field gets focus and the keyboard only while the question view is not
                // touchable (dispatch6/ClickHandler k5 is the same).
                // Otherwise the click does nothing.
                if (!dialogBase.questionBinding().noWrapEditText.canTouch) {
                    val editText = dialogBase.questionBinding().answerEditText
                    DialogBase.focusEditText(editText)
                }
            }

            // --- ColorListDialog: onSelected?.invoke(selectedIndex), report, dismiss ---
            19 -> {
                val colorListDialog = target as ColorListDialog
                // onSelected is optional; when it is null the selection is not delivered, but
                // reporting and dismissal still happen.
                colorListDialog.onSelected?.invoke(colorListDialog.selectedCount)
                // The flag defaults to true, so only the first report can use the default label.
                if (PreferenceStore.getBoolean("mkv_first_enter_error_time_dialog", true)) {
                    val selected = colorListDialog.selectedCount
                    // On that first report, 3 is sent as unlock_limits_set_default, while any
                    // other value, for example 5, is sent as unlock_limits_set_5.
                    if (selected == 3) {
                        Analytics.sendEvent("unlock_limits", "action", "unlock_limits_set_default")
                    } else {
                        val value = "unlock_limits_set_$selected"
                        AppSession.reset()
                        EventLogger.logAndSend("unlock_limits", "action", value, "SendGA: unlock_limits -> ", value)
                    }
                    PreferenceStore.put(false, "mkv_first_enter_error_time_dialog")
                } else {
                    // Once the flag has been cleared the number is always reported, so a later
                    // choice of 3 is sent as unlock_limits_set_3.
                    val value = "unlock_limits_set_" + colorListDialog.selectedCount
                    AppSession.reset()
                    EventLogger.logAndSend("unlock_limits", "action", value, "SendGA: unlock_limits -> ", value)
                }
                colorListDialog.dismiss()
            }

            // --- VideoGuideView: hide, then invoke() ---
            20 -> {
                val videoGuideView = target as VideoGuideView
                // The guide is hidden before the callback runs, so the callback sees it already gone.
                ViewExtensions.hide(videoGuideView)
                videoGuideView.callback.invoke()
            }

            // --- ColorFragment2: select right alignment ---
            21 -> {
                val colorFrag2 = target as ColorFragment2
                // The right-align event is logged only on the fragment's first right-align click,
                // because the flag is cleared here and later clicks skip the log.
                if (colorFrag2.isFirstAlignRightClick) {
                    colorFrag2.isFirstAlignRightClick = false
                    EditAnalytics.log("edit_array__edit_array_align_right")
                }
                // userChanged is set before selectTab(2), and the alignment value is written
                // after it (ViewActionClickListener k18 does the same for the middle tab).
                colorFrag2.viewModel.userChanged.value = true
                colorFrag2.selectTab(2)
                colorFrag2.viewModel.alignment.value = 2
            }

            // --- RateLayout: updateCheckBoxes + notifyListener ---
            22 -> {
                val rateLayout = target as RateLayout
                // Index 2 is applied to the checkboxes before the listener is told, so both always
                // carry the same value.
                rateLayout.updateCheckBoxes(2)
                rateLayout.notifyListener(2)
            }

            // --- PlayListView ---
            else -> {
                // A target that is not a PlayListView throws ClassCastException here, which is the
                // case for any mismatched kind outside 0 to 22.
                PlayListView.cyclePlayMode(target as PlayListView)
            }
        }
    }
}
