/*
 * Hosts the vault lock screen. onCreate first checks two certificate slices and sets up the window
 * and some preference flags. It then reads intent extras and the stored PIN or pattern to choose a
 * launch type, a PIN state and a UI mode, writes them into PinCodeViewModel, and commits one
 * starting fragment into R.id.pin_code_fragment. Later screens move through FragmentNavigator,
 * which either replaces the container or removes the current fragment and adds the next one with
 * slide animations. onBackPressed walks that back stack, and onDestroy undoes the App.isPinExempt
 * flag that onCreate sets.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import launcher.CoroutineLauncher
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import org.greenrobot.eventbus.Subscribe
import app.callbacks.Analytics
import app.util3.SdkChecks
import app.events.CompatChecks
import app.events.NavBarConfig
import app.evronex.VideoParams as EmailVerifyConfig
import events.FinishEvent
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityAppBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PatternFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import integrity.IntegrityCheckA
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import np.NPFog
import org.greenrobot.eventbus.ThreadMode
import app.actions.StoragePermissionUtils
import prefs.PreferenceStore
import settings.savePreference
import signature.IntegrityCheckB
import app.view.MediaScanTask
import app.intent.ToastUtils
import app.intent.ViewUtils

class PinCodeActivity : BaseActivity() {

    companion object {
        @JvmField
        var pinCodeListener: EmailVerifyConfig? = null

        /**
         * Launch types are passed as the first argument of viewModel.set, or written to modeStatus
         * and currentLaunchFrom. A fresh start picks exactly one of them, in the order of the
         * if/else chain in onCreate.
         */
        private const val LAUNCH_TYPE_DEFAULT = 0
        private const val LAUNCH_TYPE_MODIFY_PASSWORD = 1
        private const val LAUNCH_TYPE_NEW_USER_PASSWORD = 2
        private const val LAUNCH_TYPE_BACKGROUND_OPEN = 3
        private const val LAUNCH_TYPE_RESET_PASSWORD = 5
        private const val LAUNCH_TYPE_MODIFY_PASSWORD_TYPE = 6
        private const val LAUNCH_TYPE_RECOVERY_EMAIL = 7

        /**
         * PIN states: create a new credential, or check the one already stored.
         */
        private const val PIN_STATE_CREATE_PASSWORD = 0
        private const val PIN_STATE_INPUT_CURRENT_PASSWORD = 1

        /**
         * UI modes are stored under current_ui_mode_key. UI_MODE_DEFAULT_PIN (-1) is used as the
         * read default when nothing was saved, so it can reach the ViewModel and
         * LockConstant.saveUiMode unchanged.
         */
        private const val UI_MODE_DEFAULT_PIN = -1
        private const val UI_MODE_PIN_4 = 0
        private const val UI_MODE_PIN_6 = 1
        private const val UI_MODE_PATTERN = 2
    }

    /**
     * Created on first access through the activity's default factory. onCreate fills its fields
     * before committing any fragment, so anything that reads it from this activity sees the chosen
     * launch type and mode.
     */
    val viewModel: PinCodeViewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory).get(PinCodeViewModel::class.java)
    }

    /**
     * Set only on a fresh start when PARAM_FROM_NOTIFICATION is true. After recreation it stays
     * false, because onCreate returns before reading it.
     */
    var fromNotification: Boolean = false

    /**
     * When true, the notification click events at the end of onCreate are not logged.
     */
    private var notificationIgnoreTrack: Boolean = false

    /**
     * Read from from_background. When true, onCreate asks for the current credential, and back
     * with an empty stack opens MainActivity instead of just closing.
     */
    var fromBackground: Boolean = false

    private var uninstallOrFeedBack = false

    override fun systemBarStyle(): SystemBarStyle =
        SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)

    /**
     * Only a failed result acts here: the activity finishes. Success leaves the lock screen as it
     * is.
     */
    override fun onVerifyResult(isSuccess: Boolean) {
        if (!isSuccess) {
            finish()
        }
    }

    /**
     * Returns false both for a null intent and for a missing key, so callers do no null or
     * presence checks of their own.
     */
    fun getBooleanExtraOrFalse(key: String): Boolean {
        return if (intent?.hasExtra(key) == true) {
            intent.getBooleanExtra(key, false)
        } else {
            false
        }
    }

    /**
     * Back is handled in a fixed order: a visible send-code view, then missing storage access,
     * then the fragment back stack, then the launch source.
     */
    override fun onBackPressed() {
        // While a view tagged SendCodeView is visible, back does nothing at all.
        if (window.decorView.findViewWithTag<View>("SendCodeView")?.visibility == View.VISIBLE) {
            return
        }
        // On Android 11 or later without storage access, back closes the activity whatever
        // fragments are stacked.
        if (SdkChecks.isAndroid11OrLater() && !StoragePermissionUtils.hasStorageAccess()) {
            finish()
        } else {
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                // 获取当前 Fragment
                val fragments = supportFragmentManager.fragments
                // The last entry in the manager's fragment list is treated as the fragment on top.
                val currentFragment = fragments.last()
                
                // These two fragment types take the default back handling from super instead of a
                // direct popBackStack.
                when (currentFragment) {
                    is NewEmailFragment -> {
                        super.onBackPressed()
                        return
                    }
                    is SetSecurityQuestionFragment -> {
                        super.onBackPressed()
                        return
                    }
                }
                
                // Any other fragment pops one back stack entry, which returns to the previous lock
                // step.
                supportFragmentManager.popBackStack()
            } else if (fromBackground || uninstallOrFeedBack) {
                val intent = Intent(this@PinCodeActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    private lateinit var binding: ActivityAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 签名校验 START ///////////////////////////////////////////////////////////////////

        // 1、第一个签名校验类
        try {
            // Takes characters 1439 until 1470, which is 31 characters, of the first certificate
            // string. A shorter string throws, and the catch below treats that as a failure.
            val certSignatureOne = IntegrityCheckA.readCert(this)
            val substring =
                certSignatureOne.substring(1439, 1470)
            val bytes = substring.toByteArray()
            val targetBytes = "e904a15aadbc6f05abdd67dcf68875d".toByteArray()
            val currentTimeMillis = System.currentTimeMillis()
            // An even millisecond timestamp checks only a random-length prefix; an odd one
            // compares every byte.
            if (currentTimeMillis % 2 == 0L) {
                // The upper bound of nextInt is exclusive. With 31 bytes, nextInt is 0 to 14, and
                // the loop compares bytes 0 through nextInt inclusive, so at most 15 bytes.
                val nextInt = IntegrityCheckA.random.nextInt(0, bytes.size / 2)
                // target starts at 134217728 and drops to 16 on the first mismatch. The xor then
                // gives 0 when the whole prefix matches, and 134217744 otherwise, so only a
                // mismatch calls fail.
                var target = 134217728
                for (i in 0..nextInt) {
                    if (bytes[i] != targetBytes[i]) {
                        target = 16
                        break
                    }
                }
                target = target xor 134217728
                if (target != 0) {
                    IntegrityCheckA.fail()
                }
            } else {
                // contentEquals is true only when both arrays have the same length and the same
                // bytes.
                val bytesEqual = targetBytes.contentEquals(bytes)
                if (!bytesEqual) {
                    IntegrityCheckA.fail()
                }
            }
        } catch (ex: Exception) {
            // Any exception, such as an out-of-range substring, also counts as a failed check.
            ex.printStackTrace()
            IntegrityCheckA.fail()
        }

        // 2、第二个签名校验类
        try {
            // Same scheme as the first check, using the second reader and the 31-character window
            // 664 until 695.
            val certSignatureTwo = IntegrityCheckB.readCert(this)
            val substring =
                certSignatureTwo.substring(664, 695)
            val bytes = substring.toByteArray()
            val targetBytes = "3082010a0282010100ad8a6473656dc".toByteArray()
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis % 2 == 0L) {
                val nextInt = IntegrityCheckB.random.nextInt(0, bytes.size / 2)
                var target = 134217728
                for (i in 0..nextInt) {
                    if (bytes[i] != targetBytes[i]) {
                        target = 16
                        break
                    }
                }
                target = target xor 134217728
                if (target != 0) {
                    IntegrityCheckB.fail()
                }
            } else {
                val bytesEqual = targetBytes.contentEquals(bytes)
                if (!bytesEqual) {
                    IntegrityCheckB.fail()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            IntegrityCheckB.fail()
        }
        // 签名校验 END ///////////////////////////////////////////////////////////////////

        binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stays true while this activity exists; onDestroy sets it back to false.
        App.isPinExempt = true
        // Runs before the savedInstanceState check, so the verified flag is cleared on recreation
        // too.
        MediaDatabase.getInstance(this).setPinVerified(false)
        // cooling is clamped at 0 below. For example, a constant of 10 gives cooling 7, and the
        // stored time is now minus 604,800,000 ms. A constant of 2 gives -1, so no offset is
        // applied.
        val cooling = App.UPDATE_ON_COOLING_TIME_IN_DAYS - 3
        // 回收站提醒时间戳按冷却天数提前
        PreferenceStore.put(
            System.currentTimeMillis() - (if (cooling < 0) 0 else cooling) * 86400 * 1000L,
            "config_private_recycle_ack_ts"
        )
        PreferenceStore.put(false, "config_private_recycle_dot")
        //老用户兼容一下Recovery的基本变量
        if (CompatChecks.VersionChecks.isOlderThan202) {
            val oldRecoveryQuestion = MediaDatabase.getInstance(App.getAppContext()).getRecoveryQuestion()
            val oldRecoveryEmail = MediaDatabase.getInstance(App.getAppContext()).getRecoveryEmail()
            if (oldRecoveryQuestion.isNotEmpty()) {
                PreferenceStore.put(true, "mkv_recovery_question_key")
            }
            if (oldRecoveryEmail.isNotEmpty()) {
                PreferenceStore.put(true, "mkv_recovery_email_key")
            }
        }
        binding.toolbar.let {
            setSupportActionBar(it)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, Analytics(21))
        // Both bars use the non-light appearance, which matches the dark style returned by
        // systemBarStyle().
        ViewUtils.setLightStatusBar(window.decorView, false)
        ViewUtils.setLightNavigationBar(window.decorView, false)
        // The same value is passed to resources.getColor for both bars, so they share one color.
        val barColor = NPFog.d(2125453748)
        window.statusBarColor = resources.getColor(barColor)
        window.navigationBarColor =
            resources.getColor(barColor)

        val decorView = window.decorView
        val insetsWindow = window
        // Sets the non-light navigation bar flag once more, through WindowInsetsControllerCompat.
        androidx.core.view.WindowInsetsControllerCompat(insetsWindow, decorView).isAppearanceLightNavigationBars = false

        // These two flags are read before the recreation check, so onBackPressed still has them
        // after a restore.
        fromBackground = getBooleanExtraOrFalse("from_background")
        uninstallOrFeedBack = getBooleanExtraOrFalse("isUninstallOrFeedBack")
        // On recreation the fragment manager restores its own fragments. Returning here avoids
        // stacking a second lock fragment on top. The other launch flags are not read again, so
        // fromNotification keeps its default.
        if (savedInstanceState != null) {
            // Only logs the restored counts. No fragment is committed on this path.
            val fragmentCount = supportFragmentManager.fragments.size
            val backStackCount = supportFragmentManager.backStackEntryCount
            Logger2.log("202版本, 当前Fragment数量: $fragmentCount, 返回栈数量: $backStackCount")
            return
        }
        if (getBooleanExtraOrFalse("isMigrateSuccess")) {
            // The toast waits 500 ms in lifecycleScope, so it is dropped if the activity is
            // destroyed first.
            lifecycleScope.launch {
                delay(500)
                ToastUtils.showToast(this@PinCodeActivity, R.string.backup_recovery_success, 0, true, true, false)
            }
        }
        val intentModifyPassword = getBooleanExtraOrFalse("param_modify_password")
        val intentModifyPasswordType = getBooleanExtraOrFalse("param_modify_password_type")
        // A password type in the intent wins. -1 means it is absent, and the saved UI mode is used
        // instead, with UI_MODE_PIN_4 as the default.
        var lastPasswordType = intent.getIntExtra("param_password_type", -1)
        if (lastPasswordType == -1) {
            lastPasswordType = PreferenceStore.getInt(UI_MODE_PIN_4, "current_ui_mode_key")
        }
        val pinCode = MediaDatabase.getInstance(this@PinCodeActivity).getPin()
        // A stored PIN's length corrects a non-pattern mode. For example, a saved mode of 0 with a
        // 6-character PIN becomes UI_MODE_PIN_6 (1) and is written back. Any other length maps to
        // UI_MODE_PIN_4. This is skipped when the user is changing the password type.
        if (pinCode.isNotEmpty() && lastPasswordType != UI_MODE_PATTERN && !intentModifyPasswordType) {
            val realType = if (pinCode.length == 6) UI_MODE_PIN_6 else UI_MODE_PIN_4
            if (lastPasswordType != realType) {
                PreferenceStore.put(realType, "current_ui_mode_key")
                lastPasswordType = realType
            }
        }
        val intentSetupNewPassword = getBooleanExtraOrFalse("reSetPin")
        // A missing param_from becomes an empty string; the reset branch stores it as the
        // ViewModel email.
        val paramFrom = intent.getStringExtra("param_from") ?: ""
        val resetEmailFromSettingsKey = getBooleanExtraOrFalse("param_reset_email")
        val db = MediaDatabase.getInstance(this@PinCodeActivity)

        // 本次是否是通知打开的
        if (intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)) {
            fromNotification = true
            notificationIgnoreTrack = intent.getBooleanExtra("PARAM_NOTIFICATION_IGNORE_TRACK", false)
        }

        // nextStep is set to "C" on every fresh start, before any fragment is committed.
        val nextStep: MutableLiveData<String> = viewModel.nextStep
        NavBarConfig.logPrivateAbTest(this)
        nextStep.value = "C"

        // 首次设置密码时为 true，用于通知点击统计
        var isNewUser = false

        // 重置密码
        if (intentSetupNewPassword) {
            // Only the first matching branch runs, in this order: reset, recovery email, return
            // from background, modify password, modify type, stored PIN, stored pattern, first
            // setup.
            viewModel.set(
                LAUNCH_TYPE_RESET_PASSWORD,
                PIN_STATE_CREATE_PASSWORD,
                if (lastPasswordType == UI_MODE_PATTERN) UI_MODE_PATTERN else lastPasswordType
            )
            viewModel.email.value = paramFrom
            val fragment: BaseLockFragment<*> = if (lastPasswordType == UI_MODE_PATTERN) {
                PatternFragment()
            } else {
                PasswordFragment()
            }
            // Starting fragments are committed without back stack and without animation, so back
            // from them reaches the empty-stack case in onBackPressed.
            FragmentNavigator.commitFragment(supportFragmentManager, fragment, false, false)
        } else if (resetEmailFromSettingsKey) { // 恢复邮箱
            // Here the saved mode is read with a -1 default, so uiMode can be UI_MODE_DEFAULT_PIN.
            // Both stored credentials are copied into the ViewModel field by field instead of
            // through set.
            val pwdType = PreferenceStore.getInt(UI_MODE_DEFAULT_PIN, "current_ui_mode_key")
            val pinCodeValue = db.getPin()
            val patternCodeValue = db.getPattern()
            
            viewModel.modeStatus.value = LAUNCH_TYPE_RECOVERY_EMAIL
            viewModel.currentMode.value = PIN_STATE_CREATE_PASSWORD
            viewModel.uiMode.value = pwdType
            viewModel.currentLaunchFrom.value = LAUNCH_TYPE_RECOVERY_EMAIL
            viewModel.pinCode.value = pinCodeValue
            viewModel.gesturePassword.value = patternCodeValue
            viewModel.isFromRenewEmail.value = true
            FragmentNavigator.commitFragment(supportFragmentManager, NewEmailFragment(), false, false)
        } else if (fromBackground) { // App从后台回到前台
            // A return from background always checks the existing credential, using the pattern or
            // password screen according to lastPasswordType.
            viewModel.set(
                LAUNCH_TYPE_BACKGROUND_OPEN,
                PIN_STATE_INPUT_CURRENT_PASSWORD,
                if (lastPasswordType == UI_MODE_PATTERN) UI_MODE_PATTERN else lastPasswordType
            )
            val fragment: BaseLockFragment<*> = if (lastPasswordType == UI_MODE_PATTERN) {
                PatternFragment()
            } else {
                PasswordFragment()
            }
            FragmentNavigator.commitFragment(supportFragmentManager, fragment, false, false)
        } else if (intentModifyPassword) { // 修改密码
            // Changing the password first asks for the current credential, on the dedicated Input*
            // fragments.
            viewModel.set(
                LAUNCH_TYPE_MODIFY_PASSWORD,
                PIN_STATE_INPUT_CURRENT_PASSWORD,
                if (lastPasswordType == UI_MODE_PATTERN) UI_MODE_PATTERN else lastPasswordType
            )
            val fragment: BaseLockFragment<*> = if (lastPasswordType == UI_MODE_PATTERN) {
                InputCurrentPatternFragment()
            } else {
                InputCurrentPasswordFragment()
            }
            FragmentNavigator.commitFragment(supportFragmentManager, fragment, false, false)
        } else if (intentModifyPasswordType) { // 修改密码类型
            // Changing the type starts directly in the create state, with the screen matching
            // lastPasswordType.
            viewModel.set(
                LAUNCH_TYPE_MODIFY_PASSWORD_TYPE,
                PIN_STATE_CREATE_PASSWORD,
                if (lastPasswordType == UI_MODE_PATTERN) UI_MODE_PATTERN else lastPasswordType
            )
            val fragment: BaseLockFragment<*> = if (lastPasswordType == UI_MODE_PATTERN) {
                PatternFragment()
            } else {
                PasswordFragment()
            }
            FragmentNavigator.commitFragment(supportFragmentManager, fragment, false, false)
        } else if (!TextUtils.isEmpty(MediaDatabase.getInstance(this@PinCodeActivity).getPin())) {
            // 验证密码
            db.prefs.edit().putBoolean("first_enter_private", false).apply()
            // A stored PIN is checked before a stored pattern, so when both exist the PIN screen
            // is shown.
            viewModel.set(LAUNCH_TYPE_DEFAULT, PIN_STATE_INPUT_CURRENT_PASSWORD, lastPasswordType)
            FragmentNavigator.commitFragment(supportFragmentManager, PasswordFragment(), false, false)
        } else if (!TextUtils.isEmpty(MediaDatabase.getInstance(this@PinCodeActivity).getPattern())) {
            db.prefs.edit().putBoolean("first_enter_private", false).apply()
            // 验证图案
            viewModel.set(LAUNCH_TYPE_DEFAULT, PIN_STATE_INPUT_CURRENT_PASSWORD, UI_MODE_PATTERN)
            FragmentNavigator.commitFragment(supportFragmentManager, PatternFragment(), false, false)
        } else {
            // 第一次进入
            if (TextUtils.isEmpty(db.getRecoveryEmail())) {
                // first_enter_private is set to true only when no recovery email exists.
                db.savePreference("first_enter_private", true)
            }
            // Read with a -1 default. The value, including -1, is saved through
            // LockConstant.saveUiMode and passed on to the ViewModel.
            val realLastLockType = PreferenceStore.getInt(UI_MODE_DEFAULT_PIN, "current_ui_mode_key")
            if (realLastLockType != UI_MODE_DEFAULT_PIN) {
                Logger2.log(
                    "202版本, PinCodeActivity, 非默认4位PIN，类型是：" +
                        when (realLastLockType) {
                            UI_MODE_DEFAULT_PIN -> "UI_MODE_DEFAULT_PIN_4"
                            UI_MODE_PIN_4 -> "UI_MODE_PIN_4"
                            UI_MODE_PIN_6 -> "UI_MODE_PIN_6"
                            UI_MODE_PATTERN -> "UI_MODE_PATTERN"
                            else -> "UNKNOWN_UI_MODE"
                        }
                )
            }
            LockConstant.saveUiMode(realLastLockType)
            val lastLockType = if (realLastLockType == UI_MODE_PATTERN) UI_MODE_PATTERN else realLastLockType
            viewModel.set(LAUNCH_TYPE_NEW_USER_PASSWORD, PIN_STATE_CREATE_PASSWORD, lastLockType)
            if (realLastLockType == UI_MODE_PATTERN) {
                FragmentNavigator.commitFragment(supportFragmentManager, PatternFragment(), false, false)
            } else {
                FragmentNavigator.commitFragment(supportFragmentManager, PasswordFragment(), false, false)
            }
            // Only this first-setup branch sets isNewUser, which picks the suffix of the second
            // notification event.
            isNewUser = true
        }
        if (fromNotification && !notificationIgnoreTrack) {
            val notificationType = intent.getStringExtra("PARAM_NOTIFICATION_TYPE")
            // Both events are logged for a tracked notification start. The second one ends in _2
            // for first setup and _1 otherwise, for example notice_vault_click_ok_2.
            CoroutineLauncher.logEvent(
                "notice_vault",
                "notice_vault_click"
            )
            CoroutineLauncher.logEvent(
                "notice_vault",
                "notice_vault_click_ok" + "_${if (isNewUser) 2 else 1}"
            )
            Logger2.log("robin, v193, 通知跳转：清理页面 通知类型是：$notificationType")
        }
        // On Android 11 or later without storage access, a MediaScanTask is posted to the main
        // looper, so it runs after onCreate returns.
        if (SdkChecks.isAndroid11OrLater() && !StoragePermissionUtils.hasStorageAccess()) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(MediaScanTask(this, 11))
        }
    }

    /**
     * Used by the activity and by fragments to swap whatever occupies R.id.pin_code_fragment.
     */
    object FragmentNavigator {
        fun replaceFragment(
            fromFragment: Fragment,
            toFragment: BaseFragment,
            addToBackStack: Boolean,
            animated: Boolean
        ) {
            // Nothing happens when fromFragment is no longer attached to an activity.
            fromFragment.activity?.let {
                val supportFragmentManager = if (pinCodeListener == null) {
                    it.supportFragmentManager
                } else {
                    it.supportFragmentManager
                }

                commitFragment(supportFragmentManager, toFragment, addToBackStack, animated)
            }
        }

        /**
         * A step from one fragment to another that back can undo: it is added to the back stack,
         * without animation.
         */
        fun replaceFragmentWithBackStack(fromFragment: Fragment, toFragment: BaseFragment) {
            replaceFragment(
                fromFragment = fromFragment,
                toFragment = toFragment,
                addToBackStack = true,
                animated = false
            )
        }

        /**
         * The animated path removes the current fragment and adds or shows the target, with enter,
         * exit and pop animations. The other path replaces the container. In both paths, back
         * stack entries are named after the target's simple class name.
         */
        fun commitFragment(
            supportFragmentManager: FragmentManager,
            toFragment: BaseFragment,
            addToBackStack: Boolean,
            animated: Boolean
        ) {
            if (animated) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.anim_pin_lock_in_from_right,
                        R.anim.anim_pin_lock_out_to_left,
                        R.anim.anim_pin_lock_in_from_left,
                        R.anim.anim_pin_lock_out_to_right
                    )
                    .let { beginTransaction ->
                        supportFragmentManager.findFragmentById(R.id.pin_code_fragment)?.let {
                            beginTransaction.remove(it)
                        }

                        // show is used when the target instance is already added, because adding
                        // it a second time would throw.
                        if (toFragment.isAdded) {
                            beginTransaction.show(toFragment)
                        } else {
                            beginTransaction.add(R.id.pin_code_fragment, toFragment)
                        }

                        if (addToBackStack) {
                            beginTransaction.addToBackStack(toFragment.javaClass.simpleName)
                        }

                        beginTransaction.let {
                            // Reordering lets the manager handle the remove and add of this
                            // transaction together.
                            it.setReorderingAllowed(true)
                            // If the state has already been saved, commit would throw
                            // IllegalStateException, so it is committed allowing state loss; the
                            // change can be lost if the activity is restored.
                            try {
                                if (supportFragmentManager.isStateSaved) it.commitAllowingStateLoss() else it.commit()
                            } catch (e: IllegalStateException) {
                                it.commitAllowingStateLoss()
                            }
                        }
                    }

            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.pin_code_fragment, toFragment).let {
                        if (addToBackStack) {
                            it.addToBackStack(toFragment.javaClass.simpleName)
                        }
                        try {
                            // Same state-loss handling as the animated path: commit normally, and
                            // allow state loss once state is saved or commit throws.
                            if (supportFragmentManager.isStateSaved) it.commitAllowingStateLoss() else it.commit()
                        } catch (ex: IllegalStateException) {
                            it.commitAllowingStateLoss()
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the true set in onCreate; the static listener is cleared as well.
        App.isPinExempt = false
        pinCodeListener = null
    }

    // region handle event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishEvent) {
        // EventBus's MAIN thread mode delivers this on the main thread, and any FinishEvent closes
        // the lock screen.
        finish()
    }
    // endregion
}
