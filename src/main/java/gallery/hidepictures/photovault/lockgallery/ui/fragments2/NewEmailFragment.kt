/*
 * Drives a two-step screen in which the user types an email address and then confirms it, after
 * which the address, and in mode 8 the PIN or pattern password and the security question, are
 * stored and the host activity finishes. Setup values come first from the activity-scoped
 * PinCodeViewModel in onCreate and then from the saved Bundle, which onSaveInstanceState writes
 * with the same keys. The step counter routes the button, the IME action, the toolbar home item
 * and the back callback either to submitEmail or to backToEmailInput. The account chooser fills
 * the field by setting autoFillEmail, and a valid address then skips the confirmation step. A
 * global-layout listener and onPause, onResume and onStop track whether the soft keyboard should
 * come back.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.accounts.AccountManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.events.showKeyboard
import extensions.ContextExtensions
import fonts.FontLoader
import app.helper.DurationFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentNewSetEmailBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.callbacks3.ListenerHub
import app.deferred.MediaDatabase
import logging.AppLogger
import np.NPFog
import analytics.EventReporter
import app.stats.AppSession
import prefs.PreferenceStore
import app.support.CoroutineLauncher
import app.view.MediaScanTask
import tracking.EventTracker

/**
 * 输入 + 输入2 + 设置完成
 */
