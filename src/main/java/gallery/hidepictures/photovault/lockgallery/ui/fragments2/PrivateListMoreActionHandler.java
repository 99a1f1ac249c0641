/*
 * Function1 used in two ways on PrivateListFragment, chosen by kind. Kind 0 handles an action
 * picked in the private-folder more bottom dialog. It compares the action with each ActionType in
 * turn and, for the match, logs an analytics event and then opens a dialog, starts an activity for
 * a result, or changes a stored flag. Unmatched actions do nothing, and kind 0 returns null. Any
 * other kind receives the password type chosen in SwitchPasswordTypeDialog, which kind 0 builds
 * with a kind-1 instance of this class. It then starts PinCodeActivity to change the type and
 * returns Unit. Results come back to the activity under the request codes passed here.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import ads.loader.AdHelper;
import app.dispatch.IndexedSupplier;
import kotlin.Unit;
import app.dispatch4.DebugDialogCallback;
import app.dialogs.ColorListDialog;
import app.dialogs.DialogBase;
import app.dialogs.SwitchPasswordTypeDialog;
import kotlin.jvm.functions.Function1;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintInitDialog;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.UNLOCK_LIMITS_TYPE;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;
import gallery.hidepictures.photovault.lockgallery.App;
import logging.Logger2;
import prefs.PreferenceStore;
import app.deferred.MediaDatabase;

public final class PrivateListMoreActionHandler implements Function1 {
    public final int kind;
    public final PrivateListFragment fragment;

    public PrivateListMoreActionHandler(PrivateListFragment privateListFragment, int i) {
        this.kind = i;
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // These locals only hold the enum constants being compared; each is set right before its
        // test.
        PrivateFolderMoreBottomDialog.ActionType actionType;
        PrivateFolderMoreBottomDialog.ActionType actionType2;
        PrivateFolderMoreBottomDialog.ActionType actionType3;
        PrivateFolderMoreBottomDialog.ActionType actionType4;
        PrivateFolderMoreBottomDialog.ActionType actionType5;
        PrivateFolderMoreBottomDialog.ActionType actionType6;
        switch (this.kind) {
            case 0:
                PrivateFolderMoreBottomDialog.ActionType actionType7 = (PrivateFolderMoreBottomDialog.ActionType) obj;
                PrivateListFragment privateListFragment = this.fragment;
                privateListFragment.getClass();
                // Actions are tested in a fixed order, and each is a distinct constant, so at most
                // one branch runs per call.
                if (actionType7 == PrivateFolderMoreBottomDialog.ActionType.SELECT) {
                    App.getInstance();
                    AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_select_click");
                    App.getInstance();
                    privateListFragment.enterSelectionMode(null);
                } else {
                    actionType = PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD_TYPE;
                    // The Companion is fetched once here and reused by the password-type and
                    // uninstall-protection branches.
                    AppConfig.Companion prefsHelperHolder = AppConfig.Companion;
                    if (actionType7 == actionType) {
                        App.getInstance();
                        AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_change_click");
                        // The flag is written false as soon as the action is chosen, before the
                        // dialog opens and whatever the user then does in it.
                        prefsHelperHolder.getInstance(privateListFragment.requireContext()).getPrefs().edit().putBoolean("isShowPrivateChangePwdType", false).apply();
                        // The dialog gets the current_ui_mode_key preference (read with -1 as the
                        // other argument) and a kind-1 handler, so the chosen type arrives in the
                        // default branch below.
                        new SwitchPasswordTypeDialog(privateListFragment.requireActivity(), PreferenceStore.getInt(-1, "current_ui_mode_key").intValue(), false, new PrivateListMoreActionHandler(privateListFragment, 1)).show();
                    } else {
                        PrivateFolderMoreBottomDialog.ActionType actionType8 = PrivateFolderMoreBottomDialog.ActionType.CHANGE_PASSWORD;
                        if (actionType7 == actionType8) {
                            App.getInstance();
                            AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_modify_click");
                            App.getInstance();
                            ComponentActivity activity = privateListFragment.requireActivity();
                            // Opens PinCodeActivity with param_modify_password set. It is started
                            // from the activity, so the activity receives the result under request
                            // code 9990, not this fragment.
                            Intent intent = new Intent(activity, PinCodeActivity.class);
                            intent.putExtra("param_modify_password", true);
                            activity.startActivityForResult(intent, 9990);
                        } else {
                            actionType2 = PrivateFolderMoreBottomDialog.ActionType.CHANGE_EMAIL;
                            if (actionType7 == actionType2) {
                                App.getInstance();
                                AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_email_click");
                                ComponentActivity activity = privateListFragment.requireActivity();
                                // Same target activity, but param_reset_email selects the email
                                // reset flow and the result uses request code 9999.
                                Intent intent = new Intent(activity, PinCodeActivity.class);
                                intent.putExtra("param_reset_email", true);
                                activity.startActivityForResult(intent, 9999);
                            } else {
                                actionType3 = PrivateFolderMoreBottomDialog.ActionType.SET_SECURITY_QUESTION;
                                if (actionType7 == actionType3) {
                                    // For the security question, the dialog is shown before two
                                    // events are logged: one for this menu and one for the set-pin
                                    // flow.
                                    new DialogBase(privateListFragment.requireActivity()).show();
                                    App.getInstance();
                                    AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_question_click");
                                    App.getInstance();
                                    AdHelper.logSimpleEvent(App.getInstance(), "setpin", "action", "setqst_show_private");
                                    App.getInstance();
                                } else {
                                    actionType4 = PrivateFolderMoreBottomDialog.ActionType.UNINSTALL_PROTECTION;
                                    if (actionType7 == actionType4) {
                                        App.getInstance();
                                        AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_protect_click");
                                        App.getInstance();
                                        // isShowMorePrevent is cleared before
                                        // UninstallProtectionActivity starts with request code
                                        // 5555 and source MORE.
                                        prefsHelperHolder.getInstance(privateListFragment.requireActivity()).getPrefs().edit().putBoolean("isShowMorePrevent", false).apply();
                                        UninstallProtectionActivity.Companion.start(privateListFragment.requireActivity(), 5555, PROTECT_PAGE_FROM.MORE);
                                    } else {
                                        actionType5 = PrivateFolderMoreBottomDialog.ActionType.UNLOCK_LIMIT;
                                        if (actionType7 == actionType5) {
                                            // Shown only while the host activity exists and is
                                            // neither destroyed nor finishing, because a dialog
                                            // needs a live window. Otherwise the tap is ignored
                                            // and nothing is logged.
                                            if (privateListFragment.getActivity() != null && !privateListFragment.getActivity().isDestroyed() && !privateListFragment.getActivity().isFinishing()) {
                                                // The unlock count shown comes from
                                                // config_limit_unlock_count, with 3 passed as the
                                                // other argument.
                                                int intValue = PreferenceStore.getInt(3, "config_limit_unlock_count").intValue();
                                                new ColorListDialog(privateListFragment.getActivity(), UNLOCK_LIMITS_TYPE.MORE, intValue, (kotlin.jvm.functions.Function0) new IndexedSupplier(14), new DebugDialogCallback(14)).show();
                                                App.getInstance();
                                                AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_limits_click");
                                                App.getInstance();
                                            }
                                        } else {
                                            actionType6 = PrivateFolderMoreBottomDialog.ActionType.UNLOCK_FINGERPRINT;
                                            if (actionType7 == actionType6) {
                                                // v holds the state before the tap and is read once,
                                                // so both ifs below test the same snapshot.
                                                boolean v = MediaDatabase.getInstance(privateListFragment.requireActivity()).isFingerprintEnabled();
                                                // If fingerprint unlock was on, it is turned off and
                                                // the close event is logged, and the later !v block
                                                // is skipped.
                                                if (v) {
                                                    MediaDatabase.getInstance(privateListFragment.requireActivity()).setFingerprintEnabled(false);
                                                    App.getInstance();
                                                    AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_finger_click_close");
                                                    App.getInstance();
                                                }
                                                if (privateListFragment.getActivity() != null) {
                                                    // The options menu is asked to rebuild whenever the
                                                    // activity exists.
                                                    privateListFragment.getActivity().invalidateOptionsMenu();
                                                }
                                                if (!v) {
                                                    // If it was off, a fingerprint manager exists and no
                                                    // fingerprint is enrolled, the prompt is marked as
                                                    // shown and FingerprintInitDialog is built with a
                                                    // kind-0 FragmentInvoker instead of enabling.
                                                    if (privateListFragment.getFingerprintManager() != null && !privateListFragment.safeHasEnrolledFingerprints()) {
                                                        privateListFragment.setFingerprintPrompted(true);
                                                        new FingerprintInitDialog(privateListFragment.requireActivity(), new FragmentInvoker(privateListFragment, 0));
                                                    } else {
                                                        // Otherwise, including when there is no fingerprint
                                                        // manager, fingerprint unlock is enabled at once and
                                                        // the open event is logged.
                                                        MediaDatabase.getInstance(privateListFragment.requireActivity()).setFingerprintEnabled(true);
                                                        App.getInstance();
                                                        AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_finger_click_open");
                                                        App.getInstance();
                                                    }
                                                }
                                            } else if (actionType7 == PrivateFolderMoreBottomDialog.ActionType.FEEDBACK) {
                                                App.getInstance();
                                                AdHelper.logSimpleEvent(App.getInstance(), "private_more", "action", "private_more_fdb_click");
                                                App.getInstance();
                                                // Started only when the activity exists and is not
                                                // destroyed; 4 and 5555 are passed to
                                                // FeedbackActivity.start as given.
                                                if (privateListFragment.getActivity() != null && !privateListFragment.getActivity().isDestroyed()) {
                                                    FeedbackActivity.start(privateListFragment.getActivity(), 4, 5555);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Kind 0 returns null, not Unit.
                return null;
            default:
                // Default branch: the password type picked in SwitchPasswordTypeDialog arrives as
                // an Integer, and null throws on unboxing.
                Integer num = (Integer) obj;
                PrivateListFragment privateListFragment2 = this.fragment;
                privateListFragment2.getClass();
                // Logs a readable label for type 0, 1 or 2 and an unknown-type label for any other
                // value; the value is still passed on unchanged.
                Logger2.log("202版本, 右上角more修改密码类型: ".concat(num.intValue() == 0 ? "4位PIN码" : num.intValue() == 1 ? "6位PIN码" : num.intValue() == 2 ? "Pattern图案锁" : "未知类型"));
                ComponentActivity activity = privateListFragment2.requireActivity();
                int intValue = num;
                Intent intent = new Intent(activity, PinCodeActivity.class);
                intent.putExtra("param_modify_password_type", true);
                // param_modify_password_type marks the flow and param_password_type carries the
                // picked type; the result returns under request code 9998.
                intent.putExtra("param_password_type", intValue);
                activity.startActivityForResult(intent, 9998);
                return Unit.INSTANCE;
        }
    }

}
