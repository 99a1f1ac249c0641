/*
 * Routes clicks from many unrelated views through one listener class. Each instance stores an
 * action number and a target object. onClick switches on the number, casts the target to the type
 * that branch expects and calls into it. The branches dismiss dialogs, invoke dialog callbacks,
 * log analytics events, flip a stored debug flag or update a view model. The number and target
 * must be paired correctly when the listener is built, because a mismatch shows up as a
 * ClassCastException only when the view is clicked.
 */
package app.dispatch6;

import android.view.View;

import app.dialogs.CameraPermissionDialog;
import app.dialogs.ColorListDialog;
import app.dialogs.WhatsAppPrompt;
import app.callbacks.SwitchingCallback;
import analytics.EventReporter;
import app.player.DispatchFunction1;
import app.util5.ViewUtils;
import analytics.UsageTracker;
import kotlin.Unit;
import functions.FilterPredicate;
import storage.FileWriter;

import com.bytedance.sdk.openadsdk.common.fax;
import com.google.ads.mediation.moloco.MolocoNativeAd;

import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity;
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.FileConflictDialog;
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileBottomDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog;
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView;

import kotlin.NoWhenBranchMatchedException;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Fixed at construction and used to select the switch branch on every click, so one instance
     * always performs the same action.
     */
    public final int actionId;
    /**
     * Held as Object and cast in each branch; the listener keeps a strong reference to it for as
     * long as the view keeps the listener.
     */
    public final Object target;

    /**
     * Takes the target first and the action number second, the reverse of the field order.
     */
    public ClickDispatcher3(Object obj, int i8) {
        this.actionId = i8;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (actionId) {
            case 0:
                com.my.target.S_2.a_2 listener = ((com.my.target.n_2) obj).p;
                if (listener != null) {
                    ((com.my.target.A_2.b_2) listener).a(2);
                    return;
                }
                return;
            case 1:
                ((CameraPermissionDialog) obj).dismiss();
                return;
            case 2:
                PrivateFolderMoreBottomDialog privateFolderMoreBottomDialog = (PrivateFolderMoreBottomDialog) obj;
                // The callback runs before dismiss, so it sees the dialog still attached.
                privateFolderMoreBottomDialog.getOnAction().invoke(PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD_TYPE);
                privateFolderMoreBottomDialog.dismiss();
                return;
            case 3:
                ((ColorListDialog) obj).updateSelection(3);
                return;
            case 4:
                // The event is logged even when no dialog is attached; a null dialog only skips
                // the dismiss.
                SwitchingCallback.reportError("whatsapp", "action", "whatsapp_ask_no");
                android.app.Dialog bottomSheetDialog = ((WhatsAppPrompt) obj).getDialog();
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    return;
                }
                return;
            case 5:
                fax.f((fax) obj, view);
                return;
            case 6:
                MolocoNativeAd.c((MolocoNativeAd) obj, view);
                return;
            case 7:
                ((FileConflictDialog) obj).setResolution(1);
                return;
            case 8:
                DeleteWithRememberDialog2 deleteWithRememberDialog2 = (DeleteWithRememberDialog2) obj;
                // Both tracking calls happen only when tips are shown; the label is the fixed
                // prefix plus the action value, so a value of 1 gives delete2_ok_y1.
                if (deleteWithRememberDialog2.getShowTips()) {
                    UsageTracker.trackDailyUsage();
                    UsageTracker.trackAction("delete", "delete2_ok_y" + deleteWithRememberDialog2.getActionValue());
                }
                // The dialog's confirm callback is the host that takes the Boolean.
                kotlin.jvm.functions.Function1 filterPredicate = deleteWithRememberDialog2.getOnConfirm();
                // A null confirm callback is skipped, but the dialog is still dismissed.
                if (filterPredicate != null) {
                    filterPredicate.invoke(Boolean.TRUE);
                }
                deleteWithRememberDialog2.dismiss();
                // left out: a no-argument onConfirm run after dismiss, which the dialog does not have (README)
                return;
            case 9:
                ((TemporaryFileBottomDialog) obj).dismiss();
                return;
            case 10:
                UnlockConfirmDialog unlockFilesDialog = (UnlockConfirmDialog) obj;
                // The option callback fires before the event name is chosen, so it has already run
                // even if the switch below throws.
                unlockFilesDialog.getOnOptionSelected().invoke(unlockFilesDialog.getSelectedOption());
                UnlockOption option = unlockFilesDialog.getSelectedOption();
                String str;
                // ORIGINAL_FOLDER maps to the original event and UNLOCKED_FOLDER to restore; any
                // other constant throws NoWhenBranchMatchedException before logging and
                // dismissing, which leaves the dialog open, and a null option throws
                // NullPointerException from the enum switch.
                switch (option) {
                    case ORIGINAL_FOLDER:
                        str = "unlock_confirm_click_original";
                        break;
                    case UNLOCKED_FOLDER:
                        str = "unlock_confirm_click_restore";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                SwitchingCallback.reportError("private_unlock", "action", str);
                unlockFilesDialog.dismiss();
                return;
            case 11:
                ((VideoSpeedDialog) obj).onSpeedSelected(2.0f);
                return;
            case 12:
                // left out: VideoFragment.handleClick(true), which exists nowhere (README)
                return;
            case 13:
                int settingsFlag = ZLSettingActivity.defaultFlag;
                ZLSettingActivity zLSettingActivity = (ZLSettingActivity) obj;
                zLSettingActivity.getClass();
                return;
            case 14:
                int requestCode = ApplyFileManagerActivity.REQUEST_CODE;
                EventReporter.reportEvent("pms_allfiles", "action", "pms_allfiles_why_click");
                ApplyFileManagerActivity applyFileManagerActivity = (ApplyFileManagerActivity) obj;
                // Set before the explanation dialog is built, so the flag is already true whenever
                // that dialog's callback, DispatchFunction1 kind 13, runs.
                applyFileManagerActivity.secondStage = true;
                new WhyApplyFileManagerDialog(applyFileManagerActivity, (kotlin.jvm.functions.Function1) new DispatchFunction1(applyFileManagerActivity, 13));
                return;
            case 15:
                FragmentFeatureDebugBinding fragmentFeatureDebugBinding = (FragmentFeatureDebugBinding) obj;
                // Toggles the stored flag: the switch shows the negation of the stored value, then
                // its checked state is written back, so a stored false becomes true and the next
                // click turns it false again.
                fragmentFeatureDebugBinding.switchCompat37.setChecked(!FileWriter.getBoolean("is_up_999"));
                FileWriter.putBoolean(fragmentFeatureDebugBinding.switchCompat37.isChecked(), "is_up_999");
                return;
            case 16:
                me.selnotec.imaging.fragment.ColorPickerFragment imageFragment = (me.selnotec.imaging.fragment.ColorPickerFragment) obj;
                // The event is logged only on the first click, because the flag is cleared here.
                // (That flag, needsReloadFirst, is private to ColorPickerFragment, so every click logs.)
                {
                    int eventFlag = me.selnotec.imaging.EventTracking.DEFAULT_MODE;
                    me.selnotec.imaging.EventTracking.Logger2.logEvent("edit_array__edit_array_align_left");
                }
                // As kind 18 of ViewActionClickListener for the middle tab: userChanged, tab, alignment.
                imageFragment.getViewModel().getUserChanged().setValue(Boolean.TRUE);
                // Tab 0 and alignment 0 pair with the align_left event logged above.
                imageFragment.selectTab(0);
                imageFragment.getViewModel().getAlignment().setValue(0);
                return;
            default:
                // Reached by every action number above 16 or below 0; the view is hidden before
                // its block runs, so the block sees it hidden.
                int defaultValue = DragSortGuideView.DEFAULT_VALUE;
                DragSortGuideView dragSortGuideView = (DragSortGuideView) obj;
                ViewUtils.hide(dragSortGuideView);
                dragSortGuideView.getBlock().invoke();
                return;
        }
    }
}
