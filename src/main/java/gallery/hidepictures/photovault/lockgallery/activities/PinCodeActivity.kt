/*
 * Runs the lock screen for the private gallery. onCreate first checks two signature slices. It
 * then resets a few stored private-folder flags and reads the launch extras together with the
 * stored PIN and gesture. From these it fills PinCodeViewModel and places one lock fragment in
 * lock_fragment_container through FragmentNavigator. The fragment is picked by a fixed priority of
 * extras (reset, email reset, background, modify password, modify type), then by whether a PIN or
 * a gesture is stored. onBackPressed uses the back stack and the
 * fromBackground/uninstallOrFeedback flags set in onCreate to decide whether to pop, finish or
 * open MainActivity.
 */
package gallery.hidepictures.photovault.lockgallery.activities

import analytics.track
import base.BaseFragment
import events.FinishEvent
import extensions.getPreferences
import app.evronex.VideoParams
import app.helpers.VersionUtils
import integrity.SignatureCheck
import storage.FileWriter
import signature.SignatureVerifier
import app.settings.FeatureGates
import settings.Preferences
import app.events.NavBarConfig
import app.util5.ViewUtils
import viewutils.showToastRes

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityAppBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PatternFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import java.util.Arrays

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PinCodeActivity : BaseStorageAccessActivity() {
    companion object {
        /**
         * Lives on the companion, so it is shared by every instance; onDestroy resets it to null.
         */
        var activeInstance: VideoParams? = null
    }

    lateinit var binding: ActivityAppBinding
    /**
     * Both flags come from intent extras in onCreate; when either is true and the back stack is
     * empty, back opens MainActivity instead of the default handling.
     */
    var fromBackground = false
    var uninstallOrFeedback = false
    /**
     * Set only when PARAM_FROM_NOTIFICATION is true; together with notificationIgnoreTrack it
     * decides whether the notification click is tracked at the end of onCreate.
     */
    var fromNotification: Boolean = false
    var notificationIgnoreTrack: Boolean = false


    /**
     * ViewModelProvider is not queried until the viewModel getter is first read; the provider is
     * scoped to this activity, so the same PinCodeViewModel survives configuration changes.
     */
    val viewModelLazy: Lazy<PinCodeViewModel> = lazy {
        ViewModelProvider(this)[PinCodeViewModel::class.java]
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }

    /**
     * Refusing all-files access closes the lock screen; a grant leaves the current fragment in
     * place.
     */
    override fun onAllFilesAccessResult(granted: Boolean) {
        if (!granted) {
            finish()
        }
    }

    override fun onBackPressed() {
        // While a view tagged SendCodeView is visible, back is ignored entirely, before any other
        // check.
        val sendCodeView = window.decorView.findViewWithTag<View>("SendCodeView")
        if(sendCodeView?.visibility == View.VISIBLE){
            return
        }

        // On Android R and above, without manage-external-storage permission, back closes the
        // screen instead of navigating.
        if(VersionUtils.isAndroidR() && !Environment.isExternalStorageManager()) {
            finish()
            return
        }
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            val fragments = fragmentManager.fragments
            // The last entry of fragments is taken as the top fragment; the email and
            // security-question screens get the default back handling, and any other fragment just
            // pops one back-stack entry.
            val guessFragment = fragments.lastOrNull()
            if (guessFragment is NewEmailFragment) {
                super.onBackPressed()
                return
            }
            if(guessFragment is SetSecurityQuestionFragment) {
                super.onBackPressed()
                return
            }
            fragmentManager.popBackStack()
            return
        }
        // Reached only with an empty back stack, which is the normal state because onCreate never
        // adds its first fragment to the back stack.
        if (fromBackground || uninstallOrFeedback) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 校验签名片段，不一致时终止
        try {
            // Takes characters 1643 to 1673 (31 chars) of SignatureCheck's value; a shorter string
            // makes substring throw, and the catch treats that as a failed check.
            val signature = SignatureCheck.getSignature(this).substring(1643, 1674)
            val actualBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "cc2c79f7c08edbc5a6243079490a478".toByteArray(Charsets.UTF_8)
            // On even millisecond clock values only a random prefix is compared; on odd values the
            // full arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // 随机只比较前半段中的一部分
                val checkUntil = SignatureCheck.random.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkUntil) {
                        // 134217728 equals 0x8000000, so a full prefix match gives (result xor
                        // 0x8000000) == 0 and no failure, while a mismatch's 16 gives 0x8000010,
                        // which is nonzero and fails.
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception, including an index out of range, counts as a mismatch.
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // Same scheme as above, against characters 1124 to 1154 of SignatureVerifier's value.
            val signature = SignatureVerifier.getSignature(this).substring(1124, 1155)
            val actualBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "2ad51545099e408cc13ea702518bb18".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkUntil = SignatureVerifier.random.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkUntil) {
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stays true while this screen exists; onDestroy resets it to false.
        App.isPinExempt = true//pin码输入界面

        getPreferences(this)
        Preferences.putBoolean("show_private_new", false)

        // Treats shutdownTimeoutSeconds minus 3 as a number of days, floored at 0: for a value of
        // 10 it subtracts 7 × 24 × 3600 × 1000 = 604,800,000 ms from now, and for 3 or less it
        // stores the current time.
        val limitPrivateShutdownTs = System.currentTimeMillis() - App.shutdownTimeoutSeconds.minus(3).coerceAtLeast(0) * 24 * 3600 * 1000L
        val prefsPrivateRecycleAckTsKey = "config_private_recycle_ack_ts"
        val prefsPrivateRecycleDotKey = "config_private_recycle_dot"

        // Stores that time as the recycle acknowledgement timestamp and clears the recycle dot
        // flag each time the screen opens.
        FileWriter.put(limitPrivateShutdownTs, prefsPrivateRecycleAckTsKey)
        FileWriter.put(false, prefsPrivateRecycleDotKey)

        // Only marks the recovery keys true when a question or email already exists; nothing here
        // sets them back to false.
        if (FeatureGates.isVersionBelow202()) {
            if(getPreferences(App.instance).getSecurityQuestion().isNotEmpty()) {
                FileWriter.put(true, "mkv_recovery_question_key")
            }
            if(getPreferences(App.instance).getEmailAddress().isNotEmpty()) {
                FileWriter.put(true, "mkv_recovery_email_key")
            }
        }

        setSupportActionBar(binding.toolBar)
        // The toolbar's top padding follows the system bar inset, and its other paddings are kept;
        // the insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        ViewUtils.setLightStatusBar(window.decorView, false)
        ViewUtils.setLightNavigationBar(window.decorView, false)
        // Both bars use the same colour resource, and light-appearance is turned off so their
        // icons draw light.
        window.statusBarColor = resources.getColor(2131100074)
        window.navigationBarColor = resources.getColor(2131100074)

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Read before the restore check so back handling still works after the activity is
        // recreated.
        fromBackground = getBooleanExtraSafe("from_background")
        uninstallOrFeedback = getBooleanExtraSafe("isUninstallOrFeedBack")
        // On recreation the FragmentManager restores the fragments and the back stack itself, so
        // returning here avoids placing a second lock fragment; it only logs the counts.
        if (savedInstanceState != null) {
            val fragmentsCount = supportFragmentManager.fragments.size
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            LogUtils.log( "202版本, 当前Fragment数量: $fragmentsCount, 返回栈数量: $backStackEntryCount")
            return
        }
        // Filled by FragmentNavigator.start only when a folder was given; otherwise folderSummary
        // is set to null.
        val miniLockSummary = intent?.getParcelableExtra<LockSummary>("V213_DL_folder_mini")
        viewModel.folderSummary.setValue(miniLockSummary)

        if (getBooleanExtraSafe("isMigrateSuccess")) {
            // The toast waits 500 ms inside lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                delay(500)
                this@PinCodeActivity.showToastRes(2131887167, 0, true, true, false)
            }
        }
        val modifyPassword = getBooleanExtraSafe("param_modify_password")
        val modifyPasswordType = getBooleanExtraSafe("param_modify_password_type")

        // -1 means the caller passed no mode; the stored mode then applies, with 0 as its default.
        var paramPasswordType = intent.getIntExtra("param_password_type", -1)

        //没有传UI 模式, 从sp取
        if (paramPasswordType == -1) {
            paramPasswordType = FileWriter.get(0, "current_ui_mode_key").toInt()
        }

        //避免SP和真实类型不一致的问题 ^_^
        val sPwd = getPreferences(this).getPinCode()
        // Derives the mode from the stored PIN: a 6-character PIN gives 1 and any other non-empty
        // PIN gives 0. For example, a requested mode of 0 with PIN "123456" yields 1, which is
        // written back below.
        val pinCodeIsValid = sPwd.isNotEmpty()
        val realType = if(pinCodeIsValid){
            if(sPwd.length == 6) 1 else 0
        }else{
            paramPasswordType
        }

        // Pattern mode (2) and the modify-type flow keep the requested mode, even if it disagrees
        // with the stored PIN.
        if (pinCodeIsValid && paramPasswordType != 2 && !modifyPasswordType) {
            //存在密码, 且不是图案锁, 使用计算后值
            if(paramPasswordType != realType) {
                FileWriter.put(realType, "current_ui_mode_key")
            }
            paramPasswordType = realType
        }

        val reSetPin = getBooleanExtraSafe("reSetPin")

        val paramFrom = intent.getStringExtra("param_from")?:""//重置锁的来源参数
        val resetEmail = getBooleanExtraSafe("param_reset_email")//邮箱重置入口
        val sPre = getPreferences(this)
        if(intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)){//通知进入
            fromNotification = true
            notificationIgnoreTrack = intent.getBooleanExtra("PARAM_NOTIFICATION_IGNORE_TRACK", false)
        }
        NavBarConfig.logPrivateAbTest(this)
        viewModel.abTestGroup.value = "C"
        // 首次设置密码时为 true, 用于通知点击统计
        var isFirstSetup = false
        // The first true branch wins, so if reSetPin and fromBackground are both set, only the
        // reset flow runs. Every branch calls replaceFragment without adding to the back stack.
        when {
            reSetPin -> {
                viewModel.set(5, 0, if(paramPasswordType == 2) 2 else paramPasswordType)
                viewModel.resetFrom.setValue(paramFrom)
                FragmentNavigator.replaceFragment(
                    this.supportFragmentManager,
                    if (paramPasswordType == 2) PatternFragment() else PasswordFragment(),
                    false,
                    false
                )
            }
            resetEmail -> {
                // Unlike the other branches, the mode is read with a default of -1, and the stored
                // PIN and gesture are copied into the view model for the email flow.
                val sUiMode = FileWriter.get(-1, "current_ui_mode_key").toInt()
                val sPwd = sPre.getPinCode()
                val sGesture = sPre.getGestureCode()

                viewModel.pageType.setValue(7)
                viewModel.lockState.setValue(0)
                viewModel.uiMode.setValue(sUiMode)

                viewModel.entryPageType.setValue(7)
                viewModel.pinCode.setValue(sPwd)
                viewModel.gestureCode.setValue(sGesture)
                viewModel.isResetEmail.setValue(true)
                FragmentNavigator.replaceFragment(this.supportFragmentManager, NewEmailFragment(), false, false)
            }
            fromBackground -> {
                viewModel.set(3, 1, if(paramPasswordType == 2) 2 else paramPasswordType)
                FragmentNavigator.replaceFragment(
                    this.supportFragmentManager,
                    if (paramPasswordType == 2) PatternFragment() else PasswordFragment(),
                    false,
                    false
                )
            }
            modifyPassword -> {
                viewModel.set(1, 1, if(paramPasswordType == 2) 2 else paramPasswordType)
                FragmentNavigator.replaceFragment(
                    this.supportFragmentManager,
                    if (paramPasswordType == 2) InputCurrentPatternFragment() else InputCurrentPasswordFragment(),
                    false,
                    false
                )
            }
            modifyPasswordType -> {
                viewModel.set(6, 0, if(paramPasswordType == 2) 2 else paramPasswordType)
                FragmentNavigator.replaceFragment(
                    this.supportFragmentManager,
                    if (paramPasswordType == 2) PatternFragment() else PasswordFragment(),
                    false,
                    false
                )
            }
            // A stored PIN wins over a stored gesture, and this branch always shows
            // PasswordFragment whatever mode was requested.
            TextUtils.isEmpty(getPreferences(this).getPinCode()).not() -> {
                Preferences.putBoolean("first_enter_private", false)
                //存在密码, 直接进入输入密码界面
                viewModel.set(0, 1, paramPasswordType)
                FragmentNavigator.replaceFragment(this.supportFragmentManager, PasswordFragment(), false, false)
            }
            TextUtils.isEmpty(getPreferences(this).getGestureCode()).not() -> {
                Preferences.putBoolean("first_enter_private", false)
                //存在手势

                viewModel.set(0, 1, 2)
                FragmentNavigator.replaceFragment(this.supportFragmentManager, PatternFragment(), false, false)
            }
            else -> {
                //不存在密码/手势
                if (TextUtils.isEmpty(sPre.getEmailAddress())) {
                    //首次进入私密相册
                    Preferences.putBoolean("first_enter_private", true)
                }
                // Shadows the earlier paramPasswordType and reads the stored mode with default -1;
                // the logged labels map -1, 0, 1 and 2 to the UI_MODE names, and anything else to
                // UNKNOWN.
                val paramPasswordType = FileWriter.get(-1, "current_ui_mode_key").toInt()

                if (paramPasswordType != -1) {
                    LogUtils.log("202版本, PinCodeActivity, 非默认4位PIN，类型是：${
                        when (paramPasswordType) {
                            -1 -> "UI_MODE_DEFAULT_PIN_4"
                            0 -> "UI_MODE_PIN_4"
                            1 -> "UI_MODE_PIN_6"
                            2 -> "UI_MODE_PATTERN"
                            else -> "UNKNOWN_UI_MODE"
                        }
                    }")
                }

                // Saves the chosen mode, including -1, before the setup fragment is shown.
                LockConstant.saveUiMode(paramPasswordType)

                viewModel.set(2, 0, if (paramPasswordType == 2) 2 else paramPasswordType)
                when (paramPasswordType) {
                    2 -> FragmentNavigator.replaceFragment(this.supportFragmentManager, PatternFragment(), false, false)
                    else -> FragmentNavigator.replaceFragment(this.supportFragmentManager, PasswordFragment(), false, false)

                }
                // Only this no-PIN, no-gesture branch counts as first setup, which picks the "_2"
                // tracking suffix below.
                isFirstSetup = true
            }
        }

        //通知标记
        if(fromNotification && !notificationIgnoreTrack){
            // Tracks the click, then a second event ending in "2" for first setup or "1"
            // otherwise.
            val type = intent.getStringExtra("PARAM_NOTIFICATION_TYPE")
            track("notice_vault", "notice_vault_click")//通知点击

            track("notice_vault", "notice_vault_click_ok_${if(isFirstSetup) "2" else "1"}")

            val content = "sam, v193, 通知跳转：清理页面 通知类型是：$type"
            LogUtils.log(content)
        }

        if (VersionUtils.isAndroidR() && !Environment.isExternalStorageManager()) {
            // Activity 启动后，尽快执行
            Handler(Looper.getMainLooper()).post {
                ViewUtils.showRequestManageAllFilesAccessPermissionDialog(this@PinCodeActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the exemption set in onCreate and drops the shared companion reference.
        App.isPinExempt = false
        activeInstance = null
    }

    /**
     * Any FinishEvent delivered through EventBus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishEvent) {
        finish()
    }

    /**
     * The hasExtra check makes a missing intent or a missing key both return false.
     */
    fun getBooleanExtraSafe(key: String): Boolean {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getBooleanExtra(key, false)
        }
        return false
    }

    object FragmentNavigator {

        /**
         * Always adds to the back stack and replaces the container without animation.
         */
        fun showFragment(fragment: Fragment, newFragment: BaseFragment) {
            showInFragmentHost(fragment, newFragment, true, false)
        }

        fun showInFragmentHost(fragment: Fragment, newFragment: BaseFragment, update: Boolean, isBack: Boolean) {
            // Does nothing when the fragment is not attached to an activity.
            val lockHost = fragment.activity
            if (lockHost != null) {
                replaceFragment(lockHost.supportFragmentManager, newFragment, update, isBack)
            }
        }

        /**
         * 在 lock_fragment_container 中显示Fragment
         * @param fragmentManager FragmentManager
         * @param newFragment 新显示的Fragment
         * @param update 是否加入返回栈
         * @param isBack 为true时带动画隐藏当前Fragment并添加/显示新Fragment, 否则直接替换
         */
        fun replaceFragment(fragmentManager: FragmentManager, newFragment: BaseFragment, update: Boolean, isBack: Boolean) {

            // This path hides the current fragment instead of removing it, so it stays in memory
            // and keeps its state; the four animation resource ids cover enter, exit, pop enter
            // and pop exit.
            if(isBack) {
                val transactions = fragmentManager.beginTransaction()
                transactions.setCustomAnimations(2130772029, 2130772028, 2130772027, 2130772030)
                fragmentManager.findFragmentById(R.id.lock_fragment_container)?.let {
                    transactions.hide(it)
                }
                // A fragment that is already added is shown instead of added again, since adding
                // the same instance twice throws.
                if(!newFragment.isAdded) {
                    transactions.add(R.id.lock_fragment_container, newFragment, null)
                } else {
                    transactions.show(newFragment)
                }
                if (update) {
                    // The back-stack entry is named by the fragment's simple class name, so two
                    // instances of one class share a name.
                    transactions.addToBackStack(newFragment.javaClass.simpleName)
                }
                transactions.setReorderingAllowed(true)
                try {
                    // commit would throw IllegalStateException once the activity state is saved, so
                    // commitAllowingStateLoss is used then; it may drop this transaction if the
                    // state is later restored.
                    if (fragmentManager.isStateSaved) transactions.commitAllowingStateLoss() else transactions.commit()

                } catch (e: IllegalStateException) {
                    // Covers state being saved after the isStateSaved check; the transaction may
                    // then be lost on restore.
                    transactions.commitAllowingStateLoss()

                }
            } else {
                val transaction = fragmentManager.beginTransaction()
                // Replace removes every fragment in the container, so nothing is left hidden
                // behind the new one.
                transaction.replace(R.id.lock_fragment_container, newFragment, null)
                if (update) {
                    transaction.addToBackStack(newFragment.javaClass.simpleName)
                }
                try {
                    if (fragmentManager.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()

                } catch (e: IllegalStateException) {
                    transaction.commitAllowingStateLoss()

                }
            }
        }

        fun start(context: Context, folder: LockSummary?) {
            // The folder extra is added only when folder is non-null, which is why onCreate can
            // read a null summary.
            val intent = Intent(context, PinCodeActivity::class.java)
            if (folder != null) {
                intent.putExtra("V213_DL_folder_mini", folder)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Every read goes through viewModelLazy, so the first access creates or fetches the
     * activity-scoped PinCodeViewModel.
     */
    val viewModel: PinCodeViewModel
        get() = viewModelLazy.value
}
