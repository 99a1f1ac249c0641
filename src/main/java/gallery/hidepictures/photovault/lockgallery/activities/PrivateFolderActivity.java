/*
 * Hosts the private vault screen: its static launchers build intents for a normal open, a deep
 * link into one folder, or a notification tap, and its fragment helpers swap fragments in the
 * fl_child container. onCreate reads those intent extras, styles the toolbar and system bars, may
 * cover the screen with a dark overlay for a deep link, and then, through TaskLauncher, installs a
 * PrivateListFragment as the root and runs a ListFragmentTask on the MediaRepository executor.
 * onStop, onResume and onActivityResult share the requestPasswordPage and isShowingVerifyPin flags
 * with App.requirePinCode to decide when PinCodeActivity is shown. Results that are not consumed
 * go to a PickerResultViewModel, and most MainView calls are passed on to currentFragment when it
 * is set.
 */
package gallery.hidepictures.photovault.lockgallery.activities;
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity;

import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;

import actions.ActionCallback;
import analytics.AnalyticsUtil;
import events.FavoriteEvent;
import bus.FavoriteRefreshEvent;
import app.init.CodedCallback;
import common.MediaUtils;
import app.callbacks.TaskRunner;
import app.util5.ContextKt;
import app.util5.ViewUtils;
import storage.FileWriter;
import insets.InsetsCallback;
import app.gallery.model.FolderItem;
import launch.TaskLauncher;
import listeners.FingerprintCallbacks;
import app.helpers.ActivityStack;
import app.dispatch7.AppDatabases;
import app.dialogs.DebugDialogLauncher;
import prompts.SetPasswordDialog;
import app.integrity.SignatureChecker;
import app.settings.PinnedFolders;
import analytics.EventLogger;
import tasks.HomeCallback;
import analytics.AnalyticsContext;