open class NewEmailFragment : BaseFragment(), View.OnClickListener, TextView.OnEditorActionListener,
    TextWatcher {
    /**
     * View binding set in onCreateView and nulled in onDestroyView, so every callback that can
     * outlive the view checks it for null first.
     */
    @JvmField
    var binding: FragmentNewSetEmailBinding? = null
    /**
     * Kept so the back callback registered in onCreateView stays reachable; it is tied to the view
     * lifecycle and removed with the view.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    // 参数
    var pageMode: Int = 0
    /**
     * PIN and pattern taken from the ViewModel or the saved Bundle; savePasswordOnEmailShow stores
     * only the one that matches uiMode.
     */
    var tmpPin: String = ""
    var gesturePwd: String = ""
    var uiMode: Int = 0

    // 输入
    private var emailAddress: String = ""
    /**
     * Security question data saved with the password in mode 8; it is a public var, so whoever
     * opens this page has to fill it before finishSetup runs.
     */
    var pendingSettings: QuestionVO = QuestionVO()

    // 状态
    var step = 0
    /**
     * Read from the ViewModel's fromPrivate flag, and only picks which show event onViewCreated
     * reports.
     */
    private var isPrivateMode = false // 是否通过私人模式进入
    /**
     * Set to true in onSaveInstanceState; while it is true the toolbar home item does nothing, so
     * it cannot start a fragment transaction after state has been saved.
     */
    var isInstanceStateSaved = false

    // 保存原始输入邮箱
    private var savedEmail: String = ""
    /**
     * Holds the account picked in the chooser, and only when that account name is a valid address;
     * an invalid pick leaves any earlier list in place.
     */
    private var accountEmails: List<String>? = null // 弹窗邮箱
    /**
     * When true and the field holds a valid address, submitEmail finishes at once without asking
     * for the confirmation entry.
     */
    private var autoFillEmail: Boolean = false // 弹窗自动写入EditText
    /**
     * Counts afterTextChanged calls since the last autofill. The setText from the chooser makes it
     * 1, and the user's first edit makes it 2, which clears autoFillEmail and resets the count to
     * 0.
     */
    private var textChangeCount = 0 // 记录有没有多次变动为用户输入
    val delayMillis: Long = 300

    // 保存滚动状态信息
    @JvmField
    var scrollY = 0
    /**
     * Written only by NewEmailLayoutListener, and read in onPause and onStop to decide how focus
     * and the keyboard are handled.
     */
    var keyboardVisible = false
    /**
     * Computed in onPause, saved in the Bundle and read back in onCreate; onResume uses it to
     * decide whether to post the restore task.
     */
    var shouldRestoreKeyboard = false
    private var isResumed = false // 跟踪 Fragment 是否已恢复
    var resumeTime: Long = 0

    // 用于标记是否已经播放过动画
    private var hintAnimated = false

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        menu.clear()
    }

    /**
     * Handles only the home item, and always returns false, so the item is never reported as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isAlive()) return false

        if (binding == null) {
            return false
        }

        // When step > 0 the home item goes back to the first entry instead of leaving the page.
        if (item.itemId == android.R.id.home && !isInstanceStateSaved) {
            hideKeyboard(binding!!.emailInput)
            if (step > 0) {
                // 回到邮箱输入
                backToEmailInput()
            } else {
                activity?.onBackPressed()
            }
        }
        return false
    }

    /**
     * Resets step to 0 on each new view and registers this fragment as click, editor-action and
     * text-change listener, so one set of callbacks serves both steps.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNewSetEmailBinding.inflate(inflater, container, false)
        this.binding = binding

        step = 0
        binding.buttonLayout.visibility = View.VISIBLE

        binding.messageText.setOnClickListener(this)
        DurationFormatter.underline(binding.messageText)
        binding.hintText.setOnClickListener(this)

        val emailInput = binding.emailInput
        emailInput.setOnEditorActionListener(this)
        emailInput.addTextChangedListener(this)
        emailInput.setOnClearClickListener {
            hideKeyboard(emailInput)
        }

        // With step 0 the action bar content is cleared; setHasOptionsMenu lets
        // onOptionsItemSelected receive the home item once step 1 shows the up arrow.
        setActionBarMode(step)
        setHasOptionsMenu(true)

        binding.button.setOnClickListener {
            if (!isAlive()) return@setOnClickListener

            submitEmail()
        }

        // Back press mirrors the home item: in the confirmation step it returns to the first
        // entry, otherwise it pops this page from the back stack or finishes the activity when the
        // stack is empty.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideKeyboard(this@NewEmailFragment.binding!!.emailInput)
                if (step > 0) {
                    backToEmailInput()
                    return
                }

                // Casts the host to PinCodeActivity; the cast throws if another activity hosts
                // this fragment.
                val pinCodeActivity = requireActivity() as PinCodeActivity

                val fragmentManager = pinCodeActivity.supportFragmentManager
                val backStackEntryCount = fragmentManager.backStackEntryCount

                if (backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        }
        backPressedCallback = callback
        // Passing viewLifecycleOwner removes the callback when the view is destroyed, so a
        // recreated view never leaves two callbacks registered.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val binding = binding!!

        val scrollLis = ListenerHub(this, 13)
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, scrollLis)

        val emailInput = binding.emailInput
        emailInput.setEnabled(true)
        emailInput.setFocusable(true)
        emailInput.setFocusableInTouchMode(true)
        // Focus and keyboard are requested at once, so the user can start typing without tapping
        // the field.
        emailInput.requestFocus()
        emailInput.showKeyboard()

        // 动画1：alpha 0.4f→1f
        // 动画2：1f→0.4f
        // 动画3：0.4f→1f
        if (!hintAnimated) {
            val messageText = this.binding?.messageText
            if (messageText != null) {
                messageText.setAlpha(0.4f)
                // Pulses the hint link: 400 ms delay, then 0.4→1, 1→0.4 and 0.4→1 at 700 ms each,
                // which adds up to 2500 ms in all.
                val a1 = ObjectAnimator.ofFloat(messageText, "alpha", 0.4f, 1f)
                a1.setStartDelay(400)
                a1.setDuration(700)
                val a2 = ObjectAnimator.ofFloat(messageText, "alpha", 1f, 0.4f)
                a2.setDuration(700)
                val a3 = ObjectAnimator.ofFloat(messageText, "alpha", 0.4f, 1f)
                a3.setDuration(700)
                val set = AnimatorSet()
                set.playSequentially(a1, a2, a3)
                set.start()
            }
            // Set after the first run, so a view recreated within the same fragment instance skips
            // the pulse; the flag is not saved in the Bundle.
            hintAnimated = true
        }
        // Posted so it runs after the view is laid out; it sets the button state from whatever
        // text the field holds, disabling it when the field is empty.
        binding.button.post {
            updateEmailPasswordButtonState()
        }

        if (isPrivateMode) {
            reportAction("setmail_show_private")
        } else {
            reportAction("setmail_show_new")
        }
    }

    /**
     * Does anything only in modes 7 and 8. Step 0 checks the first entry and moves to step 1, and
     * step 1 compares the second entry with the first.
     */
    fun submitEmail() {
        if (!isAlive()) return

        val res = getString(R.string.lockz_check_email)
        // 7: MODE_EMAIL_MODIFY, 8: MODE_EMAIL_NEW_SET
        if (pageMode == 7 || pageMode == 8) {
            if (step == 0) {
                emailAddress = binding!!.emailInput.text?.toString() ?: ""
                // An address picked in the chooser and left unedited skips confirmation and goes
                // straight to finishSetup.
                if (autoFillEmail && EmailValidator.isValidEmail(emailAddress)) {
                    finishSetup()
                    // The extra done event fires only while the button shows the check-email
                    // label, which onActivityResult and the step advance both set.
                    val isP = binding!!.button.text.toString() == res
                    app.util4.EventTracker.sendEvent(
                        "setpassword_new", "setmail_ok" + "_auto"
                    )
                    if (isP) {
                        app.util4.EventTracker.sendEvent(
                            "setpassword_new", "setmail_done" + "_auto"
                        )
                    }
                    return
                }
                // A malformed address leaves step at 0 and shows the mismatch message;
                // afterTextChanged clears it on the next edit.
                if (!EmailValidator.isValidEmail(emailAddress)) {
                    binding!!.errorText.show()
                    binding!!.errorText.setText(getString(R.string.lockz_email_mismatch))
                    return
                }
                // The field is not cleared here: it keeps the first entry, the cursor moves to its
                // end, and the trimmed text is kept in savedEmail for backToEmailInput.
                step++
                setActionBarMode(step)
                if (binding!!.messageText.visibility == View.VISIBLE) {
                    binding!!.messageText.visibility = View.GONE
                }
                updateHeaderText(false)
                binding!!.button.setText(R.string.lockz_check_email)
                binding!!.setButton.show()
                // Shows the second button and starts its ripple on a later frame through
                // RippleAnimationRunnable, which checks again that the fragment is alive.
                binding!!.setButton.post(RippleAnimationRunnable(this))
                binding!!.emailInput.setSelection(binding!!.emailInput.text?.toString()?.length ?: 0)
                savedEmail = binding!!.emailInput.text?.toString()?.trim() ?: ""
            } else {
                if (binding!!.emailInput.text?.toString()
                        .equals(emailAddress, ignoreCase = false)
                ) {
                    // 二次邮箱输入完成
                    finishSetup()
                    val isP = binding!!.button.text.toString() == res
                    app.util4.EventTracker.sendEvent(
                        "setpassword_new", "setmail_ok" + "_manual"
                    )
                    if (isP) {
                        app.util4.EventTracker.sendEvent(
                            "setpassword_new", "setmail_done" + "_manual"
                        )
                    }
                } else {
                    // On a mismatch step stays at 1, so the user can correct the entry and press
                    // again.
                    binding!!.errorText.show()
                    binding!!.errorText.setText(getString(R.string.lockz_confirm_email_mismatch))
                }
            }
        }
    }

    /**
     * Puts the screen back into step 0. It restores the trimmed first entry from savedEmail and
     * stops the second button's ripple.
     */
    fun backToEmailInput() {
        step = 0
        setActionBarMode(0)
        updateHeaderText(true)
        binding!!.button.setText(R.string.done_)
        binding!!.setButton.resetAnimation()
        binding!!.emailInput.setText(savedEmail)
        // 光标移到文本末尾
        binding!!.emailInput.setSelection(binding!!.emailInput.text?.toString()?.length ?: 0)
    }

    /**
     * Handles both DONE and NEXT as a submit. The keyboard is hidden first only when the
     * orientation is not portrait or the configuration cannot be read.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (binding == null || !isAlive()) return false

        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            val config = activity?.resources?.configuration
            if (config == null || config.orientation != Configuration.ORIENTATION_PORTRAIT) {
                hideKeyboard(binding!!.emailInput)
            }
            submitEmail()
            // Returns true so the IME does not also run its default action.
            return true
        }
        return false
    }

    /**
     * Null or empty input returns false before the pattern is tried; anything else must match
     * Android's built-in email pattern in full.
     */
    class EmailValidator {
        companion object {
            /**
             * 常规邮箱验证（使用 Android 内置的 Patterns.EMAIL_ADDRESS）
             * @param email 待验证的邮箱
             * @return true 合法，false 不合法
             */
            fun isValidEmail(email: String?): Boolean {
                return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email)
                    .matches()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This request code pairs with the startActivityForResult call in onClick; any other code
        // goes to super.
        if (requestCode == 33651) {
            if (resultCode == Activity.RESULT_OK) {
                val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                // The chooser's account name is used only if it passes the same validation as
                // typed input.
                if (EmailValidator.isValidEmail(accountName)) {
                    accountEmails = listOf(accountName!!)
                }
                accountEmails?.let {
                    if ((!it.isEmpty())) {
                        autoFillEmail = true
                        textChangeCount = 0
                        // setText fires afterTextChanged once, which brings textChangeCount to 1,
                        // so autoFillEmail survives until the user's next edit.
                        binding!!.emailInput.setText(it[0])
                        binding!!.emailInput.setSelection(binding!!.emailInput.text.toString().length)
                        binding!!.button.setText(R.string.lockz_check_email)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Setup values come from the ViewModel first. A saved Bundle then overrides pageMode, fills
     * tmpPin and gesturePwd only while they are empty, and sets uiMode only when the ViewModel has
     * none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        // The ViewModel is scoped to the host activity, so values written by earlier pages are
        // visible here; any failure to get it is treated as no ViewModel.
        val viewModel: PinCodeViewModel? = try {
            hostActivity?.let { ViewModelProvider(it).get(PinCodeViewModel::class.java) }
        } catch (e: Exception) {
            null
        }

        viewModel?.let { vm ->
            // 检查是否有数据
            val pageModeVal = vm.modeStatus.value
            // Values are read only when the ViewModel carries an email or a mode; otherwise the
            // defaults stay.
            if (vm.email.value != null || pageModeVal != null) {
                val abType = vm.privateAbType.value ?: LockConstant.PrivateAbType.C.value
                // 读取参数
                pageMode = vm.modeStatus.value ?: 0
                tmpPin = vm.pinCode.value ?: ""
                gesturePwd = vm.gesturePassword.value ?: ""
                uiMode = vm.currentUiMode.value ?: 0

                // Runs before any address has been entered, so in mode 8 the credentials are
                // stored at once with the current emailAddress. finishSetup runs it again and
                // writes the confirmed address.
                savePasswordOnEmailShow()

                // Both when blocks only build labels for the log line below; the codes match the
                // mode comments used in submitEmail and savePasswordOnEmailShow.
                val modeStatus = when (pageMode) {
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

                val uiModeStr = when (uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }

                AppLogger.log("202版本, 邮箱设置页面, 从ViewModel读取参数, modeStatus = $modeStatus， 密码类型:$uiModeStr")

                // 记录是否通过 private 进入
                isPrivateMode = vm.fromPrivate.value ?: false
            }
        }
        // 从 savedInstanceState 恢复
        savedInstanceState?.let { state ->
            // 1. 读取 pageModeStatus
            val savedPageModeStatus = state.getInt("page_mode_status", -1)
            // The default of -1 marks a missing key, so a saved mode 0 is still restored.
            if (savedPageModeStatus != -1) {
                pageMode = savedPageModeStatus
                AppLogger.log("202版本, NewEmailFragment onCreate: 从 savedInstanceState 恢复 pageModeStatus=$savedPageModeStatus")
            }
            // 2. 读取 tmpPin
            val savedTmpPin = state.getString("tmp_pin", "")
            if (tmpPin.isEmpty() && savedTmpPin.isNotEmpty()) {
                tmpPin = savedTmpPin
                AppSession.getContext()
            }
            // 3. 读取 gesturePwd
            val savedGesturePwd = state.getString("gesture_pwd", "")
            if (gesturePwd.isEmpty() && savedGesturePwd.isNotEmpty()) {
                gesturePwd = savedGesturePwd
                AppSession.getContext()
            }
            // 4. 读取 currentUiMode（仅在 ViewModel 没有提供时使用）
            val savedCurrentUiMode = state.getInt("current_ui_mode", -1)
            // A uiMode of -1 in the Bundle is treated as absent, the same as a missing key.
            if (viewModel?.currentUiMode?.value == null && savedCurrentUiMode != -1) {
                uiMode = savedCurrentUiMode
                AppLogger.log("202版本, NewEmailFragment onCreate: ViewModel未提供currentUiMode，从 savedInstanceState 恢复 currentUiMode=$savedCurrentUiMode")
            }
            // 5. 恢复滚动状态和键盘状态
            scrollY = state.getInt("scroll_y", 0)
            // scrollY and shouldRestoreKeyboard are taken from the Bundle without any ViewModel
            // check, because they are view state only.
            shouldRestoreKeyboard = state.getBoolean("key_keyboard_visible", false)
            AppLogger.log("202版本, NewEmailFragment onCreate: 恢复保存的状态 - scrollY=$scrollY, shouldRestoreKeyboard=$shouldRestoreKeyboard")
        }

        // 根据最终确定的 pageModeStatus 上报事件
        if (pageMode == 8) {
            // 新密码设置 - 进入邮箱设置页面
            EventReporter.reportEvent("setpassword_new", "action", "setmail_show")
        }
    }


    /**
     * Two clickable texts: the hint sends a feedback email with the stored address and PIN, and
     * the message text opens the system account chooser.
     */
    override fun onClick(v: View) {
        // 检查 Fragment 状态，防止在 Fragment 被销毁后访问视图
        if (!isAlive() || binding == null) return

        if (v == binding!!.hintText) {
            if (context != null || activity != null) {
                val email = context?.let { ContextExtensions.getPrivateConfig(it).emailAddress }
                val psw = context?.let { ContextExtensions.getPrivateConfig(it).pinCode }
                CoroutineLauncher.sendFeedbackEmail(
                    requireActivity(),
                    "Email Don't Match", email, psw, false
                )
            }
        } else if (v == binding!!.messageText) {
            reportAction("setmail_auto")
            // Limits the chooser to the two listed account types; the other arguments are null, so
            // no account is preselected and no extra options are given.
            val intent = AccountManager.newChooseAccountIntent(
                null,
                null,
                arrayOf("com.google", "com.google.android.legacyimap"),
                null,
                null,
                null,
                null
            )
            startActivityForResult(intent, 33651, null)
        }
    }


    /**
     * true gives the step 0 subtitle and false the confirmation subtitle, as submitEmail and
     * backToEmailInput use them.
     */
    fun updateHeaderText(
        first: Boolean
    ) {
        if (first) {
            binding!!.subtitle.setText(R.string.lockz_valid_email)
        } else {
            binding!!.subtitle.setText(R.string.lockz_enter_email_subtitle)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No operation
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No operation
    }

    /**
     * Runs on every edit, including programmatic setText calls. It clears the error text and
     * enables the button only when the field is not empty; format checks wait for submit.
     */
    override fun afterTextChanged(s: Editable?) {
        // 检查 Fragment 状态，防止在 Fragment 被销毁后访问视图
        if (binding != null && isAlive()) {
            try {
                // Replaces any error message with a single space.
                binding!!.errorText.text = " "
                binding!!.errorText.show()

                val input = binding!!.emailInput.text?.toString()
                if (input != null) {
                    if (input.isEmpty()) {
                        binding!!.button.alpha = 0.5f
                        binding!!.button.isEnabled = false
                        binding!!.setButton.resetAnimation()
                    } else {
                        binding!!.button.alpha = 1.0f
                        binding!!.button.isEnabled = true
                    }
                }

                // Counts edits so that only a second change after an autofill counts as user
                // input.
                textChangeCount++
                if (textChangeCount > 1) {
                    autoFillEmail = false
                    textChangeCount = 0
                }
            } catch (e: Exception) {
                AppLogger.log("202版本, NewEmailFragment afterTextChanged 异常: ${e.message}")
                e.printStackTrace()
            }
            return
        }
        // Fragment 已销毁，忽略文本变化事件
        AppSession.getContext()
    }

    /**
     * Applies the same empty/non-empty rule as afterTextChanged, so the button is right on first
     * layout before any edit happens.
     */
    private fun updateEmailPasswordButtonState() {
        if (binding == null || !isAlive()) return
        val emailValid = binding?.emailInput?.text?.isNotEmpty() == true

        binding?.button?.apply {
            if (emailValid) {
                alpha = 1.0f
                isEnabled = true
            } else {
                alpha = 0.5f
                isEnabled = false
                binding?.setButton?.resetAnimation()
            }
        }
    }

    /**
     * Only mode 8 writes anything. It stores the password matching uiMode, clears the other one in
     * both the private config and PreferenceStore, then stores the email and the security
     * question.
     */
    private fun savePasswordOnEmailShow() {
        AppLogger.log("202版本, NewEmailFragment savePwdWhenEmailPageShow: 保存密码, pageModeStatus=$pageMode, currentUiMode=$uiMode, tmpPin=***, gesturePwd=***, tmpEmail=$emailAddress")
        // 8: MODE_EMAIL_NEW_SET
        if (pageMode == 8) {
            val context = context
            if (context != null) {
                val privateDB = ContextExtensions.getPrivateConfig(context)

                // 设置密码信息（2: UI_MODE_PATTERN）
                if (uiMode == 2) {
                    // uiMode 2 is the pattern mode, so the PIN is cleared and the pattern kept;
                    // every other uiMode keeps the PIN and clears the pattern.
                    privateDB.pinCode = ""
                    privateDB.gestureCode = gesturePwd
                    PreferenceStore.save("", "pin_pass_word")
                    PreferenceStore.save(
                        gesturePwd,
                        "gesture_passwpord"
                    )
                } else {
                    privateDB.pinCode = tmpPin
                    privateDB.gestureCode = ""
                    PreferenceStore.save(tmpPin, "pin_pass_word")
                    PreferenceStore.save("", "gesture_passwpord")
                }

                // 设置邮箱
                privateDB.prefs.edit().putString("email_address", emailAddress).apply()

                // The security question handed over by the question page is saved with the password
                // (as NewCPlanEmailFragment.finishSetupAndReturn does).
                MediaDatabase.getInstance(context).setQuestionPos(pendingSettings.questionPos)
                // The question position, answer and text come from pendingSettings, so a page that
                // never set it stores the defaults of a fresh QuestionVO.
                MediaDatabase.getInstance(context).setQuestionAnswer(pendingSettings.questionAnswer)
                MediaDatabase.getInstance(context).setQuestion(pendingSettings.question)

                // 记录 uiMode
                PreferenceStore.save(
                    if (uiMode == -1) 0 else uiMode,
                    "current_ui_mode_key"
                )
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity, because imm is then null.
     */
    private fun hideKeyboard(view: View) {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    /**
     * Returns early only when both context and activity are missing. It needs binding, so it must
     * run while the view exists.
     */
    open fun finishSetup() {
        if (context == null && activity == null) return
        hideKeyboard(binding!!.emailInput)
        // Mode 7 only changes an existing address, so it writes just the email; mode 8 writes the
        // full set through savePasswordOnEmailShow.
        if (pageMode == 7) {
            // 仅把修改后的邮箱写入本地
            val context = context
            if (context != null) {
                val privateDB = ContextExtensions.getPrivateConfig(context)
                privateDB.prefs.edit().putString("email_address", emailAddress).apply()
            }
        } else if (pageMode == 8) {
            //存密码信息到本地
            savePasswordOnEmailShow()
        }
        // finish() takes effect asynchronously, so the activity can still be used below to start
        // the next screen.
        activity?.finish()
        // In every mode except 7 the private folder screen opens next, through the notification
        // entry point when the host was opened from a notification.
        if (pageMode != 7) {
            val pinCodeActivity = activity as? PinCodeActivity
            if (pinCodeActivity != null) {
                if (pinCodeActivity.fromNotification) {
                    PrivateFolderActivity.startFromNotification(pinCodeActivity, 2)
                } else {
                    PrivateFolderActivity.start(pinCodeActivity)
                }
            }
        }
    }

    // 0：邮箱输入，隐藏 ActionBar 内容；1：确认邮箱，显示返回键和居中标题
    fun setActionBarMode(currentStep: Int) {
        // Returns without changes when the host is not an AppCompatActivity or has no action bar.
        val hostActivity = activity as? AppCompatActivity ?: return
        val actionBar = hostActivity.supportActionBar ?: return
        // Steps other than 0 and 1 leave the action bar as it is.
        when (currentStep) {
            // Clears the title, custom view and up arrow, then calls the open hook
            // onActionBarCleared.
            0 -> {
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setCustomView(null)
                requireActivity().invalidateOptionsMenu()
                onActionBarCleared()
            }
            // Builds a new single-line, centred title view each time it runs and replaces any
            // earlier custom view, then calls the open hook onActionBarSetup.
            1 -> {
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                val titleView = TextView(requireContext())
                titleView.text = getString(2131887354)
                titleView.textSize = 18.0f
                titleView.setTextColor(titleView.resources.getColor(NPFog.d(2125454572)))
                titleView.typeface = FontLoader.load(2131296256, requireContext())
                titleView.maxLines = 1
                titleView.ellipsize = TextUtils.TruncateAt.END
                titleView.gravity = Gravity.CENTER
                val layoutParams = Toolbar.LayoutParams(-1)
                layoutParams.gravity = Gravity.CENTER
                // A 56 dp margin on each side; with density 3 this comes to 168 px, so the title
                // stays clear of the up arrow and the title remains centred.
                val margin = (titleView.resources.displayMetrics.density * 56).toInt()
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
                titleView.layoutParams = layoutParams
                actionBar.setCustomView(titleView)
                requireActivity().invalidateOptionsMenu()
                onActionBarSetup()
            }
        }
    }

    /**
     * Empty hooks that subclasses can override to react after the action bar is set for a step.
     */
    open fun onActionBarSetup() {

    }

    open fun onActionBarCleared() {

    }

    /**
     * Writes the same keys that onCreate reads, so pageMode, tmpPin, gesturePwd, uiMode, scroll
     * position and keyboard flag come back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        isInstanceStateSaved = true

        // 保存参数
        outState.putInt("page_mode_status", pageMode)
        outState.putString("tmp_pin", tmpPin)
        outState.putString("gesture_pwd", gesturePwd)
        outState.putInt("current_ui_mode", uiMode)

        // 保存滚动状态和键盘状态
        binding?.let {
            // Reads the scroll position fresh while the view exists; otherwise the value saved in
            // onPause is kept.
            scrollY = it.scrollView.scrollY
        }
        outState.putInt("scroll_y", scrollY)
        outState.putBoolean("key_keyboard_visible", shouldRestoreKeyboard)

        AppLogger.log("202版本, NewEmailFragment onSaveInstanceState: 保存状态 - pageModeStatus=$pageMode, tmpPin=***, currentUiMode=$uiMode, scrollY=$scrollY, shouldRestoreKeyboard=$shouldRestoreKeyboard")
    }

    /**
     * Hides the keyboard when the fragment is hidden in place.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding?.emailInput?.let { hideKeyboard(it) }
        }
    }

    /**
     * Records the scroll position, and asks for the keyboard back only when the field had focus
     * and the layout listener last saw the keyboard open.
     */
    override fun onPause() {
        super.onPause()
        binding?.let {
            scrollY = it.scrollView.scrollY

            // 保存键盘是否应该恢复
            val hasFocus = it.emailInput.hasFocus()
            shouldRestoreKeyboard = hasFocus && keyboardVisible

            AppLogger.log("202版本, NewEmailFragment onPause: 保存状态 - scrollY=$scrollY, shouldRestoreKeyboard=$shouldRestoreKeyboard (焦点=$hasFocus, 键盘可见=$keyboardVisible)")
        }

        // 标记 Fragment 已暂停
        isResumed = false
        resumeTime = 0
    }

    /**
     * Marks the fragment resumed and stores the resume time, then posts the restore task when
     * onPause or the Bundle asked for it.
     */
    override fun onResume() {
        super.onResume()

        isResumed = true
        resumeTime = System.currentTimeMillis()

        // 记录恢复时间和键盘状态
        AppLogger.log("202版本, NewEmailFragment onResume: Fragment恢复, shouldRestoreKeyboard=$shouldRestoreKeyboard, 时间戳=$resumeTime")

        // 安全地恢复输入框焦点和键盘
        if (shouldRestoreKeyboard) {
            binding?.let {
                // Posted on the input with a 100 ms delay rather than run at once.
                val scanTask = MediaScanTask(this, 13)
                it.emailInput.postDelayed(scanTask, 100)
            }
        }
    }

    /**
     * Clears focus from the field when the keyboard is already hidden, so it does not keep focus
     * while the page is in the background.
     */
    override fun onStop() {
        super.onStop()
        // 键盘未显示时清除输入框焦点
        binding?.let {
            if (!keyboardVisible && it.emailInput.hasFocus()) {
                binding!!.emailInput.clearFocus()
                AppSession.getContext()
            }
        }
    }

    /**
     * Below API 24 the layout listener is removed from the content view's tree observer, and
     * errors there are only printed. Nulling binding afterwards makes later callbacks stop at
     * their null checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                activity?.let {
                    val contentView = it.window?.decorView?.findViewById<View>(android.R.id.content)
                    contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                }
                AppSession.getContext()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding = null
    }

    /**
     * One listener per fragment instance, so the same object is passed to the remove call in
     * onDestroyView.
     */
    private val layoutListener = NewEmailLayoutListener(this)

    /**
     * Works out whether the soft keyboard is open by comparing the content view's height with the
     * visible window frame.
     */
    class NewEmailLayoutListener(private val fragment: NewEmailFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        private var previousHeight = 0
        private val keyboardThreshold = 200 // dp 值，根据实际情况调整

        // Example: density 2.75 turns the 200 dp threshold into 550 px; a content height of 2200
        // with a visible height of 1300 gives 900 > 550, so the keyboard counts as visible.
        override fun onGlobalLayout() {
            val activity = fragment.activity ?: return
            val contentView =
                activity.window?.decorView?.findViewById<View>(android.R.id.content) ?: return
            val rect = Rect()
            contentView.getWindowVisibleDisplayFrame(rect)
            val visibleHeight = rect.height()
            val screenHeight = contentView.height

            // 转换 dp 阈值为像素
            val density = activity.resources.displayMetrics.density
            val thresholdPx = (keyboardThreshold * density).toInt()

            // 计算键盘高度
            val keyboardHeight = screenHeight - visibleHeight

            // 使用相对阈值判断
            val keyboardVisible = keyboardHeight > thresholdPx

            // 只有当键盘状态实际变化时才打印日志
            if (keyboardVisible != fragment.keyboardVisible) {
                val visibilityStr = if (keyboardVisible) "显示" else "隐藏"
                AppLogger.log("202版本, NewEmailFragment 软键盘$visibilityStr")
                // Writes the fragment's flag only when the state changes, which also limits
                // logging to real changes.
                fragment.keyboardVisible = keyboardVisible
                previousHeight = keyboardHeight
            }
        }
    }

    /**
     * Runs after the second button is shown. It leaves at once if the fragment has gone, forces
     * the button visible at full alpha, and restarts the ripple from the beginning.
     */
    private class RippleAnimationRunnable(private val fragment: NewEmailFragment) : Runnable {
        override fun run() {
            if (!fragment.isAlive() || fragment.binding == null) {
                return
            }

            val setButton = fragment.binding!!.setButton

            // 确保view是可见的
            if (setButton.visibility != View.VISIBLE) {
                setButton.visibility = View.VISIBLE
                setButton.alpha = 1f
            }

            // 先停止之前的动画
            setButton.resetAnimation()

            // resetAnimation runs just before this call, so a ripple already running is stopped
            // rather than stacked with a new one.
            setButton.startRipple()
        }
    }

    companion object {
        /**
         * Sends each action under the setpin category with the action label and also writes it to
         * the app log.
         */
        private fun reportAction(action: String) {
            AppSession.getContext()
            EventTracker.logEvent(
                AppSession.getContext(),
                "setpin",
                "action",
                action
            )
            AppLogger.log("SendGA: setpin -> $action")
        }
    }
}
