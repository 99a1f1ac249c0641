/*
 * Abstract base for the PIN and pattern lock fragments that keeps the shared lock state, drives
 * the action bar, fingerprint icon and fingerprint authentication, and sends the user to password
 * recovery or into the private folder after unlocking. The final onCreate fills modeStatus,
 * currentMode, currentUiMode, errorCount, abConfig and resetPwdFrom, from the saved Bundle if
 * there is one, otherwise from the activity-scoped PinCodeViewModel. onCreateView then reads those
 * values to decide which show events to report. onSaveInstanceState writes the same keys that
 * onCreate reads, and sets stateSaved, which blocks the home button until the next onResume.
 * onUnlockResult reports analytics events, then decides from the host PinCodeActivity's flags
 * which screen to open and which activities to finish.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.helpers.ActivityStack
import app.callbacks.TaggedDispatcher
import app.callbacks.TextFormatter
import app.holder.AppHolder
import base.BaseFragment
import app.admin.PasswordTypeDialog
import app.dialogs.VerificationMethodDialog
import fingerprint.FingerprintHelper
import app.util3.AppHelpers
import storage.FileWriter
import observer.ModeChangeObserver
import app.ui3.SendCodeView
import app.settings.FeatureGates
import app.settings.PinnedFolders
import cancel.Disposable as CancelSignal
import app.dispatch7.AppDatabases
import app.deferred.MediaDatabase
import toast.showToastFull
import app.util4.EventTracker
import com.camerasideas.baseutils.utils.NetworkUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.biz.helper.recordTriggerCount
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.SendLockMailTask
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel

@SuppressLint("RestrictedApi")
abstract class BaseLockFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Set by createBinding in onCreateView and cleared in onDestroyView, so it is only non-null
     * while the view exists.
     */
    var binding: VB? = null
    
    // 模式状态
    var modeStatus = 0 // 0=VERIFY, 1=CHANGE_PWD, 2=NEW_SET, 3=VERIFY_BACKGROUND_TO_FRONT, 4=NEW_SET_CONFIRM,
                       // 5=RESET, 6=CHANGE_PWD_TYPE, 7=EMAIL_MODIFY, 8=EMAIL_NEW_SET
    
    // 当前锁屏方式：0=默认, 1=二级
    var currentMode = 0

    // 当前UI模式
    var currentUiMode = 0

    // 错误次数统计
    var errorCount = 0
    
    // 生命周期观察器
    var lifecycleObserver: ModeChangeObserver? = null
    
    // 是否是子页面（用于返回键处理，默认false）
    var isSubPage = false
    
    // 用于防止 trackUnlockShow 重复计数的标志
    var unlockShowTracked = false

    // onSaveInstanceState 之后为 true，此时不再处理返回键
    var stateSaved = false
    
    // 指纹相关变量
    var fingerprintEnabled = false
    /**
     * Created only in updateFingerprintVisibility, and only when the fingerprint preference is on,
     * so it stays null otherwise; trackUnlockShow then skips authentication and picks its event
     * from null comparisons.
     */
    var fingerprintManager: FingerprintHelper? = null
    /**
     * trackUnlockShow replaces this with a new signal each time it starts authentication, and
     * passes it to authenticate.
     */
    var cancellationSignal: CancelSignal? = null
    /**
     * Created on first use in trackUnlockShow and reused by every later authenticate call.
     */
    var authCallback: FragmentHolder? = null
    
    // 指纹失败计数（用于统计）
    var fingerCount = 0
    
    // 通过ViewModel传递的参数（用于Fragment重建时恢复）
    var resetPwdFrom: String = ""

    /**
     * Lazy, so it is built on first show in sendRecoveryEmail; requireContext means the fragment
     * must be attached at that moment.
     */
    val dialogSendCode: SendCodeView by lazy {
        SendCodeView(requireContext())
    }
    
    // 当前使用的AB测试配置
    var abConfig: String = "C"

    /**
     * May return null; every visibility change below uses a safe call, so a null icon is simply
     * not updated.
     */
    abstract fun getFingerprintIcon(): AppCompatImageView?

    open fun getDefaultMode(): Int {
        // Fallback for currentMode when the Bundle lacks "current_mode" or the ViewModel's
        // currentMode is null; 0 counts as the default mode in isDefaultMode.
        return 0
    }

    /**
     * Fallback for currentUiMode in the same two restore paths as getDefaultMode.
     */
    abstract fun getDefaultUiMode(): Int
    
    /**
     * 判断是否启用指纹解锁
     * 只有在二级模式（SECONDARY）进入的密码页或图案页才启用指纹
     */
    fun isFingerprintAllowed(): Boolean {
        // 只在密码页或图案页启用指纹
        if (this !is PasswordFragment && this !is PatternFragment) {
            // Every other subclass, such as the reset-password entry fragments, never gets
            // fingerprint unlock or the fingerprint show events.
            return false
        }
        
        // 在锁屏显示或输入验证页面时，可以使用指纹解锁
        val isInVerifyMode = modeStatus == 0 || 
                            modeStatus == 3
        
        // 只在二级模式中启用指纹解锁
        val isSecondaryModeActive = isSecondaryMode()
        
        // Both conditions must hold: for example, modeStatus 3 with currentMode 0 gives false,
        // while modeStatus 0 with currentMode 1 gives true.
        return isInVerifyMode && isSecondaryModeActive
    }
    
    /**
     * 获取当前UI模式名称（用于日志）
     */
    fun getUiModeName(): String {
        // Values -1 and 0 share the 4-digit label; 2, and any other unknown value, fall through to
        // the pattern label.
        return when (currentUiMode) {
            -1, 0 -> "4位PIN码"
            1 -> "6位PIN码"
            else -> "图案密码"
        }
    }
    
    /**
     * 更新指纹图标的可见性
     * 修改密码、新设置密码、修改密码方式时隐藏指纹图标，
     * 其余情况在指纹开关打开且设备可用时展示指纹图标
     */
    fun updateFingerprintVisibility() {
        // Modes 1, 2 and 6 always hide the icon; every other mode, including 4, 5, 7 and 8, checks
        // the stored preference and the device.
        if (modeStatus != 2 && modeStatus != 6 && modeStatus != 1) {
            // fingerEnable: 指纹开关（fingerprint_enabled）
            val rawFingerprintEnabled = AppDatabases.getPreferences(requireContext()).isFingerprintEnabled()
            
            // fingerAuthEnable: 设备是否支持指纹
            var fingerAuthEnable = false
            if (rawFingerprintEnabled) {
                // A new helper is built on each call, replacing the previous one that
                // trackUnlockShow would use.
                fingerprintManager = FingerprintHelper(requireContext())
                val hasSupport = fingerprintManager?.isHardwareDetected() == true
                fingerAuthEnable = hasSupport && fingerprintManager?.hasEnrolledFingerprints() == true
                
                // fingerprintEnabled changes only in this branch; when the preference is off or
                // the mode hides the icon, it keeps its earlier value, and that earlier value is
                // what the log line below prints.
                fingerprintEnabled = fingerAuthEnable
                
                if (fingerprintEnabled) {
                    getFingerprintIcon()?.setVisibility(View.VISIBLE)
                } else {
                    // The preference is on but the hardware is missing or no fingerprint is
                    // enrolled, so the stored switch is cleared through PinnedFolders before the
                    // icon is hidden.
                    PinnedFolders.setFingerprintEnabled(false)
                    getFingerprintIcon()?.setVisibility(View.GONE)
                }
            } else {
                getFingerprintIcon()?.setVisibility(View.GONE)
            }
        } else {
            getFingerprintIcon()?.setVisibility(View.GONE)
        }
        
        LogUtils.log("202版本, ${getUiModeName()}， fingerEnable=${fingerprintEnabled}")
    }
    
    /**
     * 重置整个页面状态
     */
    open fun resetState() {
        // Cleared first so that updateActionBar sees a top-level page; in mode 2 it then shows the
        // title instead of an empty one.
        isSubPage = false
        // Hook order is fixed: onBeforeRefresh, then updateActionBar, then onAfterRefresh.
        onBeforeRefresh()
        // 重新初始化界面
        updateActionBar()
        onAfterRefresh()
    }

    // 子类准备刷新界面，在resetState中执行于updateActionBar之前
    open fun onBeforeRefresh(){}
    /**
     * The base version only reports events; the second key carries the current error count, for
     * example errorCount 2 gives "forget_password_show_detail_2".
     */
    open fun onForgetPasswordClicked() {
        // 埋点：记录忘记密码按钮点击次数
        TaggedDispatcher.report("reco_pin", "action", "forget_password_show")
        
        // 埋点事件名为 forget_password_show_detail_$错误次数
        val errorCountKey = "forget_password_show_detail_$errorCount"
        TextFormatter.logAndReport("reco_pin", "action", errorCountKey, "SendGA: reco_pin -> ", errorCountKey)
    }

    // 子类刷新界面，在resetState中执行于updateActionBar之后
    open fun onAfterRefresh(){}
    
    /**
     * 检查是否为默认密码方式
     */
    fun isDefaultMode(): Boolean {
        // Only 0 counts as default; any value other than 0 or 1 makes both isDefaultMode and
        // isSecondaryMode false.
        return currentMode == 0
    }
    
    /**
     * 检查是否为二级密码方式
     */
    fun isSecondaryMode(): Boolean {
        return currentMode == 1
    }

    var dialogHelper: PasswordTypeDialog? = null

    /**
     * Pattern mode (2) stores the value as the gesture code and blanks the PIN; every other UI
     * mode stores it as the PIN and blanks the gesture, so only one kind stays set in both
     * PinnedFolders and FileWriter.
     */
    fun savePassword(password: String) {
        // When the fragment is detached the method returns before writing anything.
        val context = context ?: return
        val prefs = AppDatabases.getPreferences(context)
        if (currentUiMode == 2) {
            PinnedFolders.setPinCode("")
            PinnedFolders.setGestureCode(password)

            FileWriter.put("", "pin_pass_word")
            FileWriter.put(password, "gesture_passwpord")
        } else {
            PinnedFolders.setPinCode(password)
            PinnedFolders.setGestureCode("")
            FileWriter.put(password, "pin_pass_word")
            FileWriter.put("", "gesture_passwpord")
        }
        // -1 is persisted as 0, so the default 4-digit PIN and an explicit 4-digit PIN are stored
        // the same way; sendRecoveryEmail later compares this stored key against 2.
        FileWriter.put(if(currentUiMode == -1)0 else currentUiMode, "current_ui_mode_key")
    }

    /**
     * 新设置密码时记录当前UI模式
     */
    fun markModeRecorded() {
        // Only new-password setup (mode 2) records the UI mode through LockConstant.
        if (modeStatus == 2) {
            LockConstant.saveUiMode(currentUiMode)
        }
    }

    /**
     * 统计设置密码页展示次数：set_password_show
     */
    fun trackSetPasswordShow() {
        // Reported only in mode 2; the back and home handlers call this again after each
        // resetState.
        if (modeStatus == 2) {
            TaggedDispatcher.report("setpassword_new", "action", "set_password_show")
        }
    }

    /**
     * 根据模式状态更新ActionBar标题
     */
    fun updateActionBar() {
        // Does nothing when the host is not an AppCompatActivity or has no support action bar.
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return

        // 每次更新前恢复默认展示与默认标题
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true) // 恢复向上图标
        actionBar.setDisplayShowTitleEnabled(true)
        // Passing null restores the theme's default up indicator, undoing any custom icon set
        // earlier.
        actionBar.setHomeAsUpIndicator(null)

        // Modes 4, 7, 8 and unknown values match no branch, so they keep whatever title was shown
        // before; only the display flags above are reset.
        when (modeStatus) {
            0 -> {
                actionBar.setTitle(2131887248)
            }
            1 -> {
                actionBar.setTitle(2131887006)
            }
            2 -> {
                // In mode 2 a sub page shows an empty title, and the top-level page shows the same
                // resource as modes 0, 3 and 6.
                if(isSubPage){
                    // 设置页但不是首次进入时，隐藏标题
                    actionBar.setTitle("")
                } else {
                    // 首次进入设置页，直接设置标题
                    actionBar.setTitle(2131887248)
                }
            }
            3 -> {
                actionBar.setTitle(2131887248)
            }
            5 -> {
                actionBar.setTitle(2131886733)
            }
            6 -> {
                actionBar.setTitle(2131887248)
            }
        }
    }
    
    /**
     * Final, so every subclass gets the same restore order: Bundle values win, and the ViewModel
     * is used only when there is no saved state.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 日志：记录当前是哪个Fragment
        val fragmentType = when {
            this is PasswordFragment -> "密码页面"
            this is PatternFragment -> "图案页面"
            this is InputCurrentPasswordFragment -> "重置密码页面"
            this is InputCurrentPatternFragment -> "重置图案页面"
            else -> "未知页面"
        }
        
        // Each missing key falls back: 0 for mode and error count, the subclass defaults for the
        // two modes, "C" and "" for the strings.
        if(savedInstanceState != null){
            // 恢复数据
            modeStatus = savedInstanceState.getInt(
                "mode_status",
                0
            )
            currentMode = savedInstanceState.getInt(
                "current_mode",
                getDefaultMode()
            )
            currentUiMode = savedInstanceState.getInt(
                "current_ui_mode",
                getDefaultUiMode()
            )
            errorCount = savedInstanceState.getInt(
                "error_count",
                0
            )
            
            abConfig = savedInstanceState.getString("ab_config", "C")
            resetPwdFrom = savedInstanceState.getString("reset_pwd_from", "")
            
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
            val uiModeName = when (currentUiMode) {
                -1 -> "UI_MODE_DEFAULT_PIN_4"
                0 -> "UI_MODE_PIN_4"
                1 -> "UI_MODE_PIN_6"
                2 -> "UI_MODE_PATTERN"
                else -> "UNKNOWN_UI_MODE"
            }
            LogUtils.log("202版本, $fragmentType, 从 savedInstanceState 恢复状态, modeStatus=$modeStatusName, uiMode=$uiModeName, errorCount=$errorCount")
        }else{
            // 从ViewModel读取参数（用于Fragment重建时恢复）
            var viewModel: PinCodeViewModel? = null
            // The ViewModel is scoped to the host activity, so all lock fragments in it share the
            // same values; any exception is swallowed and the field initializers stay in place.
            try {
                val activity = activity
                if (activity != null) {
                    viewModel = ViewModelProvider(activity).get(PinCodeViewModel::class.java)
                }
            } catch (e: Exception) {
                // 如果无法从ViewModel读取，使用默认值
            }
            // Nothing is copied unless modeStatus has a value; in that case currentUiMode keeps
            // its initializer 0 rather than getDefaultUiMode().
            viewModel?.modeStatus?.value?.let { status ->
                modeStatus = status
                viewModel.currentMode.value?.let { mode -> currentMode = mode }
                    ?: run { currentMode = getDefaultMode() }
                viewModel.currentUiMode.value?.let { uiMode -> currentUiMode = uiMode }
                    ?: run { currentUiMode = getDefaultUiMode() }
                // A null AB type falls back to the C constant from LockConstant, while
                // resetPwdFrom below simply stays "" when null.
                viewModel.privateAbType.value?.let { config -> abConfig = config }
                    ?: run { abConfig = LockConstant.PrivateAbType.C.value }
                viewModel.resetPwdFrom.value?.let { from -> resetPwdFrom = from }
                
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
                val uiModeName = when (currentUiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }
                LogUtils.log("202版本, $fragmentType, 从ViewModel读取参数, modeStatus=$modeStatusName, uiMode=$uiModeName")
            }
        }
        
    }
    
        
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built first, because the returned root below dereferences binding with !!.
        binding = createBinding(inflater, container)
        
        // 埋点：记录解锁界面展示次数（在输入验证模式且启用指纹解锁时记录）
        if (isFingerprintAllowed()) {
            // Depends on the modeStatus and currentMode values restored in onCreate, which runs
            // before this.
            TaggedDispatcher.report("unlock", "action", "unlock_show_total")
        }
        
        // 埋点：记录重置密码页面展示次数
        if (modeStatus == 5 && resetPwdFrom.length > 0) {
            // Only in reset mode with a non-empty source; for example, resetPwdFrom "_home" gives
            // the key "reset_password_show_home".
            val key = "reset_password_show$resetPwdFrom"
            TextFormatter.logAndReport("reco_pin", "action", key, "SendGA: reco_pin -> ", key)
        }
        
        return binding!!.root
    }
    
    
    /**
     * 发送重置密码邮件验证码
     */
    fun sendRecoveryEmail(reason: String) {
        // The direct mail path needs three things: the gate returns true, a stored PIN is
        // non-empty, and the persisted UI mode is not 2 (a missing key reads as -1, which passes).
        // Any other case starts EmailVerifyActivity instead.
        val isVersion202 = FeatureGates.GateChecks.isVersionBelow202()
        
        if (isVersion202 && AppDatabases.getPreferences(requireContext()).getPinCode().isNotEmpty() &&
            FileWriter.getInt(-1, "current_ui_mode_key").toInt() != 2) {
            // 202版本 && 升级用户 && PIN码模式，直接发密码
            LogUtils.log("202版本, ${getUiModeName()}， $reason，升级用户并且是PIN码模式，直接发密码到邮箱")
            
            // Checked after logging; the requireContext calls below would throw if the fragment
            // were detached.
            if (!isAdded) return
            
            // 1. 网络检查
            if (!NetworkUtils.d(requireContext())) {
                // With no network, the method shows a toast and returns before the sending dialog
                // appears.
                showToastFull(requireContext(), getString(2131886314))
                return
            }
            
            // 2. 显示发送中状态
            dialogSendCode.show(requireActivity())
            
            // 3. 读取邮箱和PIN码
            val context = requireContext()
            val toEmail = AppDatabases.getPreferences(context).getEmailAddress()
            val password = AppDatabases.getPreferences(requireContext()).getPinCode()  // 获取PIN码
            val locale = resources.configuration.locale
            // The mail task reports back through this ActivityUiPoster wrapping this fragment.
            val callback = ActivityUiPoster(this as BaseLockFragment<ViewBinding>)
            // Keeps the low 24 bits of the millisecond clock, after truncating it to Int, as hex:
            // for example, 0x12ABCDEF becomes "abcdef". It is used only as a log tag.
            val processId = Integer.toHexString(System.currentTimeMillis().toInt() and 0xFFFFFF)
            
            // 4. 创建发送密码任务
            val sendTask = SendLockMailTask(
                email = toEmail,
                password = password,
                logTag = processId,
                locale = locale,
                callback = callback
            )
            
            // 5. 提交到线程池执行
            ThreadUtils.execute(sendTask)
            
        } else {
            // 其他情况：跳转到邮箱验证流程
            LogUtils.log("202版本, ${getUiModeName()}， $reason，非升级用户或者升级用户使用Pattern模式，需要发送邮箱验证码")
            // 保存回调，以便 EmailVerifyActivity 返回时回调到当前 Fragment
            EmailVerifyActivity.sharedTemp = PinCodeActivity.pinCodeListener?.copy()
            // The PinCodeActivity listener is copied into sharedTemp before launching, so the
            // email screen can return its result to this flow.
            EmailVerifyActivity.EmailVerifyLauncher.launch(requireContext())
        }
    }
    /**
     * 点击“忘记密码”时，根据是否设置了密保问题和邮箱决定处理流程：
     * 都未设置直接返回；只设置了密保问题跳转密保验证；只设置了邮箱走邮箱验证；
     * 都设置了且错误次数达到上限时弹出验证方式选择对话框。
     */
    fun routeRecovery() {
        // When the fragment is detached, prefs and the question are null; null is treated the same
        // as empty by the checks below.
        val prefs = context?.let { AppDatabases.getPreferences(it) }
        
        // 无密保问题 -> 检查邮箱
        val question = context?.let { MediaDatabase.getAppPreferences(it).getRecoveryQuestion() }
        // First case: no security question, so recovery depends only on the email address.
        if (question.isNullOrEmpty()) {
            // 无密保, 无邮箱 -> 直接返回
            val email = prefs?.getEmailAddress()
            if (email.isNullOrEmpty()) {
                // The question is read again here; it was just found empty, so the first label is
                // chosen unless the stored value changed between the two reads.
                val reason = if (context?.let { MediaDatabase.getAppPreferences(it).getRecoveryQuestion() }.isNullOrEmpty()) "密保问题未设置" else "邮箱未设置"
                LogUtils.log("207版本,  ${getUiModeName()}， ${reason}， 直接返回")
                return
            }
            LogUtils.log("202版本, ${getUiModeName()}， 只设置了邮箱， 直接跳转邮箱验证")
            sendRecoveryEmail("只设置了邮箱")
            // After starting the email flow, the lock state is stored as not-dialog, and the
            // observer gets 1 for pattern mode or 2 for PIN mode; the question-only branch below
            // does the same.
            LockConstant.setLockState(errorCount, false)
            
            // 更新加锁界面状态
            if (currentUiMode == 2) {
                // 图案密码
                lifecycleObserver?.onModeChanged(1)
            } else {
                // PIN码
                lifecycleObserver?.onModeChanged(2)
            }
            
            return
        }
        
        // 检查是否有邮箱
        val email = prefs?.getEmailAddress()
        // Second case: a question is set but no email address, so the method goes straight to
        // security-question verification.
        if (email.isNullOrEmpty()) {
            LogUtils.log("202版本, ${getUiModeName()}， 只设置了密保问题， 直接跳转密保问题验证")
            
            // 保存回调，以便 SecurityQuestionActivity 返回时使用
            SecurityQuestionActivity.emailVerifyConfig = PinCodeActivity.pinCodeListener?.copy()

            // The listener copy is stored on SecurityQuestionActivity before it starts, the same
            // hand-off as in the email path.
            val intent = Intent(requireContext(), SecurityQuestionActivity::class.java)
            requireContext().startActivity(intent)

            LockConstant.setLockState(errorCount, false)
            
            // 更新加锁界面状态
            if (currentUiMode == 2) {
                // 图案密码
                lifecycleObserver?.onModeChanged(1)
            } else {
                // PIN码
                lifecycleObserver?.onModeChanged(2)
            }
            
            return
        }

        // 密保问题和邮箱都已设置 -> 弹窗
        if (errorCount >= FileWriter.getInt(
                3,
                "config_limit_unlock_count"
            ).toInt() && isAdded) {
            // Third case: both are set. The chooser appears only once errorCount reaches the
            // configured limit (default 3 when the key is absent) and the fragment is added; for
            // example, limit 3 with errorCount 2 does nothing.
            LogUtils.log("202版本, 错误次数大于等于3次， ${getUiModeName()}， 弹出验证方式选择对话框")
            // The first two callbacks are no-ops; the third receives the chosen VerifyType, and
            // any type other than Question or Email is ignored.
            val dlg = VerificationMethodDialog(requireContext(),
                {},
                {},
                { type: VerifyType ->
                    when (type) {
                        VerifyType.Question -> {
                            SecurityQuestionActivity.emailVerifyConfig = PinCodeActivity.pinCodeListener?.copy()
                            val context = requireContext()
                            context.startActivity(Intent(context, SecurityQuestionActivity::class.java))
                        }
                        VerifyType.Email -> sendRecoveryEmail("选择了邮箱验证")
                        else -> {}
                    }
                }
            )
            dlg.setOnDismissListener(DialogDismissListener(this))
            dlg.show()
            // Stored as true only after the chooser dialog is shown; the two single-method
            // branches store false.
            LockConstant.setLockState(errorCount, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed together with the view and
        // re-added when a new view is created.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Top-level pages finish the activity; sub pages either pass back to the
                    // activity (mode 1) or reset to the top-level page.
                    if (isSubPage) {
                        // 已经在子页面，需要返回到上一个子页面或退出
                        if (modeStatus == 1) {
                            // 修改密码模式下交给Activity处理返回
                            isEnabled = false
                            // The callback is disabled around the call so the activity's back
                            // handling does not dispatch back into this same callback, then it is
                            // re-enabled.
                            activity?.onBackPressed()
                            isEnabled = true
                        } else {
                            // 已经在验证/设置页面，重置页面内容
                            resetState()
                            // 重置后更新标记
                            trackSetPasswordShow()
                            // Runs after resetState has cleared isSubPage and refreshed the action
                            // bar, so the events match the top-level page.
                            markModeRecorded()
                        }
                    } else {
                        // 首次进入，正常退出
                        requireActivity().finish()
                    }
                }
            })
    }

    final override fun onDestroyView() {
        super.onDestroyView()

        // Released here so that no view binding outlives the view; the binding is rebuilt in the
        // next onCreateView.
        binding = null
        
        // 移除观察器并取消其中未完成的任务
        lifecycleObserver?.let { observer ->
            lifecycle.removeObserver(observer)
            // Besides removing the observer from the lifecycle, any pending task it holds is
            // cancelled.
            observer.pendingTask?.cancel()
        }
    }
    
    /**
     * 统计解锁界面展示次数：unlock_show
     * 记录当前用户启用的 Current Lock UI Mode（4位数字、6位数字、图案密码）
     * 安卓特有：判断是否启用了指纹解锁，并进行指纹可用性检测
     * 注意：只在首次调用时记录，避免重复计数
     */
    fun trackUnlockShow() {
        // 确定当前使用的埋点参数
        val uiModeParam = when (currentUiMode) {
            -1, 0 -> "_4pin"
            1 -> "_6pin"
            2 -> "_pattern"
            else -> "_4pin"
        }
        
        // Fingerprint authentication restarts on every call, with a fresh cancellation signal,
        // even when the show event was already counted; exceptions are printed and counting
        // continues.
        try {
            if(fingerprintEnabled){
                cancellationSignal = CancelSignal()
                fingerprintManager?.let {
                    if(authCallback == null){
                        authCallback = FragmentHolder(this as BaseLockFragment<ViewBinding>)
                    }
                    it.authenticate(cancellationSignal!!, authCallback!!)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // 防止重复计数：只在首次调用时记录
        if (unlockShowTracked) {
            return
        }
        // The flag is set before reporting and never cleared in this class, so each fragment
        // instance reports the events below at most once.
        unlockShowTracked = true

        // The event name has three parts: for example, secondary mode, 6-digit PIN and the
        // preference on give "unlock_show1_6pin_y".
        if(isSecondaryMode()){
            val modeFlag = if(AppDatabases.getPreferences(requireContext()).isFingerprintEnabled()) "_y" else "_n"
            val param = "unlock_show1$uiModeParam$modeFlag"
            TextFormatter.logAndReport("unlock", "action", param, "SendGA: unlock -> ", param)
        }

        // 安卓特有：只在二级密码方式的密码页或图案页记录指纹相关数据
        if (isFingerprintAllowed()) {
            // Fingerprint events are sent only for password or pattern pages verifying in
            // secondary mode.
            val prefs = AppDatabases.getPreferences(requireContext())
            if (prefs.isFingerprintEnabled()) {
                // 已启用指纹：设备支持且已录入指纹时记录为可用
                if (fingerprintManager?.isHardwareDetected() == true &&
                    fingerprintManager?.hasEnrolledFingerprints() == true) {
                    val param = "unlock_show_1"
                    TextFormatter.logAndReport("unlock", "action", param, "SendGA: unlock -> ", param)
                    // Returns here, so the fallback below that disables fingerprint runs only when
                    // the device check fails.
                    return
                }
                // 指纹不可用，关闭指纹开关
                PinnedFolders.setFingerprintEnabled(false)
                // The preference is on but the device cannot authenticate, so the switch is
                // cleared and the not-enrolled event is sent.
                val param = "unlock_show_4"
                TextFormatter.logAndReport("unlock", "action", param, "SendGA: unlock -> ", param)
            } else {
                // 未启用指纹
                val param = when {
                    // 设备不支持指纹
                    fingerprintManager?.isHardwareDetected() == false -> "unlock_show_3"
                    // 未录入指纹
                    fingerprintManager?.hasEnrolledFingerprints() == false -> "unlock_show_4"
                    else -> "unlock_show_2"
                }
                // With the preference off, fingerprintManager is usually null, so both "== false"
                // checks fail and "unlock_show_2" is chosen; with a manager, missing hardware is
                // checked before enrollment.
                TextFormatter.logAndReport("unlock", "action", param, "SendGA: unlock -> ", param)
            }
        }
    }
    
    /**
     * 解锁成功后的处理：success为true表示指纹解锁，false表示密码解锁
     */
    fun onUnlockResult(success: Boolean) {
        // Clears the app-wide requirePinCode flag on any successful unlock, by fingerprint or by
        // password.
        if(App.requirePinCode){
            App.requirePinCode = false
        }
        if (success) {
            // 安卓特有：记录指纹解锁成功
            val fingerParam = when (fingerCount) {
                // The suffix comes from fingerCount: 0 gives "_1", 1 gives "_2", 2 gives "_3", and
                // 3 or more gives "_4".
                0 -> "_1"
                1 -> "_2"
                2 -> "_3"
                else -> "_4"
            }
            EventTracker.sendEvent("unlock", "finger_ok_total")
            EventTracker.sendEvent("unlock", "finger_ok$fingerParam")
        } else {
            // 安卓特有：记录密码解锁通过情况（按照 Current Lock UI Mode 和错误次数统计）
            if (isFingerprintAllowed()) {
                // 根据错误次数确定参数后缀
                val paramSuffix = when (errorCount) {
                    // Sent only when fingerprint unlock is allowed on this page; for example,
                    // errorCount 1 with a 6-digit PIN sends "6pin_ok_2" and then "6pin_ok_total".
                    0 -> "_1"  // 0次失败
                    1 -> "_2"  // 1次失败
                    2 -> "_3"  // 2次失败
                    else -> "_4"  // 3次及以上失败
                }
                // 根据UI模式选择埋点key
                val uiModeKey = when (currentUiMode) {
                    -1, 0 -> "4pin_ok$paramSuffix"
                    1 -> "6pin_ok$paramSuffix"
                    2 -> "pattern_ok$paramSuffix"
                    else -> "4pin_ok$paramSuffix"
                }
                EventTracker.sendEvent("unlock", uiModeKey)
                val totalKey = when (currentUiMode) {
                    -1, 0 -> "4pin_ok_total"
                    1 -> "6pin_ok_total"
                    2 -> "pattern_ok_total"
                    else -> "4pin_ok_total"
                }
                EventTracker.sendEvent("unlock", totalKey)
            }
        }
        
        // 埋点：根据解锁方式记录
        if (success) {
            // Fingerprint success and password success report different keys; unlock_ok_total
            // below is reported for both.
            TaggedDispatcher.report("unlock", "action", "unlock_ok_finger")
        } else {
            val paramSuffix = when (currentUiMode) {
                -1, 0 -> "_4pin"
                1 -> "_6pin"
                2 -> "_pattern"
                else -> "_4pin"
            }
            val key = "unlock_ok$paramSuffix"
            TextFormatter.logAndReport("unlock", "action", key, "SendGA: unlock -> ", key)
        }

        // 上报 unlock_ok_total
        AppHelpers.logAnalyticsParam(AppHolder.app, "unlock", "action", "unlock_ok_total")
        
        // 检查当前 Activity 是否是 PinCodeActivity
        val activity = getActivity() as? PinCodeActivity
        
        // Navigation depends on the host: inside PinCodeActivity its flags decide the next screen,
        // and any other host opens the private folder and finishes.
        if (activity != null) {
            // An unlock started from the background only returns RESULT_OK and closes, with no
            // navigation.
            if(activity.fromBackground){
                // 如果 Activity 是从后台启动的，直接 finish
                getActivity()?.setResult(Activity.RESULT_OK)
                activity.finish()
                return
            }
            // 保存 Activity 中的 fromNotification 值，避免在后续跳转中丢失
            val fromNotification = activity.fromNotification

            // Reset mode opens the private folder with mode 1 and a success marker extra, then
            // closes the other activities.
            if (modeStatus == 5) {
                // 重置密码后，打开加密相册
                val context: Context = activity
                val privateFolderIntent = Intent(
                    context,
                    PrivateFolderActivity::class.java
                )
                privateFolderIntent.putExtra("isPickerMode", false)
                privateFolderIntent.putExtra(
                    "PARAM_FROM_NOTIFICATION",
                    fromNotification
                )
                // 重置密码后，使用 mode = 1
                privateFolderIntent.putExtra("mode", 1)
                // 添加参数标识从重置密码页面跳转
                privateFolderIntent.putExtra("event_reset_password_success", "event_reset_password_success")
                privateFolderIntent.setFlags(16777233)
                context.startActivity(privateFolderIntent)
                // 记录触发器次数
                recordTriggerCount(context)

                // 关闭除 MainActivity 外的所有 Activity
                val stack = ActivityStack.activities
                // The stack is walked with its iterator so entries can be removed during the loop;
                // only activities whose exact class is MainActivity are kept, and every other one
                // is finished.
                if (!stack.isNullOrEmpty()) {
                    val it = stack.iterator()
                    while (it.hasNext()) {
                        val activity = it.next()
                        if (activity.javaClass == MainActivity::class.java) {
                            // 对于 MainActivity，不移除，因为需要保留
                        } else {
                            // 其他 Activity 都移除
                            it.remove()
                            activity.finish()
                        }
                    }
                }
                // Returns here, so the finish call shared by the normal unlock path below is not
                // reached.
                return
            } else {
                // 正常解锁
                
                // 使用 Activity 中保存的 fromNotification 值
                if (fromNotification) {
                    // A notification launch takes precedence over any lock summary stored in the
                    // activity's ViewModel.
                    PrivateFolderActivity.startFromNotification(
                        getActivity(),
                        1
                    )
                } else {
                    // 从 ViewModel 获取 lockSummary 传递给后续页面
                    val lockSummary = activity.getViewModel().lockSummary.value
                    // A non-null summary is passed on to the private folder; otherwise the folder
                    // starts without it.
                    if (lockSummary != null) {
                        PrivateFolderActivity.startWithSummary(
                            getActivity(),
                            lockSummary
                        )
                    } else {
                        PrivateFolderActivity.start(getActivity())
                    }
                }
            }
            // 解锁成功后，关闭 PinCodeActivity
            getActivity()?.finish()
        } else {
            // 非 PinCodeActivity 启动时直接打开加密相册
            PrivateFolderActivity.start(getActivity())
            // 关闭当前 Activity
            getActivity()?.finish()
        }
    }
    
    /**
     * Returns false in every branch. The home button is handled only while the fragment is added
     * and before state is saved, and it mirrors the back callback, except that "leave" goes
     * through activity?.onBackPressed instead of finish.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(!isAdded) return false
        if (item.itemId == android.R.id.home) {
            // stateSaved is true from onSaveInstanceState until onResume; during that window a
            // home press does nothing.
            if (!stateSaved) {
                if (isSubPage) {
                    // 已经在子页面，需要返回到上一个子页面或退出
                    if (modeStatus == 1) {
                        // 修改密码模式下交给Activity处理返回
                        activity?.onBackPressed()
                    } else {
                        // 已经在验证/设置页面，重置页面内容
                        resetState()
                        // 重置后更新标记
                        trackSetPasswordShow()
                        markModeRecorded()
                    }
                } else {
                    // 首次进入，正常退出
                    activity?.onBackPressed()
                }
            }
            return false
        } else {
            return false
        }
    }
    
    
    override fun onResume() {
        super.onResume()
        // Re-enables home-button handling after a save and resume cycle.
        stateSaved = false
    }

    /**
     * Writes the same keys and values that onCreate reads back when it gets a non-null Bundle, and
     * sets stateSaved first.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        stateSaved = true
        // 保存关键状态
        outState.putInt("mode_status", modeStatus)
        outState.putInt("current_mode", currentMode)
        outState.putInt("current_ui_mode", currentUiMode)
        outState.putInt("error_count", errorCount)
        outState.putString("ab_config", abConfig)
        outState.putString("reset_pwd_from", resetPwdFrom)

        // 记录保存状态
        LogUtils.log("202版本, BaseLockFragment onSaveInstanceState: 保存状态 - modeStatus=$modeStatus, errorCount=$errorCount")
    }

    /**
     * Called once per onCreateView; its root becomes the fragment's view, and the returned binding
     * is kept in binding until onDestroyView.
     */
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB;
}