import com.ga.editor.basecommon.language.LanguageUtils;
import com.lanbetec.photoeditor.view.EditorFunction2;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.helper.AskCounterKt;
import gallery.hidepictures.photovault.lockgallery.biz.helper.SnackViewUtilsKt;
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.business.main.MainView;
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice;
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SecondLineInitializer;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.BackupWorker;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData;
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class PrivateFolderActivity extends SimpleActivity implements MainView {
    /**
     * Static, so one value is shared by every instance; onDestroy clears it.
     */
    public static boolean resetPending;
    /**
     * Copied from the "mode" extra in onCreate, only when the activity was launched from a
     * notification.
     */
    public int notificationMode;
    public Toolbar toolbar;
    public PickerResultViewModel resultViewModel;
    public Fragment currentFragment;
    public boolean isPickerMode = false;
    /**
     * onStop sets this to true only when no PIN check is showing, the activity is not in picker
     * mode and fromNotification is false. Most onActivityResult branches and onResume set it back
     * to false.
     */
    public boolean requestPasswordPage = false;
    /**
     * onResume sets this to true whenever a PIN is required. It goes back to false only when
     * request 8888 returns RESULT_OK.
     */
    public boolean isShowingVerifyPin = false;
    /**
     * Taken from the "sourceFolderId" extra, with -1 when the extra is absent, and passed as the
     * folder id to every root PrivateListFragment this activity creates.
     */
    public long sourceFolderId = -1L;

    /**
     * Opens a private list on top of the current fragment and adds it to the back stack. It does
     * nothing when the calling fragment is no longer attached, because getActivity then returns
     * null.
     */
    public static void openPrivateList(Fragment fragment, long folderId,
            boolean isSelectMode, boolean isMoveMode) {
        // Move mode tags the fragment "Move". Every other mode passes an empty tag, so
        // replaceFragment adds the fragment without a tag.
        String tag = isMoveMode ? "Move" : "";
        PrivateListFragment privateListFragment = PrivateListFragment.newInstance(
                folderId, true, false, isSelectMode, isMoveMode);
        FragmentActivity parentActivity = fragment.getActivity();
        if (parentActivity != null) {
            replaceFragment(parentActivity.getSupportFragmentManager(), privateListFragment, tag, true);
        }
    }

    /**
     * An empty or null tag adds the fragment without a tag. When isList is true, the class simple
     * name is passed to addToBackStack.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean isList) {
        androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!TextUtils.isEmpty(tag)) {
            ft.replace(R.id.fl_child, fragment, tag);
        } else {
            ft.replace(R.id.fl_child, fragment, null);
        }
        boolean isListFragment = fragment instanceof PrivateListFragment;
        if (isList) ft.addToBackStack(fragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the transaction run even after the activity saved its
        // state, for example during a late callback, where commit would throw. The cost is that
        // the change can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Packs the LockSummary, the new-folder flag and the folder count into arguments for a new
     * PickerFileFragment. It then shows that fragment with the tag "Picker" and adds it to the
     * back stack.
     */
    public static void openPicker(Fragment fragment, LockSummary privateFile, boolean isNewFolder, int folderNum) {
        Bundle args = new Bundle();
        args.putParcelable("om85K6fI", privateFile);
        args.putBoolean("IS_NEW_FOLDER", isNewFolder);
        args.putInt("folder_num", folderNum);
        PickerFileFragment pickerFileFragment = new PickerFileFragment();
        pickerFileFragment.setArguments(args);
        FragmentActivity parentActivity = fragment.getActivity();
        if (parentActivity != null) {
            replaceFragment(parentActivity.getSupportFragmentManager(), pickerFileFragment, "Picker", true);
        }
    }

    /**
     * onDestroy clears this; it is not set anywhere in the code shown.
     */
    public boolean isForeground = false;
    /**
     * True when onCreate received a saved-state bundle, meaning the activity was recreated rather
     * than freshly started.
     */
    public boolean hasSavedState = false;
    public boolean fromNotification = false;
    /**
     * Set in onCreate when the PARAM_FROM_NOTIFICATION extra is true.
     */
    public boolean launchedFromNotification = false;

    /**
     * Passes the folder as a parcelable extra. onCreate reads it only on a fresh start, so a
     * recreated activity does not reopen the folder.
     */
    public static void startWithDeepLink(FragmentActivity context, LockSummary folder) {
        String cls = context.getClass().getSimpleName();
        // Log label only, made of the folder name and its createdTime labelled as dbID, for
        // example "Trips(dbID=42)".
        String tag = folder.name + "(dbID=" + folder.createdTime + ")";
        LogUtils.info("PrivateFolderActivity.startWithDeepLink ENTER ctx=" + cls + " deepLink=" + tag);
        Intent intent = new Intent(context, PrivateFolderActivity.class);
        intent.putExtra("isPickerMode", false);
        intent.putExtra("V213_DL_folder_mini", folder);
        context.startActivity(intent);
        AskCounterKt.recordTriggerCount(context);
    }

    public static void start(FragmentActivity context) {
        String cls = context.getClass().getSimpleName();
        boolean isRequiredPinCode = App.requirePinCode;
        // Treated as "entered private" whenever any activity hash is registered with App.
        boolean isEnterPrivate = !App.activeActivityHashes.isEmpty();
        boolean isPinCodeShowed = App.isPinExempt;
        LogUtils.info("PrivateFolderActivity.start(ctx) ENTER ctx=" + cls
                + " App.isRequiredPinCode=" + isRequiredPinCode
                + " App.isEnterPrivate=" + isEnterPrivate
                + " App.isPinCodeShowed=" + isPinCodeShowed);
        Intent intent = new Intent(context, PrivateFolderActivity.class);
        intent.putExtra("isPickerMode", false);
        context.startActivity(intent);
        AskCounterKt.recordTriggerCount(context);
        intent.setFlags(16777233);
    }

    /**
     * The mode travels as the "mode" extra. When it is 2, onCreate logs a notice_vault conversion
     * event once per install.
     */
    public static void startFromNotification(FragmentActivity context, int mode) {
        Intent intent = new Intent(context, PrivateFolderActivity.class);
        intent.putExtra("isPickerMode", false);
        intent.putExtra("PARAM_FROM_NOTIFICATION", true);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
        AskCounterKt.recordTriggerCount(context);
        intent.setFlags(16777233);
        LogUtils.debug("sam, 194涂鸦: 当前mode = " + mode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 8888 is the PinCodeActivity launched from onResume. Only a RESULT_OK return ends
        // the PIN check here. Any other result code falls through every branch below and is
        // forwarded to the view model and super.
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            isShowingVerifyPin = false;
            return;
        }
        // A password change that succeeds shows a toast at the bottom, but only when the returned
        // intent has pwd_changed set to true. The toast margin comes from a dimension resource.
        if (requestCode == 9990) {
            requestPasswordPage = false;
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("pwd_changed", false)) {
                int margin = (int) getResources().getDimension(2131165454);
                String toastMsg = getString(2131887167);
                ContextKt.showToastOnMainThread(
                        this,
                        toastMsg,
                        Toast.LENGTH_SHORT,
                        true,
                        true,
                        false,
                        Gravity.BOTTOM,
                        false,
                        margin);
            }
            return;
        }
        // These request codes only clear the pending-password flag. They return early, so the view
        // model never sees them.
        if (requestCode == 9999 || requestCode == 7777 || requestCode == 6666 || requestCode == 5555) {
            requestPasswordPage = false;
            return;
        }
        // On RESULT_OK a toast is shown; in every case the result stops here.
        if (requestCode == 9998) {
            requestPasswordPage = false;
            if (resultCode == RESULT_OK) {
                ToastUtils.showToastText(this, getString(2131887167), true, false, false);
            }
            return;
        }
        // Unlike the branches above, both of these fall through after clearing the flags, so the
        // result still reaches the view model and super.
        if (requestCode == 1011 || requestCode == 1012) {
            requestPasswordPage = false;
            App.requirePinCode = false;
        } else if (requestCode == 3110) {
            requestPasswordPage = false;
            App.requirePinCode = false;
            // Only a successful result posts a FavoriteEvent on the default EventBus; the result
            // is then forwarded as well.
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().f(new FavoriteEvent());
            }
        } else {
            // Request 10000 is consumed only on RESULT_OK. Any other result code skips this block
            // and, unless the code is 2002, is forwarded unchanged.
            if (requestCode == 10000 && resultCode == RESULT_OK) {
                requestPasswordPage = false;
                EventLogger.logEvent("private_protect", "private_protect_actv_click_pop");
                try {
                    DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                    // A second analytics event is logged only when DeviceManagerReceiver is
                    // already an active device admin. Any failure in the policy lookup is caught
                    // and printed, so the first event is never lost.
                    if (dpm != null && dpm.isAdminActive(new ComponentName(this, DeviceManagerReceiver.class))) {
                        EventLogger.logEvent("private_protect", "private_more_protect_on_pop");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            if (requestCode == 2002) {
                requestPasswordPage = false;
            }
        }
        // Every result not consumed above reaches the shared PickerResultViewModel as a
        // ResultData, so observers of that view model receive it.
        if (resultViewModel != null) {
            ResultData data1 = new ResultData(requestCode, resultCode, data);
            resultViewModel.resultData.setValue(data1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        LogUtils.info("PrivateFolderActivity.onCreate instance=" + System.identityHashCode(this)
                + " taskId=" + getTaskId()
                + " savedInstance=" + (savedInstance != null)
                + " App.isRequiredPinCode=" + App.requirePinCode
                + " App.isEnterPrivate=" + !App.activeActivityHashes.isEmpty()
                + " App.isPinCodeShowed=" + App.isPinExempt
                + " intent.fromNotification=" + getIntent().getBooleanExtra("PARAM_FROM_NOTIFICATION", false));
        SignatureChecker.verifySignature(this);
        SignatureChecker.verifySignature(this);
        // Pairs with unregisterActivity in onDestroy.
        App.AppUtils.registerActivity(this);
        LanguageUtils.changeLanguage(this, PinnedFolders.COMPANION.from(getApplicationContext()).getLanguageIndex());
        hasSavedState = savedInstance != null;
        // A deep link is read from the intent only on a fresh start. On recreation this new
        // instance keeps mDeepLinkFolderMini at its null initializer, so no overlay is added
        // below.
        if (savedInstance == null) {
            // Resets the recovery notice flag only on a fresh start, so a configuration change
            // does not show the notice again.
            PrivateRecoveryNotice.shown = false;
            mDeepLinkFolderMini = (LockSummary) getIntent().getParcelableExtra("V213_DL_folder_mini");
            LogUtils.info("PrivateFolderActivity.onCreate(首次) 读 Intent EXTRA_DEEP_LINK_FOLDER=" +
                (mDeepLinkFolderMini != null ? (mDeepLinkFolderMini.name + "(dbID=" + mDeepLinkFolderMini.createdTime + ")") : "null") +
                " 分支=" + (mDeepLinkFolderMini != null ? "SINGLE_FOLDER(等待 PrivateListFragment ready 后 tryConsumeDeepLink 跳详情页)" : "NONE(常规首页)"));
        } else {
            LogUtils.info("PrivateFolderActivity.onCreate(重建) savedInstance!=null,跳过 Intent 读取 当前 mDeepLinkFolderMini=" +
                (mDeepLinkFolderMini != null ? mDeepLinkFolderMini.name : "null"));
        }
        setContentView(2131558429);

        // 深链进入单个文件夹时，先盖一层可点击的深色遮罩
        if (mDeepLinkFolderMini != null) {
            // Set only together with a deep-link folder. onRestart still skips finger-unlock
            // checking while that folder field is non-null.
            waitingForRestart = true;
            if (mLoadingOverlay == null) {
                View overlay = new View(this);
                overlay.setBackgroundColor(0xFF151623);
                overlay.setClickable(true);
                // Added after setContentView, so the opaque overlay sits above the whole layout.
                // Because it is clickable, it swallows touches meant for the content underneath.
                addContentView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mLoadingOverlay = overlay;
                // A HomeCallback is posted on the decor view to run 4000 ms later. onStop removes
                // the overlay independently of this callback.
                getWindow().getDecorView().postDelayed(new HomeCallback(this, 18), 4000L);
            }
        }

        // The activity is the ViewModel owner, so this instance is shared with anything that uses
        // the same owner and survives configuration changes.
        resultViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PickerResultViewModel.class);
        Context mContext = App.AppUtils.getAppContext();
        AppSettings settings = AppSettings.factory.getInstance(mContext);
        if (getIntent().getBooleanExtra("PARAM_FROM_NOTIFICATION", false)) {
            int mode = getIntent().getIntExtra("mode", 0);
            this.launchedFromNotification = true;
            this.notificationMode = mode;
            // A persisted flag makes the mode-2 conversion event fire only once. The flag is set
            // before logging, so a crash while logging cannot cause a duplicate.
            if (mode == 2 && !settings.getBoolean2("has_notice_vault_convert_tracked_type2", false)) {
                PinnedFolders.putBoolean("has_notice_vault_convert_tracked_type2", true);
                AnalyticsContext.get();
                AnalyticsUtil.logAnalyticsParam(AnalyticsContext.get(), "notice_vault", "action", "notice_vault_convert_2");
                LogUtils.debug("SendGA: notice_vault -> notice_vault_convert_2");
            }
        }
        String resetPwdFlag = getIntent().getStringExtra("event_reset_password_success");
        // A non-empty reset-password extra means a successful reset and shows the same success
        // toast as request 9998.
        if (false == TextUtils.isEmpty(resetPwdFlag)) {
            ToastUtils.showToastText(this, getString(2131887167), true, false, false);
        }
        SplashFullAdHelper.showSplashAd(this, AdShowType.PRIVATE, new EditorFunction2(this, 2));

        Toolbar toolbarView = (Toolbar) findViewById(R.id.toolbar);
        if (toolbarView != null) {
            setSupportActionBar(toolbarView);
            toolbar = toolbarView;
        }

        final View contentView = findViewById(R.id.main_content);
        ViewCompat.d_2.u(contentView, new InsetsCallback(this, 8));

        if (getIntent() != null) {
            // Both extras default to a normal, non-picker list of folder -1 when absent.
            isPickerMode = getIntent().getBooleanExtra("isPickerMode", false);
            sourceFolderId = getIntent().getLongExtra("sourceFolderId", -1L);
        }
        ViewUtils.setLightStatusBar(getWindow().getDecorView(), false);
        ViewUtils.setLightNavigationBar(getWindow().getDecorView(), false);

        getWindow().setStatusBarColor(getResources().getColor(2131100074));
        getWindow().setNavigationBarColor(getResources().getColor(2131100074));

        View decorView = getWindow().getDecorView();
        Window window = getWindow();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsControllerCompat.e_2 controller;
        // Chooses a WindowInsetsControllerCompat implementation by API level. API 30 and above
        // wrap the platform insets controller, 26 to 29 use one window-based variant, and older
        // versions use another.
        if (sdkInt >= 30) {
            WindowInsetsControllerCompat.d_2 impl30 = new WindowInsetsControllerCompat.d_2(window.getInsetsController(), keyboardController);
            controller = impl30;
            impl30.c = window;
        } else {
            controller = sdkInt >= 26
                    ? new WindowInsetsControllerCompat.c_2(window, keyboardController)
                    : new WindowInsetsControllerCompat.b_2(window, keyboardController);
        }
        controller.c(false);
        // The callback builds the root list with isPickerMode passed in three argument positions.
        // It is added untagged and without a back-stack entry, so back from it leaves the
        // activity. onEventMainThread repeats the same steps.
        TaskLauncher.launch(1, "", this, new kotlin.jvm.functions.Function1() {
            @Override
            public final Object invoke(Object result) {
                PrivateListFragment fragment = PrivateListFragment.newInstance(
                        sourceFolderId, isPickerMode, isPickerMode, false, isPickerMode);
                replaceFragment(getSupportFragmentManager(), fragment, "", false);
                ListFragmentTask task = new ListFragmentTask(fragment);
                MediaRepository.executor.execute(new TaskRunner(task, 18));
                return bf.o_2.a;
            }
        }, true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removes the deep-link overlay if it is still attached, so a return to this screen never
        // shows a stale cover.
        if (mLoadingOverlay != null) {
            if (mLoadingOverlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) mLoadingOverlay.getParent()).removeView(mLoadingOverlay);
            }
            mLoadingOverlay = null;
        }
        // Example: a normal stop with no PIN showing and fromNotification false gives
        // requestPasswordPage = true. A stop while the PIN screen or picker is up gives false.
        if (!isShowingVerifyPin && !isPickerMode) {
            if (!fromNotification) requestPasswordPage = true;
            else requestPasswordPage = false;
        } else {
            requestPasswordPage = false;
        }
        // Each stop enqueues a new one-time BackupWorker request, and onDestroy enqueues another,
        // so one visit can queue several backups.
        OneTimeWorkRequest backupRequest = new OneTimeWorkRequest.Builder(BackupWorker.class).build();
        androidx.work.WorkManager.getInstance(this).enqueue(backupRequest);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (resetPending) {
            resetPending = false;
        }
        isForeground = false;
        App.AppUtils.unregisterActivity(this);
        // Clearing this on destroy means the next open of the vault does not start by requesting
        // the PIN.
        App.requirePinCode = false;
        OneTimeWorkRequest backupRequest = new OneTimeWorkRequest.Builder(BackupWorker.class).build();
        androidx.work.WorkManager.getInstance(this).enqueue(backupRequest);
    }

    @Override
    @NotNull
    public final androidx.activity.SystemBarStyle getSystemBarStyle() {
        return androidx.activity.SystemBarStyle.dark(android.graphics.Color.TRANSPARENT);
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean appIsEnterPrivate = !App.activeActivityHashes.isEmpty();
        boolean isPinCodeShowed = App.isPinExempt;
        LogUtils.info("PrivateFolderActivity.onResume instance=" + System.identityHashCode(this)
                + " taskId=" + getTaskId()
                + " App.isRequiredPinCode=" + App.requirePinCode
                + " App.isEnterPrivate=" + appIsEnterPrivate
                + " App.isPinCodeShowed=" + isPinCodeShowed
                + " isShowingVerifyPin=" + isShowingVerifyPin
                + " requestPasswordPage=" + requestPasswordPage);
        // Both branches set isShowingVerifyPin, so the onStop caused by the PIN screen does not
        // also mark requestPasswordPage.
        if (App.requirePinCode) {
            // 首次只置位标记，之后才弹出密码校验页
            if (!PinnedFolders.enabledFlag) {
                PinnedFolders.enabledFlag = true;
            } else {
                Intent lIntent = new Intent(this, PinCodeActivity.class);
                String name = this.getClass().getName();
                if (kotlin.text.r.w(name, "UninstallProtectionActivity", false)
                        || kotlin.text.r.w(name, "FeedbackActivity", false)) {
                    lIntent.putExtra("isUninstallOrFeedBack", true);
                }
                lIntent.putExtra("from_background", true);
                // Request 8888 matches the first branch of onActivityResult, which clears
                // isShowingVerifyPin on success.
                startActivityForResult(lIntent, 8888);
            }
            isShowingVerifyPin = true;
            requestPasswordPage = false;
            if (toolbar != null) {
                // Runs only when the layout supplied a toolbar, because the 100 ms
                // PrivateFolderResetTask is posted through that view.
                toolbar.postDelayed(new PrivateFolderResetTask(), 100L);
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Runs the check once after a restart. The flag is cleared before the call so later
        // restarts skip it, and nothing runs while a deep-link folder is still held.
        if (waitingForRestart && mDeepLinkFolderMini == null) {
            waitingForRestart = false;
            checkFingerUnlock();
        }
    }

    public final void checkFingerUnlock() {
        // Dialogs need a live window, so the check stops at once for an activity that is finishing
        // or destroyed.
        if (this.isDestroyed() || this.isFinishing())
            return;
        Context ctx = App.AppUtils.getAppContext();
        AppSettings securityConfig = AppSettings.factory.getInstance(ctx);

        PinnedFolders preferences = AppDatabases.getPreferences(this);
        // A password counts as set when either the PIN code or the gesture code is non-empty.
        boolean isSetPwdSuccess = preferences.getPinCode().length() != 0 || preferences.getGestureCode().length() != 0;
        if (preferences.getEmailAddress().length() == 0) {
            preferences.getBoolean2("skip_question", false);
        }
        // The setup-success dialog is shown once. It needs the first-enter-private flag, a show
        // flag that defaults to true, and a password set. Clearing the flag first keeps it from
        // appearing again.
        if (preferences.getBoolean2("first_enter_private", false) && FileWriter.readFlag("config_show_privacy_setup_success", true) && isSetPwdSuccess) {
            FileWriter.writeFlag(false, "config_show_privacy_setup_success");
            SetPasswordDialog dialog = new SetPasswordDialog(this, new UnlockLimitsDialogAction(this), new CodedCallback(14));
            dialog.show();
            AnalyticsContext.get();
            AnalyticsUtil.logAnalyticsParam(AnalyticsContext.get(), "private_home", "action", "setpassword_finish_show");
        } else {
            Context identifyContext = this.getApplicationContext();
            FingerprintIdentify mFingerprintIdentify = new FingerprintIdentify();
            mFingerprintIdentify.a = identifyContext;
            mFingerprintIdentify.b = new FingerprintCallbacks(9);
            try {
                // Initialisation errors are swallowed here; the availability check below then
                // reports false through its own catch.
                mFingerprintIdentify.a();
            } catch (Throwable ignored) {
            }
            boolean available;
            try {
                available = mFingerprintIdentify.b() || mFingerprintIdentify.c();
            } catch (Throwable e) {
                e.printStackTrace();
                available = false;
            }

            if (available) {
                Context appContext = this.getApplicationContext();
                KeyguardManager keyguardManager = (KeyguardManager) appContext.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                // Fingerprint support is checked again after the permission check, and any
                // exception counts as unavailable.
                if (n0.a_2.checkSelfPermission(appContext, android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    boolean stillAvailable;
                    try {
                        stillAvailable = mFingerprintIdentify.b() || mFingerprintIdentify.c();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        stillAvailable = false;
                    }
                    if (stillAvailable) {
                        // An error code of 0 means hardware support. Any other code is handed to
                        // the identifier as a FingerPrintException, and d() can still allow the
                        // dialog.
                        int errCode = new y.a_2(new y.a_2.c_2(mFingerprintIdentify.a)).a();
                        boolean isSupported = errCode == 0;
                        if (!isSupported) {
                            mFingerprintIdentify.e(mFingerprintIdentify.new FingerPrintException(errCode));
                        }
                        // The dialog also needs a secure keyguard, the device-lock setting off, a
                        // show flag that defaults to true, and an import flag that defaults to
                        // false and must have been set elsewhere.
                        if ((isSupported || mFingerprintIdentify.d()) && keyguardManager.isKeyguardSecure()
                                && !ContextKt.getConfig(this).isDeviceLock2()
                                && FileWriter.readFlag("config_show_finger_unlock", true)
                                && FileWriter.readFlag("config_private_import_file", false)) {
                            AppSettings currentSettings = AppDatabases.getPreferences(this);
                            // The user qualifies after answering or skipping the security
                            // question, or when this is neither a first install nor a first entry
                            // into the private area.
                            boolean b = !TextUtils.isEmpty(currentSettings.getQuestionAnswer())
                                    || currentSettings.getBoolean2("skip_question", false)
                                    || (!App.isFirstInstall && !currentSettings.getBoolean2("first_enter_private", false));
                            if (b) {
                                // Cleared before showing, so the finger-unlock offer appears at
                                // most once.
                                FileWriter.writeFlag(false, "config_show_finger_unlock");
                                FingerUnlockDialog fingerUnlockDlg = new FingerUnlockDialog(this, new ActionCallback(22), new SecondLineInitializer(this, securityConfig));
                                fingerUnlockDlg.show();
                            }
                        }
                    }
                }
            }
        }
        // Cleared on every call, whichever branch ran, so the finger-unlock offer requires the
        // import flag to be set again before the next check.
        FileWriter.writeFlag(false, "config_private_import_file");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Publishes each focus change to a shared StateFlow, whose collectors see only the latest
        // value.
        MutableStateFlow focusFlow = WindowFocusState.focusFlow;
        Boolean focused = hasFocus;
        focusFlow.setValue(focused);
    }

    @Override
    public final void onBackPressed() {
        // Back is consumed first by a visible snack and then by the current fragment. Only after
        // both decline does the prevent-tips logic run.
        if (SnackViewUtilsKt.dismissSnackIfShown(this)) return;
        if (this.currentFragment != null && ((ActivityCallbacks) this.currentFragment).onBackPressed())
            return;
        // The prevent tips appear at most once, and only when the can-show flag is set. The
        // first-show flag is cleared before the admin check, so a failed lookup still ends further
        // attempts.
        if (AppSettings.factory.getInstance(this).getBoolean2("is_first_show_prevent_tips", true)) {
            AppSettings configManager = AppSettings.factory.getInstance(this);
            boolean isAdmin = false;
            if (configManager.getBoolean2("is_can_show_prevent_tips", false)) {
                AppSettings securityConfig = AppSettings.factory.getInstance(this);
                PinnedFolders.putBoolean("is_first_show_prevent_tips", false);
                try {
                    DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                    if (dpm != null) {
                        isAdmin = dpm.isAdminActive(new ComponentName(this, DeviceManagerReceiver.class));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Without device admin, the tips dialog appears, the fragment view is refreshed
                // and the back press is consumed. With device admin, the normal back handling
                // runs.
                if (!isAdmin) {
                    new DebugDialogLauncher().show(this);
                    if (currentFragment != null) {
                        ((ActivityCallbacks) currentFragment).refreshView();
                    }
                    return;
                }
            }
        }
        // Records code 1003 in App.lastErrorCode only when the previous activity on the stack is
        // MainActivity.
        if (ActivityStack.getPreviousActivity() instanceof MainActivity) {
            App.lastErrorCode = 1003;
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar home arrow acts exactly like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Set only from the intent on a fresh onCreate. A non-null value adds the loading overlay and
     * holds back the finger-unlock check in onRestart.
     */
    public LockSummary mDeepLinkFolderMini = null;

    /**
     * Set in onCreate for a deep link and cleared by onRestart just before it calls
     * checkFingerUnlock.
     */
    public boolean waitingForRestart = false;

    /**
     * The overlay added in onCreate; onStop detaches it and sets this back to null.
     */
    public View mLoadingOverlay = null;

    @Override
    public final void onSystemBarsChanged(int height) {
    }

    @Override
    public final void refreshList() {
    }

    @Override
    public final void reloadData() {
        // The current fragment must implement MainView, or this cast throws ClassCastException;
        // the same holds for the other delegating methods.
        if (currentFragment != null)
            ((MainView) currentFragment).reloadData();
    }

    @Override
    public final void scrollToTop() {
        if (currentFragment != null)
            ((MainView) currentFragment).scrollToTop();
    }

    @Override
    public final void clearSelection() {
        if (currentFragment != null)
            ((MainView) currentFragment).clearSelection();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A fragment that handles the touch stops dispatch entirely. Otherwise a touch outside a
        // shown snack dismisses it before normal dispatch.
        if (currentFragment != null && ((ActivityCallbacks) currentFragment).dispatchTouch(ev))
            return true;
        SnackViewUtilsKt.dismissSnackOnOutsideTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void notifyItemsChanged(int position, List<?> list) {
        if (currentFragment != null)
            ((MainView) currentFragment).notifyItemsChanged(position, list);
    }

    @Override
    public final boolean isMediumSelectable(Medium medium) {
        // Returns false when no fragment is current, so nothing counts as selectable.
        if (currentFragment != null)
            return ((MainView) currentFragment).isMediumSelectable(medium);
        return false;
    }

    @Override
    public final boolean addItems(ArrayList list, boolean loadingMore) {
        // Always reports that no items were added.
        return false;
    }

    @Override
    public final View getView() {
        return null;
    }

    @Override
    public final void setOnItemCountListener(kotlin.jvm.functions.Function1<? super Integer, bf.o_2> onItemCountListener) {
        if (currentFragment != null)
            ((MainView) currentFragment).setOnItemCountListener(onItemCountListener);
    }

    @Override
    public final void notifyDataChanged() {
    }

    @Override
    public final void getData() {
    }

    @Override
    public final MediaListParams getListAdapter() {
        // Returns a fresh, default MediaListParams on every call rather than one shared instance.
        return new MediaListParams();
    }

    @Override
    public final boolean handleAction(FolderItem item) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteRefreshEvent event) {
        // Rebuilds the root list on the main thread the same way onCreate does, replacing whatever
        // fragment is in the container.
        PrivateListFragment fragment = PrivateListFragment.newInstance(
                sourceFolderId, isPickerMode, isPickerMode, false, isPickerMode);
        replaceFragment(getSupportFragmentManager(), fragment, "", false);
        ListFragmentTask task = new ListFragmentTask(fragment);
        MediaRepository.executor.execute(new TaskRunner(task, 18));
    }
}
