/*
 * Runs a lock screen that verifies, sets, changes or resets a PIN or pattern code, with optional
 * fingerprint unlock, and reports analytics at each step. The fields modeStatus, currentMode,
 * uiMode, errorCount, abConfig and resetPasswordFrom are restored in onCreate, first from the
 * saved Bundle and otherwise from the activity's PinCodeViewModel. onSaveInstanceState writes them
 * back under the same keys. updateFingerprintState has to run before reportUnlockShow, because
 * reportUnlockShow reads the fingerprintManager and fingerprintEnabled values that it sets. After
 * an unlock, onUnlockResult reports events and opens the private folder or finishes the screen;
 * checkRecoveryMethod sends the user to a security question, to email, or to a chooser dialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.ac.be.core.GestureViewManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.camerasideas.baseutils.utils.NetworkUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.SendLockMailTask
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.dispatch.DebugDialogAction
import analytics.Analy
import analytics.PushService
import anim.ActivityAnim
import base.BaseFragment
import cancel.Disposable
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import app.deferred.MediaDatabase
import app.dialogs.SwitchPasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import app.dispatch4.ActionDispatcher
import app.email.EmailPresenter
import analytics.EventSender
import fingerprint.FingerprintHelper
import logging.Logger2
import app.stats.AppSession
import app.events.CompatChecks
import app.events.DismissCallback
import app.util3.ActivityStack
import prefs.PreferenceStore
import tracking.EventTracker
import app.intent.ToastUtils

@SuppressLint("RestrictedApi")
abstract class BaseLockFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Chooses the screen's purpose; onCreate's log names 0 verify, 1 change, 2 new set, 3 verify
     * from background, 4 new set confirm, 5 reset, 6 change type, 7 email modify and 8 email new
     * set.
     */
    var modeStatus = 0
    /**
     * 0 means password mode and 1 means pattern mode, as read by isPasswordMode and isPatternMode.
     */
    var currentMode = 0
    /**
     * -1 and 0 both mean a 4-digit PIN, 1 a 6-digit PIN, and 2 a pattern; savePassword stores -1
     * as 0.
     */
    var uiMode = 0
    /**
     * Count of failed attempts; it is saved across recreation, picks analytics suffixes and is
     * compared with the unlock limit in checkRecoveryMethod.
     */
    var errorCount = 0
    /**
     * onDestroyView detaches it from the lifecycle and resets its state; checkRecoveryMethod sets
     * its state to 1 for a pattern uiMode and to 2 otherwise.
     */
    var gestureViewManager: GestureViewManager? = null
    /**
     * While true, back and home presses return to the normal state instead of leaving, except in
     * modeStatus 1.
     */
    var inSetupFlow = false
    /**
     * Makes the show events in reportUnlockShow fire once per fragment instance; it is not saved
     * in the Bundle.
     */
    var unlockShowReported = false
    /**
     * True only when the helper reports detected hardware and enrolled fingerprints; it gates
     * authentication in reportUnlockShow.
     */
    var fingerprintEnabled = false
    var fingerprintManager: FingerprintHelper? = null
    /**
     * Holds the Disposable handed to the latest authenticate call; each reportUnlockShow call
     * replaces it.
     */
    var fingerprintCallback: Disposable? = null
    /**
     * Created on first need and then reused by later authentication calls.
     */
    var fingerprintListener: BaseLockHolder? = null
    /**
     * Picks the finger_ok suffix in onUnlockResult.
     */
    var fingerprintAttempts = 0

    var loadingDialog: SwitchPasswordTypeDialog? = null

    /**
     * When modeStatus is 5 and this is non-empty, onCreateView appends it to the
     * reset_password_show event name with no separator.
     */
    var resetPasswordFrom: String = ""

    /**
     * Comes from the Bundle or from the ViewModel's privateAbType, falling back to "C".
     */
    var abConfig: String = "C"

    /** Set once the state is saved; the home button is ignored until the fragment starts again. */
    var stateSaved = false

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var _binding: VB? = null

    open val binding: VB? get() = _binding

    /**
     * Lazy because EmailPresenter needs requireContext(), which throws before the fragment is
     * attached; the presenter is created on first use in sendVerifyEmail.
     */
    val emailSenderLazy = lazy { EmailPresenter(requireContext()) }
    private val emailOperationHelper by emailSenderLazy

    /**
     * Fallback for currentMode when the Bundle or ViewModel has no value.
     */
    open fun getDefaultCurrentMode() = 0

    /**
     * Fallback for uiMode when the Bundle or ViewModel has no value.
     */
    abstract fun getDefaultUiMode(): Int

    /**
     * updateFingerprintState shows or hides this view; returning null leaves nothing to toggle.
     */
    abstract fun getFingerprintIcon(): AppCompatImageView?

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Label for log lines only: -1 and 0 share the 4-digit label, 1 gets the 6-digit label, and
     * any other value gets the pattern label.
     */
    fun getPinModeName(): String {
        return when (uiMode) {
            -1, 0 -> "4位PIN码"
            1 -> "6位PIN码"
            else -> "图案密码"
        }
    }

    /**
     * A true success means a fingerprint unlock: it sends finger_ok_total and finger_ok with a
     * suffix from fingerprintAttempts (0 gives _1, 1 gives _2, 2 gives _3, 3 or more gives _4). A
     * false success means a code unlock. When isFingerprintUnlockAllowed holds, it sends
     * uiMode-specific events, with the suffix taken from errorCount; for example, uiMode 1 with
     * errorCount 0 sends 6pin_ok_1 and 6pin_ok_total. Then it navigates.
     */
    fun onUnlockResult(success: Boolean) {
        // Cleared on every call, before any navigation, whether the unlock was by fingerprint or
        // by code.
        if (App.requirePinCode) App.requirePinCode = false
        var suffix = "_1"
        if (success) {
            val attempts = fingerprintAttempts
            EventTracker.track("unlock", "finger_ok_total")
            if (attempts != 0) {
                suffix = when (attempts) {
                    1 -> "_2"
                    2 -> "_3"
                    else -> "_4"
                }
            }
            EventTracker.track("unlock", "finger_ok$suffix")
        } else if (isFingerprintUnlockAllowed()) {
            val count = errorCount
            val currentUiMode = uiMode
            if (count != 0) {
                suffix = when (count) {
                    1 -> "_2"
                    2 -> "_3"
                    else -> "_4"
                }
            }
            val okEvent = when (currentUiMode) {
                1 -> "6pin_ok$suffix"
                2 -> "pattern_ok$suffix"
                else -> "4pin_ok$suffix"
            }
            val totalEvent = when (currentUiMode) {
                1 -> "6pin_ok_total"
                2 -> "pattern_ok_total"
                else -> "4pin_ok_total"
            }
            EventTracker.track("unlock", okEvent)
            EventTracker.track("unlock", totalEvent)
        }
        // This GA event is not gated by isFingerprintUnlockAllowed: a fingerprint unlock sends
        // unlock_ok_finger, and a code unlock sends, for example, unlock_ok_pattern for uiMode 2.
        val mode = uiMode
        if (success) {
            Analy.logEvent("unlock", "action", "unlock_ok_finger")
        } else {
            val modeSuffix = when (mode) {
                1 -> "_6pin"
                2 -> "_pattern"
                else -> "_4pin"
            }
            val eventName = "unlock_ok$modeSuffix"
            AppSession.getSessionContext()
            PushService.logAndLog("unlock", "action", eventName, "SendGA: unlock -> ", eventName)
        }
        AppSession.getSessionContext()
        // unlock_ok_total is sent for every call, whichever branch ran above.
        EventSender.send(AppSession.getSessionContext(), "unlock", "action", "unlock_ok_total")
        val activity = activity
        // Navigation depends on the host: PinCodeActivity has three routes, and any other host
        // opens the private folder and finishes.
        if (activity is PinCodeActivity) {
            // A screen shown on return from background reports RESULT_OK and closes, without
            // opening the private folder.
            if (activity.fromBackground) {
                getActivity()?.setResult(Activity.RESULT_OK)
                activity.finish()
                return
            }
            // In reset mode, the private folder opens with the reset-success extra, and every
            // other tracked activity except MainActivity is finished.
            if (modeStatus == 5) {
                val context: Context = activity
                val fromNotification = activity.fromNotification
                val intent = Intent(context, PrivateFolderActivity::class.java)
                intent.putExtra("isPickerMode", false)
                intent.putExtra("PARAM_FROM_NOTIFICATION", fromNotification)
                intent.putExtra("mode", 1)
                intent.putExtra("event_reset_password_success", "event_reset_password_success")
                intent.flags = 16777233
                context.startActivity(intent)
                ActivityAnim.playEnter(context)
                // Close every open screen except the main one
                val activities = ActivityStack.activities
                if (activities != null && activities.isNotEmpty()) {
                    // Entries are removed through the iterator, so the loop stays valid while
                    // finished activities are dropped from the shared list.
                    val iterator = activities.iterator()
                    while (iterator.hasNext()) {
                        val openActivity = iterator.next()
                        if (openActivity.javaClass != MainActivity::class.java) {
                            iterator.remove()
                            openActivity.finish()
                        }
                    }
                }
                return
            }
            // Outside reset mode, the private folder is opened in notification mode when the
            // screen came from a notification, and normally otherwise; then this screen closes.
            if (activity.fromNotification) {
                PrivateFolderActivity.startFromNotification(getActivity(), 1)
            } else {
                PrivateFolderActivity.start(requireActivity())
            }
            getActivity()?.finish()
        } else {
            PrivateFolderActivity.start(requireActivity())
            getActivity()?.finish()
        }
    }

    /**
     * The icon is hidden in modes 1, 2 and 6, or when the stored setting is off. Otherwise a new
     * helper is created; if it lacks hardware or enrolled fingerprints, the stored setting is
     * switched off as well, so later screens skip fingerprint entirely.
     */
    fun updateFingerprintState() {
        if (modeStatus == 2 || modeStatus == 6 || modeStatus == 1 || !MediaDatabase.getInstance(requireContext()).isFingerprintEnabled) {
            getFingerprintIcon()?.visibility = View.GONE
        } else {
            val creator = requireContext()
            val gang2 = FingerprintHelper(creator)
            fingerprintManager = gang2
            fingerprintEnabled = gang2.isHardwareDetected() && gang2.hasEnrolledFingerprints()
            if (fingerprintEnabled) {
                getFingerprintIcon()?.visibility = View.VISIBLE
            } else {
                MediaDatabase.getInstance(requireContext()).isFingerprintEnabled = false
                getFingerprintIcon()?.visibility = View.GONE
            }
        }
        Logger2.log("202版本, ${getPinModeName()}， fingerEnable=$fingerprintEnabled")
    }

    fun isPasswordMode() = currentMode == 0

    fun isPatternMode() = currentMode == 1

    /**
     * Example: a PasswordFragment with modeStatus 3 and currentMode 1 gives true; the same
     * fragment with modeStatus 2, or with currentMode 0, gives false.
     */
    fun isFingerprintUnlockAllowed(): Boolean {
        return (this is PasswordFragment || this is PatternFragment)
                && (modeStatus == 0 || modeStatus == 3)
                && isPatternMode()
    }

    /**
     * Hook that resetToNormalState calls before the title is updated.
     */
    open fun onBeforeReset() {}

    /**
     * The detail event carries errorCount in its name; for example, 2 failures give
     * forget_password_show_detail_2. Overrides must call super to keep these events.
     */
    open fun onForgetPasswordClicked() {
        Analy.logEvent("reco_pin", "action", "forget_password_show")
        val detail = "forget_password_show_detail_$errorCount"
        AppSession.getSessionContext()
        PushService.logAndLog("reco_pin", "action", detail, "SendGA: reco_pin -> ", detail)
    }

    /**
     * Hook that resetToNormalState calls after the title is updated.
     */
    open fun onAfterReset() {}

    /**
     * Writes the code to both MediaDatabase and PreferenceStore and clears the other kind, so only
     * one code type is stored. For example, uiMode 2 with "1478" stores a gesture code and an
     * empty PIN. Nothing is saved while the fragment has no context.
     */
    fun savePassword(str: String) {
        context?.let { context ->
            val pref = MediaDatabase.getInstance(context)
            if (uiMode == 2) {
                pref.pinCode = ""
                pref.gestureCode = str
                PreferenceStore.put("", "pin_pass_word")
                PreferenceStore.put(str, "gesture_passwpord")
            } else {
                pref.pinCode = str
                pref.gestureCode = ""
                PreferenceStore.put(str, "pin_pass_word")
                PreferenceStore.put("", "gesture_passwpord")
            }
            val current = uiMode
            // A uiMode of -1 is stored as 0, so both 4-digit values persist the same way.
            val saveMode = if (current == -1) 0 else current
            PreferenceStore.put(saveMode, "current_ui_mode_key")
        }
    }

    /**
     * Acts only in new-set mode, passing the current uiMode to LockConstant.resetConfig.
     */
    fun resetLockConfig() {
        if (modeStatus == 2) {
            LockConstant.resetConfig(uiMode)
        }
    }

    fun reportSetPasswordShow() {
        if (modeStatus == 2) {
            Analy.logEvent("setpassword_new", "action", "set_password_show")
        }
    }

    /**
     * inSetupFlow is cleared first, so that updateActionBarTitle in mode 2 chooses the verify
     * title instead of the empty one.
     */
    open fun resetToNormalState() {
        inSetupFlow = false
        onBeforeReset()
        updateActionBarTitle()
        onAfterReset()
    }

    /**
     * Does nothing unless the host is an AppCompatActivity with a support action bar. Modes 4, 7,
     * 8 and unknown values leave the existing title unchanged.
     */
    fun updateActionBarTitle() {
        val activity = activity
        if (activity is ActivityBase) {
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setCustomView(null)
                when (modeStatus) {
                    0, 3, 6 -> actionBar.setTitle(R.string.verify_password)
                    1 -> actionBar.setTitle(R.string.change_password)
                    2 -> {
                        if (inSetupFlow) actionBar.setTitle("")
                        else actionBar.setTitle(R.string.verify_password)
                    }
                    5 -> actionBar.setTitle(R.string.reset_password)
                }
            }
        }
    }

    /**
     * Each call starts fingerprint authentication when it is enabled; any exception during that
     * setup is printed, and reporting continues. The show events below are sent only once.
     */
    @Suppress("UNCHECKED_CAST")
    fun reportUnlockShow() {
        try {
            if (fingerprintEnabled) {
                val signal = Disposable()
                fingerprintCallback = signal
                val manager = fingerprintManager
                if (manager != null) {
                    if (fingerprintListener == null) {
                        // The unchecked cast is needed because BaseLockHolder takes a
                        // BaseLockFragment<ViewBinding>; VB is erased at runtime.
                        fingerprintListener = BaseLockHolder(this as BaseLockFragment<ViewBinding>)
                    }
                    manager.authenticate(signal, fingerprintListener!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!unlockShowReported) {
            unlockShowReported = true
            if (isPatternMode()) {
                val mode = uiMode
                val fingerprintOn = MediaDatabase.getInstance(requireContext()).isFingerprintEnabled
                val modeSuffix = when (mode) {
                    1 -> "_6pin"
                    2 -> "_pattern"
                    else -> "_4pin"
                }
                // Example: uiMode 0 with the stored fingerprint setting on gives
                // unlock_show1_4pin_y.
                val showEvent = "unlock_show1" + modeSuffix + (if (fingerprintOn) "_y" else "_n")
                AppSession.getSessionContext()
                PushService.logAndLog("unlock", "action", showEvent, "SendGA: unlock -> ", showEvent)
            }
            // Status codes: setting on with hardware and enrolled fingerprints gives
            // unlock_show_1. Setting on but either missing switches the setting off and gives
            // unlock_show_4. Setting off gives unlock_show_3 without hardware, unlock_show_4
            // without enrolled fingerprints, and unlock_show_2 otherwise.
            if (isFingerprintUnlockAllowed()) {
                if (MediaDatabase.getInstance(requireContext()).isFingerprintEnabled) {
                    val manager = fingerprintManager
                    if (manager != null && manager.isHardwareDetected()) {
                        val sameManager = fingerprintManager
                        if (sameManager != null && sameManager.hasEnrolledFingerprints()) {
                            val status = "unlock_show_1"
                            AppSession.getSessionContext()
                            PushService.logAndLog("unlock", "action", status, "SendGA: unlock -> ", status)
                            return
                        }
                    }
                    MediaDatabase.getInstance(requireContext()).isFingerprintEnabled = false
                    val status = "unlock_show_4"
                    AppSession.getSessionContext()
                    PushService.logAndLog("unlock", "action", status, "SendGA: unlock -> ", status)
                } else {
                    // fingerprintManager stays null when updateFingerprintState took its hidden
                    // branch; both null checks then fail and the event is unlock_show_2.
                    val manager = fingerprintManager
                    if (manager != null && !manager.isHardwareDetected()) {
                        val status = "unlock_show_3"
                        AppSession.getSessionContext()
                        PushService.logAndLog("unlock", "action", status, "SendGA: unlock -> ", status)
                    } else {
                        val sameManager = fingerprintManager
                        if (sameManager != null && !sameManager.hasEnrolledFingerprints()) {
                            val status = "unlock_show_4"
                            AppSession.getSessionContext()
                            PushService.logAndLog("unlock", "action", status, "SendGA: unlock -> ", status)
                        } else {
                            val status = "unlock_show_2"
                            AppSession.getSessionContext()
                            PushService.logAndLog("unlock", "action", status, "SendGA: unlock -> ", status)
                        }
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun sendVerifyEmail(reason: String) {
        // Upgraded users in PIN mode get their PIN mailed directly; everyone else verifies by email code
        if (CompatChecks.VersionChecks.isOlderThan202 && MediaDatabase.getInstance(requireContext()).pinCode.isNotEmpty() && PreferenceStore.get(-1, "current_ui_mode_key") != 2) {
            Logger2.log("202版本, ${getPinModeName()}， $reason，升级用户并且是PIN码模式，直接发密码到邮箱")
            if (isAlive()) {
                // When this check returns false, a toast is shown and the method stops before the
                // presenter is shown or any mail task starts.
                if (!NetworkUtils.d(requireContext())) {
                    ToastUtils.showToast(requireContext(), getString(R.string.internet_error), 0, false, true, true, 0, false, 0, 230)
                    return
                }
                // The presenter is shown first; then SendLockMailTask runs through ThreadUtils
                // with the stored address, the PIN, a process id, the UI locale and a
                // FragmentUiPoster wrapping this fragment.
                emailOperationHelper.show(requireActivity())
                val address = MediaDatabase.getInstance(requireContext()).emailAddress
                val pinCode = MediaDatabase.getInstance(requireContext()).pinCode
                val resolvedLanguage = resources.configuration.locale
                // The millis are truncated to an Int and masked to the low 24 bits; for example,
                // 0x12ABCDEF becomes "abcdef", at most six lowercase hex digits.
                val processId = Integer.toHexString(System.currentTimeMillis().toInt() and 0xFFFFFF)
                ThreadUtils.execute(SendLockMailTask(address, pinCode, processId, resolvedLanguage, FragmentUiPoster(this as BaseLockFragment<ViewBinding>)))
            }
            // Returns here even when isAlive() is false, so the email-code path below never runs
            // for upgraded PIN users.
            return
        }
        Logger2.log("202版本, ${getPinModeName()}， $reason，非升级用户或者升级用户使用Pattern模式，需要发送邮箱验证码")
        // A deep copy of pinCodeListener is stored in EmailVerifyActivity.sharedTemp before the
        // launch; it is null when there is no listener.
        EmailVerifyActivity.sharedTemp = PinCodeActivity.pinCodeListener?.deepCopy()
        EmailVerifyActivity.EmailVerifyLauncher.launch(requireContext())
    }

    /**
     * Decision table: with neither recovery method set, it logs and returns. With only a question
     * set, it opens SecurityQuestionActivity. With only an email set, it calls sendVerifyEmail.
     * With both set, it shows the chooser dialog only once errorCount reaches the configured limit
     * (default 3) and the fragment is alive.
     */
    fun checkRecoveryMethod() {
        val question = context?.let { MediaDatabase.getInstance(it).getRecoveryQuestion() }
        if (question.isNullOrEmpty()) {
            val email = context?.let { MediaDatabase.getInstance(it).emailAddress }
            if (email.isNullOrEmpty()) {
                val currentQuestion = context?.let { MediaDatabase.getInstance(it).getRecoveryQuestion() }
                val msg = if (currentQuestion.isNullOrEmpty()) "密保问题未设置" else "邮箱未设置"
                Logger2.log("207版本,  ${getPinModeName()}， $msg， 直接返回")
                return
            }
        }
        val questionSet = context?.let { MediaDatabase.getInstance(it).getRecoveryQuestion() }
        if (!questionSet.isNullOrEmpty()) {
            val emailSet = context?.let { MediaDatabase.getInstance(it).emailAddress }
            if (emailSet.isNullOrEmpty()) {
                Logger2.log("202版本, ${getPinModeName()}， 只设置了密保问题， 直接跳转密保问题验证")
                SecurityQuestionActivity.emailVerifyConfig = PinCodeActivity.pinCodeListener?.deepCopy()
                val context = requireContext()
                context.startActivity(Intent(context, SecurityQuestionActivity::class.java))
                // Both direct routes record the lock state with false and move the gesture view to
                // state 1 for pattern, or 2 otherwise.
                LockConstant.setLockState(errorCount, false)
                if (uiMode == 2) gestureViewManager?.setState(1)
                else gestureViewManager?.setState(2)
                return
            }
        }
        val emailSet = context?.let { MediaDatabase.getInstance(it).emailAddress }
        if (!emailSet.isNullOrEmpty()) {
            val currentQuestion = context?.let { MediaDatabase.getInstance(it).getRecoveryQuestion() }
            if (currentQuestion.isNullOrEmpty()) {
                Logger2.log("202版本, ${getPinModeName()}， 只设置了邮箱， 直接跳转邮箱验证")
                sendVerifyEmail("只设置了邮箱")
                LockConstant.setLockState(errorCount, false)
                if (uiMode == 2) gestureViewManager?.setState(1)
                else gestureViewManager?.setState(2)
                return
            }
        }
        // Too many failed attempts: let the user pick a recovery method
        if (errorCount >= PreferenceStore.get(3, "config_limit_unlock_count") && isAlive()) {
            Logger2.log("202版本, 错误次数大于等于3次， ${getPinModeName()}， 弹出验证方式选择对话框")
            val verificationDialog = VerificationMethodDialog(requireContext(), DebugDialogAction(16), DismissCallback(11), ActionDispatcher(this, 11))
            // The dismiss listener is attached before show(); after showing, the lock state is
            // recorded with true, unlike the direct routes.
            verificationDialog.setOnDismissListener(BaseLockDismissListener(this))
            verificationDialog.show()
            LockConstant.setLockState(errorCount, true)
        }
    }

    /**
     * Restores state in this order: the saved Bundle first; otherwise the activity-scoped
     * PinCodeViewModel, used only when its modeStatus has a value. If neither applies, the field
     * initializers stay, so uiMode is 0 and getDefaultUiMode is not consulted.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val className = when (this) {
            is PasswordFragment -> "密码页面"
            is PatternFragment -> "图案页面"
            is InputCurrentPasswordFragment -> "重置密码页面"
            is InputCurrentPatternFragment -> "重置图案页面"
            else -> "未知页面"
        }
        if (savedInstanceState != null) {
            modeStatus = savedInstanceState.getInt("mode_status", 0)
            currentMode = savedInstanceState.getInt("current_mode", getDefaultCurrentMode())
            uiMode = savedInstanceState.getInt("current_ui_mode", getDefaultUiMode())
            errorCount = savedInstanceState.getInt("error_count", 0)
            // The fallbacks satisfy Kotlin nullability, because Bundle.getString can return null.
            abConfig = savedInstanceState.getString("ab_config", "C") ?: "C"
            resetPasswordFrom = savedInstanceState.getString("reset_pwd_from", "") ?: ""
            val modeStatusName = when (modeStatus) {
                0 -> "MODE_VERIFY"
                1 -> "MODE_CHANGE_PWD"
                2 -> "MODE_NEW_SET"
                3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                4 -> "MODE_NEW_SET_CONFIRM"
                5 -> "MODE_RESET"
                6 -> "MODE_CHANGE_PWD_TYPE"
                7 -> "MODE_EMAIL_MODIFY"
                8 -> "MODE_EMAIL_NEW_SET"
                else -> "UNKNOWN_MODE"
            }
            val uiModeName = when (uiMode) {
                -1 -> "UI_MODE_DEFAULT_PIN_4"
                0 -> "UI_MODE_PIN_4"
                1 -> "UI_MODE_PIN_6"
                2 -> "UI_MODE_PATTERN"
                else -> "UNKNOWN_UI_MODE"
            }
            Logger2.log("202版本, $className, 从 savedInstanceState 恢复状态, modeStatus=$modeStatusName, uiMode=$uiModeName, errorCount=$errorCount")
        } else {
            // Any failure while obtaining the ViewModel is treated as absent, and the field
            // initializers are kept.
            val viewModel = try {
                val activity = activity
                if (activity != null) ViewModelProvider(activity).get(PinCodeViewModel::class.java) else null
            } catch (e: Exception) {
                null
            }
            // The ViewModel path does not restore errorCount, so a fresh fragment starts at 0
            // failures.
            if (viewModel != null && viewModel.modeStatus.value != null) {
                modeStatus = viewModel.modeStatus.value ?: 0
                currentMode = viewModel.currentMode.value ?: getDefaultCurrentMode()
                uiMode = viewModel.uiMode.value ?: getDefaultUiMode()
                abConfig = viewModel.privateAbType.value ?: LockConstant.PrivateAbType.C.value
                viewModel.resetPwdFrom.value?.let { resetPasswordFrom = it }
                val modeStatusName = when (modeStatus) {
                    0 -> "MODE_VERIFY"
                    1 -> "MODE_CHANGE_PWD"
                    2 -> "MODE_NEW_SET"
                    3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                    4 -> "MODE_NEW_SET_CONFIRM"
                    5 -> "MODE_RESET"
                    6 -> "MODE_CHANGE_PWD_TYPE"
                    7 -> "MODE_EMAIL_MODIFY"
                    8 -> "MODE_EMAIL_NEW_SET"
                    else -> "UNKNOWN_MODE"
                }
                val uiModeName = when (uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }
                Logger2.log("202版本, $className, 从ViewModel读取参数, modeStatus=$modeStatusName, uiMode=$uiModeName")
            }
        }
    }

    /**
     * Final, so subclasses supply only inflateBinding. The binding is assigned before binding!! is
     * read, so that dereference holds while inflateBinding returns a value.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        // unlock_show_total is sent each time the view is created in a fingerprint-eligible state,
        // not once per instance.
        if (isFingerprintUnlockAllowed()) {
            Analy.logEvent("unlock", "action", "unlock_show_total")
        }
        if (modeStatus == 5 && resetPasswordFrom.isNotEmpty()) {
            val resetKey = "reset_password_show$resetPasswordFrom"
            AppSession.getSessionContext()
            PushService.logAndLog("reco_pin", "action", resetKey, "SendGA: reco_pin -> ", resetKey)
        }
        return binding!!.root
    }

    /**
     * The binding is cleared first. The gesture manager is then removed as an observer so it stops
     * following this fragment's lifecycle, and its state is reset.
     */
    override fun onDestroyView() {
        _binding = null
        val manager = gestureViewManager
        if (manager != null) {
            lifecycle.removeObserver(manager)
            val state = manager.state
            if (state != null) state.reset()
        }
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isAlive()) return false
        if (item.itemId == android.R.id.home && !stateSaved) {
            if (inSetupFlow) {
                if (modeStatus == 1) {
                    activity?.onBackPressed()
                } else {
                    resetToNormalState()
                    reportSetPasswordShow()
                    resetLockConfig()
                }
            } else {
                activity?.onBackPressed()
            }
        }
        return false
    }

    /**
     * The keys here must match those read in onCreate; stateSaved stays true until onStart clears
     * it.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putInt("mode_status", modeStatus)
        outState.putInt("current_mode", currentMode)
        outState.putInt("current_ui_mode", uiMode)
        outState.putInt("error_count", errorCount)
        outState.putString("ab_config", abConfig)
        outState.putString("reset_pwd_from", resetPasswordFrom)
        Logger2.log("202版本, BaseLockFragment onSaveInstanceState: 保存状态 - modeStatus=$modeStatus, errorCount=$errorCount")
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (inSetupFlow) {
                    if (modeStatus == 1) {
                        // Disabling the callback before activity.onBackPressed lets the dispatcher
                        // skip it and use the next handler instead of re-entering this one; it is
                        // re-enabled afterwards.
                        isEnabled = false
                        activity?.onBackPressed()
                        isEnabled = true
                    } else {
                        resetToNormalState()
                        reportSetPasswordShow()
                        resetLockConfig()
                    }
                } else {
                    // Outside setup flow, back finishes the whole activity rather than popping
                    // this fragment.
                    requireActivity().finish()
                }
            }
        })
    }
}
