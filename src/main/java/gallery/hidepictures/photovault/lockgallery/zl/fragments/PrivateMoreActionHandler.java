/*
 * Handles the action picked in the private folder more-options dialog, dispatching on ActionType
 * through an if-else chain and returning null. Most branches log a private_more analytics event
 * and then open a dialog or start a screen. The screens cover selection mode, switching the
 * password type, changing the PIN or resetting the email in PinCodeActivity, the security
 * question, uninstall protection, unlock limits and feedback. The fingerprint branch switches the
 * stored fingerprint setting. A type that matches no branch does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.dialogs.SwitchPasswordTypeDialog;
import app.dialogs.DialogBase;
import app.dialogs.ColorListDialog;
import app.util3.AppHelpers;
import storage.FileWriter;
import app.factories.LazyServiceFactory;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintUnlockDialog;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.UNLOCK_LIMITS_TYPE;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;
import appcontext.AppContextHolder;
import functions.FilterPredicate;
import app.dispatch7.AppDatabases;
import app.dispatch4.MediaQueryBlock;
import app.settings.PinnedFolders;
import app.evronex.VideoParams;

public final class PrivateMoreActionHandler implements FilterPredicate {
    public final PrivateListFragment fragment;

    public PrivateMoreActionHandler(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null action type matches no branch and falls through to the null return with no
        // effect.
        PrivateFolderMoreBottomDialog.ActionType actionType = (PrivateFolderMoreBottomDialog.ActionType) obj;
        PrivateListFragment privateListFragment = this.fragment;
        privateListFragment.getClass();
        if (actionType == PrivateFolderMoreBottomDialog.ActionType.SELECT) {
            AppContextHolder.get();
            AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_select_click");
            AppContextHolder.get();
            privateListFragment.enterSelectionMode(null);
        } else {
            // Taken once for the branches that call getInstance before they write a PinnedFolders
            // flag.
            AppSettings.Factory settingsHolder = AppSettings.Factory;
            if (actionType == PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD_TYPE) {
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_change_click");
                // The instance returned here is not used; only the flag write that follows changes
                // state.
                settingsHolder.getInstance(privateListFragment.requireContext());
                PinnedFolders.putBoolean("isShowPrivateChangePwdType", false);
                // The current UI mode is read under current_ui_mode_key and passed to the dialog
                // together with a PasswordActionListener in mode 1.
                new SwitchPasswordTypeDialog(privateListFragment.requireActivity(), FileWriter.getInteger(-1, "current_ui_mode_key").intValue(), false, new PasswordActionListener(privateListFragment, 1)).show();
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD) {
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_modify_click");
                AppContextHolder.get();
                ComponentActivity activity = privateListFragment.requireActivity();
                VideoParams videoParams = PinCodeActivity.pinCodeListener;
                // Started for a result from the activity rather than the fragment, so the
                // activity's onActivityResult receives request code 9990.
                Intent intent = new Intent(activity, PinCodeActivity.class);
                intent.putExtra("param_modify_password", true);
                activity.startActivityForResult(intent, 9990);
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.CHANGE_EMAIL) {
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_email_click");
                ComponentActivity activity = privateListFragment.requireActivity();
                VideoParams videoParams2 = PinCodeActivity.pinCodeListener;
                Intent intent2 = new Intent(activity, PinCodeActivity.class);
                // The same activity as the PIN change, told apart by this extra and by request
                // code 9999.
                intent2.putExtra("param_reset_email", true);
                activity.startActivityForResult(intent2, 9999);
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.SET_SECURITY_QUESTION) {
                // The dialog is shown before the two analytics events are logged.
                new DialogBase(privateListFragment.requireActivity()).show();
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_question_click");
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "setpin", "action", "setqst_show_private");
                AppContextHolder.get();
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.UNINSTALL_PROTECTION) {
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_protect_click");
                AppContextHolder.get();
                settingsHolder.getInstance(privateListFragment.requireActivity());
                PinnedFolders.putBoolean("isShowMorePrevent", false);
                // PROTECT_PAGE_FROM.MORE marks this menu as the entry point; 5555 is the same
                // value the feedback branch passes.
                UninstallProtectionActivity.Companion.start(privateListFragment.requireActivity(), 5555, PROTECT_PAGE_FROM.MORE);
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.UNLOCK_LIMIT) {
                // The dialog and its analytics event are both skipped when the activity is null,
                // destroyed or finishing.
                if (privateListFragment.getActivity() != null && !privateListFragment.getActivity().isDestroyed() && !privateListFragment.getActivity().isFinishing()) {
                    // The value read from config_limit_unlock_count goes to the dialog together
                    // with the MORE limit type.
                    int intValue = FileWriter.getInteger(3, "config_limit_unlock_count");
                    new ColorListDialog(privateListFragment.getActivity(), UNLOCK_LIMITS_TYPE.MORE, intValue, (kotlin.jvm.functions.Function0) new LazyServiceFactory(5), (kotlin.jvm.functions.Function1) new MediaQueryBlock(13)).show();
                    AppContextHolder.get();
                    AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_limits_click");
                    AppContextHolder.get();
                }
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.UNLOCK_FINGERPRINT) {
                // Read once: the later checks use this value, so turning fingerprint off does not
                // fall through into turning it back on.
                boolean isFingerprintEnabled = AppDatabases.getPreferences(privateListFragment.requireActivity()).isFingerprintEnabled();
                if (isFingerprintEnabled) {
                    AppDatabases.getPreferences(privateListFragment.requireActivity());
                    PinnedFolders.Companion.setFingerprintEnabled(false);
                    AppContextHolder.get();
                    AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_finger_click_close");
                    AppContextHolder.get();
                }
                // Requested on every fingerprint click, before the enable step, including the case
                // where enabling waits on the dialog.
                if (privateListFragment.getActivity() != null) {
                    privateListFragment.getActivity().invalidateOptionsMenu();
                }
                if (!isFingerprintEnabled) {
                    // Enabled at once when there is no fingerprint manager or fingerprints are
                    // enrolled; otherwise the pending flag records that enabling waits on the
                    // dialog.
                    if (privateListFragment.getFingerprintManager() == null || privateListFragment.safeHasEnrolledFingerprints()) {
                        AppDatabases.getPreferences(privateListFragment.requireActivity());
                        PinnedFolders.Companion.setFingerprintEnabled(true);
                        AppContextHolder.get();
                        AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_finger_click_open");
                        AppContextHolder.get();
                    } else {
                        // Fingerprint has to be confirmed before it gets enabled
                        privateListFragment.setFingerprintPrompted(true);
                        // FragmentActionSupplier2 in mode 0 is handed to the dialog as its
                        // callback.
                        new FingerprintUnlockDialog(privateListFragment.requireActivity(), new FragmentActionSupplier2(privateListFragment, 0));
                    }
                }
            } else if (actionType == PrivateFolderMoreBottomDialog.ActionType.FEEDBACK) {
                AppContextHolder.get();
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "private_more", "action", "private_more_fdb_click");
                AppContextHolder.get();
                // The analytics event is logged even when the feedback screen cannot open; a
                // finishing activity still passes this check.
                if (privateListFragment.getActivity() != null && !privateListFragment.getActivity().isDestroyed()) {
                    FeedbackActivity.start(privateListFragment.getActivity(), 4, 5555);
                }
            }
        }
        // Every path returns null; the callback gives no value back.
        return null;
    }
}
