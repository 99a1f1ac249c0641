/*
 * Runs the recovery-email step of the PIN or pattern setup flow: the user types an address and
 * then types it again to confirm, or picks a device account and skips the confirmation. After
 * that, the lock settings are saved and the host activity closes. onCreate takes pageModeStatus,
 * the pending PIN or pattern and uiMode from the activity's PinCodeViewModel, then from the saved
 * bundle. submitEmail and returnToEmailStep move stepIndex between 0 and 1, and the toolbar,
 * header and button text follow that step. finishAndNavigate stores the email, and in mode 8 also
 * the password, closes the activity and, except in mode 7, opens the private folder.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import analytics.Analytics
import android.accounts.AccountManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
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
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import crash.CrashReporter
import app.dispatch7.AppDatabases
import effects.ClickEffects
import logging.ExceptionLogger
import storage.FileWriter
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentNewSetEmailBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.EncodeUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.FeedbackConfig
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.tracking.EventTracker as EventHelper
import logging.DebugLog
import security.KeyDerivation
import app.intent.ViewUtils as KeyboardHelper
import app.settings.PinnedFolders
import tracking.GaTracker
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The fragment is its own click, editor-action and text-change listener. It is open, so subclasses
 * can override onToolbarCleared, onTitleShown and finishAndNavigate.
 */
open class NewEmailFragment : BaseFragment(), View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    companion object {
        /**
         * Sends a "setpin" analytics event with the given action and echoes it to the log; used
         * for the auto-fill tap and the screen-shown events.
         */
        fun trackSetPinAction(action: String) {
            Analytics.appContext()
            GaTracker.sendEvent(Analytics.appContext(), "setpin", "action", action)
            LogUtils.log("SendGA: setpin -> $action")
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; many methods read it with !!, so they must
     * only run while the view exists.
     */
    var binding: FragmentNewSetEmailBinding? = null
    /**
     * Registered against viewLifecycleOwner in onCreateView, so it is dropped together with the
     * view.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Mode code; the names logged in onCreate map 7 to MODE_EMAIL_MODIFY and 8 to
     * MODE_EMAIL_NEW_SET, the only two modes submitEmail and finishAndNavigate act on.
     */
    var pageModeStatus = 0
    /**
     * 0 while the address is typed, 1 while it is typed again to confirm; back handling, the
     * toolbar and submitEmail all branch on it.
     */
    var stepIndex = 0

    /**
     * Copied from the ViewModel's fromPrivate flag; chooses which shown event onViewCreated sends.
     */
    var privateMode = false

    /**
     * Password type: 2 is a pattern, any other value is saved as a PIN by savePasswordSettings,
     * and -1 is written out as 0.
     */
    var uiMode: Int = 0
    /**
     * Filled from the account chooser only when the picked name is a valid address.
     */
    var accountNames: List<String>? = null

    /**
     * True right after an account pick fills the field; it lets submitEmail finish without the
     * confirm step until the user edits the text.
     */
    var emailAutoFilled = false

    /**
     * Counts afterTextChanged calls since the last auto-fill. The auto-fill's own setText counts
     * as one, so a second change means the user edited and emailAutoFilled is cleared.
     */
    var textChangeCount = 0
    /**
     * Read in onPause and onStop to decide whether the field's focus and keyboard are kept or
     * dropped.
     */
    var keyboardVisible = false
    /**
     * Tells onResume to reopen the keyboard; set in onPause and carried through the saved bundle.
     */
    var restoreKeyboard = false
    var resumed = false
    /**
     * Timestamp of the latest onResume, reset to 0 in onPause.
     */
    var resumeTimeMillis = 0L

    /**
     * Scroll offset captured in onPause and onSaveInstanceState and read back from the bundle in
     * onCreate.
     */
    var scrollY = 0
    /**
     * Limits the auto-fill pulse to one run per fragment instance; it is not saved, so a recreated
     * fragment pulses again.
     */
    var animationPlayed = false

    /**
     * PIN kept until savePasswordSettings writes it; also put in the bundle so recreation keeps
     * it.
     */
    var tmpPin = ""

    /**
     * Pattern value, kept and restored the same way as tmpPin.
     */
    var gesturePwd = ""
    /**
     * Address typed at step 0; the step 1 text must equal it exactly, and finishAndNavigate stores
     * it.
     */
    var tmpEmail: String = ""
    // 选择的question
    var securityQuestion = SecurityQuestion(0)

    //当前添加的邮箱
    var savedEmail = ""
    val delayMillis = 300L

    /**
     * Builds state in two passes: ViewModel values first, then bundle values. The bundle overrides
     * pageModeStatus but fills tmpPin, gesturePwd and uiMode only where the ViewModel gave
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failed lookup leaves the ViewModel null and skips the first pass.
        val pinCodeViewModel = try {
            activity?.let { ViewModelProvider(it).get(PinCodeViewModel::class.java) }
        } catch (e: Exception) {
            null
        }

        pinCodeViewModel?.let { viewModel ->
            val pinCode = viewModel.pinCode.value
            val modeStatus = viewModel.modeStatus.value
            // The ViewModel is used only when it carries a PIN or a mode; otherwise every field
            // keeps its default here.
            if (pinCode != null || modeStatus != null) {
                val privateStatusPosition = viewModel.privateAbType.value
                    ?: LockConstant.PrivateAbType.C.value
                pageModeStatus = viewModel.modeStatus.value ?: 0
                tmpPin = viewModel.pinCode.value ?: ""
                gesturePwd = viewModel.gesturePassword.value ?: ""
                uiMode = viewModel.currentUiMode.value ?: 0

                // Runs while tmpEmail is still empty, so in mode 8 the address written now is
                // empty; finishAndNavigate calls this again once tmpEmail is filled.
                savePasswordSettings()
                // 将 Int 值转换为可读的字符串
                val modeString = when (pageModeStatus) {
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
                // 将 uiMode 转换为可读的字符串
                val uiModeString = when (uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }
                DebugLog.d("202版本, 邮箱设置页面, 从ViewModel读取参数, modeStatus = $modeString， 密码类型:$uiModeString")

                val privateValue = viewModel.fromPrivate.value ?: false
                // 将 privateValue 的值赋给类的成员变量
                this.privateMode = privateValue
            }
        }

        // A bundle is present only on recreation; -1 marks a missing int key.
        savedInstanceState?.let { bundle ->
            val savedMode = bundle.getInt("page_mode_status", -1)
            if (savedMode != -1) {
                pageModeStatus = savedMode
                DebugLog.d("202版本, NewEmailFragment onCreate: 从 savedInstanceState 恢复 pageModeStatus=$savedMode")
            }
            // 从savedInstanceState恢复临时变量（ViewModel可能没有）
            val savedTmpPin = bundle.getString("tmp_pin", "")
            // Only an empty tmpPin is replaced, so a PIN from the ViewModel wins over the saved
            // one.
            if (tmpPin.isEmpty() && savedTmpPin.isNotEmpty()) {
                tmpPin = savedTmpPin
                Analytics.appContext()
            }

            if (gesturePwd.isEmpty()) {
                val savedGesturePwd = bundle.getString("gesture_pwd", "")
                if (savedGesturePwd.isNotEmpty()) {
                    gesturePwd = savedGesturePwd
                    Analytics.appContext()
                }
            }

            // 从savedInstanceState恢复uiMode（ViewModel可能没有）
            val savedUiMode = bundle.getInt("current_ui_mode", -1)
            val currentUiMode = pinCodeViewModel?.currentUiMode?.value
            // Checks the ViewModel value, not uiMode, because uiMode is 0 both by default and for
            // a 4-digit PIN.
            if (currentUiMode == null && savedUiMode != -1) {
                uiMode = savedUiMode
                DebugLog.d("202版本, NewEmailFragment onCreate: ViewModel未提供currentUiMode，从 savedInstanceState 恢复 currentUiMode=$uiMode")
            }
            scrollY = bundle.getInt("scroll_y", 0)
            // Read later by onResume to decide whether to reopen the keyboard.
            restoreKeyboard = bundle.getBoolean("key_keyboard_visible", false)
            DebugLog.d("202版本, NewEmailFragment onCreate: 恢复保存的状态 - scrollY=$scrollY, shouldRestoreKeyboard=$restoreKeyboard")
        }

        // Logs the show event only in new-set mode 8; since onCreate runs again on recreation, the
        // event is sent again then.
        if (pageModeStatus == 8) {
            EventHelper.track("setpassword_new", "action", "setmail_show")
        }
    }
    /**
     * Writes only in mode 8. The chosen password type gets its value and the other type is
     * blanked, in PinnedFolders and through FileWriter, so one kind stays active; then the email,
     * the security question and the ui mode follow. Example: uiMode 1 with a six-digit tmpPin
     * stores the PIN, clears the pattern and writes 1.
     */
    fun savePasswordSettings() {
        // 保存当前页面的密码设置
        val currentPwdType = uiMode
        DebugLog.d("202版本, NewEmailFragment savePwdWhenEmailPageShow: 保存密码, pageModeStatus=$pageModeStatus, currentUiMode=$currentPwdType, tmpEmail=$tmpEmail")

        if (pageModeStatus == 8) {
            // A detached fragment has no context, so nothing is written.
            val context = context ?: return
            AppDatabases.getPreferences(context)

            // 根据uiMode保存对应的密码
            if (uiMode == 2) {
                // 图案密码
                PinnedFolders.setPinCode("")
                PinnedFolders.setGestureCode(gesturePwd)

                FileWriter.write("", "pin_pass_word")
                FileWriter.write(gesturePwd, "gesture_passwpord")

            } else {
                // PIN 4位或6位
                PinnedFolders.setPinCode(tmpPin)
                PinnedFolders.setGestureCode("")

                FileWriter.write(tmpPin, "pin_pass_word")
                FileWriter.write("", "gesture_passwpord")
            }

            FileWriter.write(tmpEmail, "email_address")


            PinnedFolders.putInt(securityQuestion.position, "question_pos")
            FileWriter.write(securityQuestion.answer, "question_answer")
            FileWriter.write(securityQuestion.question, "question")

            // 保存UI模式类型到FileWriter
            val actualUiMode = if (uiMode == -1) 0 else uiMode
            FileWriter.write(actualUiMode, "current_ui_mode_key")
        }
    }
    /**
     * Inflates the binding, resets to step 0 and wires the listeners; stepIndex is reset on every
     * view creation, so a recreated view starts on the entry step.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val fragmentNewSetEmailBinding = FragmentNewSetEmailBinding.inflate(inflater, container, false)
        this.binding = fragmentNewSetEmailBinding
        stepIndex = 0
        fragmentNewSetEmailBinding.contentLayout.visibility = View.VISIBLE
        fragmentNewSetEmailBinding.btnAutoFill.setOnClickListener(this)
        ClickEffects.addPressEffect(fragmentNewSetEmailBinding.btnAutoFill)
        fragmentNewSetEmailBinding.tvFeedback.setOnClickListener(this)
        fragmentNewSetEmailBinding.etEmail.setOnEditorActionListener(this)
        fragmentNewSetEmailBinding.etEmail.addTextChangedListener(this)
        fragmentNewSetEmailBinding.etEmail.setOnClearClickListener { submitEmail() }

        //最初步骤 步骤0 添加邮箱
        setupToolbar(stepIndex)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        // SetupClickTask receives this fragment and handles the Next button.
        fragmentNewSetEmailBinding.btnNext.setOnClickListener(SetupClickTask(this)
        )


        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // At step 1, back returns to step 0 instead of leaving. At step 0, it pops a
                // back-stack entry if one exists, else finishes the activity.
                hideKeyboard(binding!!.etEmail)
                if (stepIndex > 0) {
                    returnToEmailStep()
                } else {
                    // Requires the host to be PinCodeActivity; the cast throws otherwise.
                    val activity = requireActivity() as PinCodeActivity
                    val fm = activity.supportFragmentManager
                    val count = fm.backStackEntryCount

                    if (count > 0) {
                        fm.popBackStack()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        }

        // Each new view adds a fresh callback, and the old one goes away with the previous
        // viewLifecycleOwner.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)


        return fragmentNewSetEmailBinding.root
    }


    /**
     * Step 0 hides the title, custom view and up arrow; step 1 shows the up arrow and a centered
     * single-line title. Other steps change nothing, and it returns early without an
     * AppCompatActivity or action bar.
     */
    fun setupToolbar(step: Int) {
        val activity = activity as? androidx.appcompat.app.AppCompatActivity ?: return
        val actionBar = activity.supportActionBar ?: return

        when (step) {
            0 -> {
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setCustomView(null)

                // Rebuilds the options menu, which onCreateOptionsMenu always leaves empty.
                requireActivity().invalidateOptionsMenu()
                onToolbarCleared()
            }

            1 -> {
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)

                //设置标题
                val textView = TextView(requireContext())
                textView.text = getString(R.string.change_pwd_tab_title)
                textView.textSize = 18f
                textView.setTextColor(textView.resources.getColor(R.color.private_white))
                textView.typeface = FontLoader.load(R.font.font_regular, requireContext())
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.gravity = Gravity.CENTER

                val layoutParams = Toolbar.LayoutParams(-1)
                layoutParams.gravity = Gravity.CENTER
                // Equal 56dp margins on both sides keep the centered text balanced; at density 3.0
                // each margin is 168 px.
                val margin = (textView.resources.displayMetrics.density * 56).toInt()
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
                textView.layoutParams = layoutParams
                actionBar.setCustomView(textView)

                requireActivity().invalidateOptionsMenu()
                onTitleShown()
            }
        }
    }

    /**
     * Hooks for subclasses, called after each toolbar change; empty here.
     */
    open fun onToolbarCleared() {}
    open fun onTitleShown() {}

    /**
     * true shows the plain recovery title, false the add title used when step 1 starts.
     */
    fun setHeaderText(isVerify: Boolean) {

        if (isVerify) {
            val emailRecovery = getString(R.string.email_recovery)
            binding!!.tvTitle.text = emailRecovery
        } else {
            val addEmailRecovery = getString(R.string.add_email_recovery)
            binding!!.tvTitle.text = addEmailRecovery
        }
    }

    /**
     * Handles Next, Done and the editor action. Step 0 checks the typed address and moves to the
     * confirm step, or finishes at once when the address came from an account pick. Step 1
     * finishes only if the text equals tmpEmail exactly, case and spaces included.
     */
    fun submitEmail() {
        if (!isAlive()) return
        val doneText = getString(R.string.done)
        // Modes other than 7 and 8 ignore submission.
        if (pageModeStatus != 7 && pageModeStatus != 8) return
        if (stepIndex == 0) {
            tmpEmail = binding!!.etEmail.text?.toString() ?: ""
            // 自动填充邮箱下，确定email合法性
            if (emailAutoFilled && EmailValidator.isValidEmail(tmpEmail)) {
                // A valid auto-filled address needs no confirmation. The done event is logged only
                // when the button already reads Done, as onActivityResult sets it.
                finishAndNavigate()
                val btnText = binding!!.btnNext.text.toString()
                Analytics.logEvent("setpassword_new", "setmail_ok_auto")
                if (btnText == doneText) {
                    Analytics.logEvent("setpassword_new", "setmail_done_auto")
                }
                return
            }
            // An invalid address stops here with an error and stepIndex stays 0.
            if (!EmailValidator.isValidEmail(tmpEmail)) {
                binding!!.tvError.visible()
                binding!!.tvError.text = getString(R.string.please_enter_valid_email)
                return
            }
            stepIndex++
            setupToolbar(stepIndex)
            if (binding!!.btnAutoFill.visibility == View.VISIBLE) {
                binding!!.btnAutoFill.visibility = View.VISIBLE
            }
            setHeaderText(false)

            // The button now reads Done, which the analytics checks at step 1 compare against.
            binding!!.btnNext.setText(R.string.done)
            binding!!.confirmHint.visible()
            // Posted so the scroll runs after the newly shown hint is laid out.
            binding!!.confirmHint.post(ScrollToEndTask(this))
            binding!!.etEmail.setSelection(binding!!.etEmail.text?.toString()?.length ?: 0)

            // Trimmed copy that returnToEmailStep puts back; tmpEmail keeps the untrimmed text.
            savedEmail = binding!!.etEmail.text?.toString()?.trim() ?: ""

        } else {
            // 第1步：验证邮箱
            if (TextUtils.equals(binding!!.etEmail.text?.toString(), tmpEmail)) {
                finishAndNavigate()
                val btnText = binding!!.btnNext.text.toString()
                Analytics.logEvent("setpassword_new", "setmail_ok_manual")
                if (btnText == doneText) {
                    Analytics.logEvent("setpassword_new", "setmail_done_manual")
                }
            } else {
                binding!!.tvError.visible()
                binding!!.tvError.text = getString(R.string.the_email_does_not_match)
            }
        }
    }

    /**
     * Undoes step 1: the toolbar, header, button text and hint go back, and the field is refilled
     * with savedEmail with the cursor at the end.
     */
    fun returnToEmailStep() {
        stepIndex = 0
        setupToolbar(stepIndex)
        setHeaderText(true)
        binding!!.btnNext.setText(R.string.next)
        binding!!.confirmHint.hide()

        binding!!.etEmail.setText(savedEmail)
        binding!!.etEmail.setSelection(binding!!.etEmail.text?.toString()?.length ?: 0)
    }

    /**
     * Mode 7 writes only the email, mode 8 writes the email and password settings, and other modes
     * write nothing. finish() only schedules the close, so the activity reference can still start
     * the private folder afterwards.
     */
    open fun finishAndNavigate() {
        // A detached fragment neither saves nor navigates.
        if (context == null && activity == null) {
            return
        }
        hideKeyboard(binding!!.etEmail)

        // 保存邮箱和密码设置
        when (pageModeStatus) {
            7 -> {
                context?.let {
                    AppDatabases.getPreferences(it)
                    FileWriter.write(tmpEmail, "email_address")
                }
            }

            8 -> {
                // 保存FileWriter中的密码类型
                savePasswordSettings()

            }
        }

        // 结束当前 Activity
        activity?.finish()

        // 如果是修改邮箱，直接返回，不进入私密文件夹
        if (pageModeStatus == 7) {
            return
        }

        // 保持私密文件夹的跳转逻辑
        val pinCodeActivity = activity as? PinCodeActivity ?: return

        // Entry from the private folder reopens it with argument 2; otherwise the ViewModel's
        // launcher type is passed when present, else the default opener is used.
        if (pinCodeActivity.fromPrivateFolder) {
            PrivateFolderActivity.open(pinCodeActivity, 2)
        } else {
            val launcherTypeValue =
                pinCodeActivity.pinCodeViewModel.launcherType.value
            if (launcherTypeValue != null) {
                Analytics.appContext()
                PrivateFolderActivity.openWithLauncherType(
                    pinCodeActivity,
                    launcherTypeValue
                )
            } else {
                Analytics.appContext()
                PrivateFolderActivity.openDefault(
                    pinCodeActivity
                )
            }
        }
    }

    /**
     * Two buttons are served: the feedback link builds a support mail and the auto-fill button
     * opens the account chooser; any other view is ignored.
     */
    override fun onClick(view: View) {
        if (!isAlive()) return
        if (binding == null) {
            return
        }
        val fragmentNewSetEmailBinding = binding

        if (view == fragmentNewSetEmailBinding!!.tvFeedback) {
            if (context == null && activity == null) {
                return
            }

            val context = context
            // Two device IDs from preferences, joined as "primary#secondary"; a missing context
            // puts the text null in its place.
            val primaryId = context?.let { AppDatabases.getPreferences(it).primaryId() }
            val context2 = this.context
            val secondaryId = context2?.let { AppDatabases.getPreferences(it).secondaryId() }

            val activity = requireActivity()

            val string = StringBuilder()
            var sb2 = "$primaryId#$secondaryId"
            // The derived key must have at least 16 characters; its first 16 serve as both AES key
            // and IV.
            val stringExtra = KeyDerivation.derive("gallery.hidepictures.photovault.lockgallery")
            val uuid: String?
            if (stringExtra != null && stringExtra != "" && stringExtra.length >= 16) {
                val keyText = stringExtra.substring(0, 16)
                val bytes: ByteArray? = try {
                    val cipher = Cipher.getInstance("AES/CBC/NoPadding")
                    var plainText = EncodeUtils.encode(sb2.toByteArray(charset("UTF-8")))
                    // 补齐到 16 字节的整数倍
                    val difference = 16 - plainText.length % 16
                    for (index in 0 until difference) {
                        plainText += 0.toChar()
                    }
                    val byteSize: ByteArray = plainText.toByteArray(charset("UTF-8"))
                    val aesKey = SecretKeySpec(
                        keyText.toByteArray(charset("UTF-8")), "AES"
                    )
                    val ivSpec = IvParameterSpec(
                        keyText.toByteArray(charset("UTF-8"))
                    )
                    val cipherMode = 1
                    cipher.init(cipherMode, aesKey, ivSpec)
                    cipher.doFinal(byteSize)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    null
                }
                // Any cipher failure gives null, and the User ID line is left out.
                uuid = if (bytes != null) EncodeUtils.encode(bytes) else null
            } else {
                uuid = null
            }
            if (uuid != null) {
                string.append("User ID:")
                string.append(uuid)
                string.append('\n')
            }

            val applicationContext = activity.applicationContext
            // Device summary: app version, brand, model, OS release, screen size, locale and
            // time-zone name. A failure partway keeps whatever was already appended.
            val sb3 = StringBuilder()
            try {
                try {
                    sb3.append("\n")
                    val string2 = applicationContext.getString(R.string.feed_back)
                    sb3.append(string2)
                    sb3.append("(Version 2.1.9")
                    sb3.append(", " + Build.BRAND)
                    sb3.append(", " + Build.MODEL)
                    sb3.append(", " + Build.VERSION.RELEASE)
                    sb3.append(", ")
                    val widthPixels = applicationContext.resources.displayMetrics.widthPixels
                    val heightPixels = applicationContext.resources.displayMetrics.heightPixels
                    sb3.append("${widthPixels}x$heightPixels")
                    sb3.append(", ")
                    val sysLocale = applicationContext.resources.configuration.locale
                    sb3.append("${sysLocale.language} _ ${sysLocale.country}")
                    sb3.append(", ")
                    val defaultTimeZone = TimeZone.getDefault()
                    sb3.append(defaultTimeZone.getDisplayName(false, 0))
                    sb3.append(")")
                } catch (th: Exception) {
                    th.printStackTrace()
                    CrashReporter.getInstance().recordException(th)
                }
            } catch (d2: Throwable) {
                // ignored
            }
            val result4 = sb3.toString()
            string.append(result4)

            val feedbackEmailAddress = FeedbackConfig.feedbackEmail
            // Falls back to a fixed address when the configured one is empty.
            val emailAddresses = arrayOf(
                if (feedbackEmailAddress.isEmpty()) "support@mail.example" else feedbackEmailAddress
            )

            val generateIntent = Intent(
                "android.intent.action.SEND_MULTIPLE"
            )
            val type = "application/octet-stream"
            generateIntent.setType(type)
            val extra1 = "android.intent.extra.EMAIL"
            generateIntent.putExtra(extra1, emailAddresses)
            val extra2 = "android.intent.extra.SUBJECT"
            val subject = "Email Don't Match"
            generateIntent.putExtra(extra2, subject)
            val extra3 = "android.intent.extra.TEXT"
            val extraText = string.toString()
            generateIntent.putExtra(extra3, extraText)
            // If that mail package is installed and enabled, the intent is pinned to it; otherwise
            // any handler of the action may receive it.
            if (!TextUtils.isEmpty("com.google.android.gm")) {
                var packageInfo: PackageInfo? = null
                var applicationInfo: ApplicationInfo? = null
                try {
                    packageInfo = activity.packageManager.getPackageInfo(
                        "com.google.android.gm",
                        0
                    )
                    applicationInfo = activity.packageManager.getApplicationInfo(
                        "com.google.android.gm", 0
                    )
                } catch (e5: PackageManager.NameNotFoundException) {
                    e5.printStackTrace()
                    applicationInfo = null
                }
                val useGmail = packageInfo != null && applicationInfo != null && applicationInfo.enabled
                if (useGmail) {
                    generateIntent.setPackage("com.google.android.gm")
                    // Assigns the flags outright, replacing any set before.
                    val flags = 268435456
                    generateIntent.flags = flags
                }

            }
            // A missing handler or a failed launch is logged, not thrown.
            try {
                activity.startActivity(generateIntent)
            } catch (e6: Exception) {
                ExceptionLogger.log(e6, e6)
            }
        } else {
            if (view != fragmentNewSetEmailBinding.btnAutoFill) return
            trackSetPinAction("setmail_auto")
            val authTypes = arrayOf(
                "com.google",
                "com.google.android.legacyimap",
            )
            // The chooser is limited to those two account types; the result returns to
            // onActivityResult under request code 33651.
            val intent = AccountManager.newChooseAccountIntent(
                null,
                null,
                authTypes,
                null,
                null,
                null,
                null
            )
            startActivityForResult(intent, 33651, null)
        }



    }

    /**
     * Only the chooser request is handled here. A valid picked name fills the field and sets
     * emailAutoFilled, and textChangeCount is reset before setText so that call counts as the
     * first change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            33651 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val extraNamePt = data?.getStringExtra("authAccount")
                    if (EmailValidator.isValidEmail(extraNamePt)) {
                        accountNames = listOf(extraNamePt!!)

                    }
                    if (!accountNames.isNullOrEmpty()) {
                        emailAutoFilled = true
                        textChangeCount = 0
                        val firstEmail = accountNames!![0]
                        binding!!.etEmail.apply {
                            setText(firstEmail)
                            setSelection(text.toString().length)

                        }
                        // The Done label shows that submitting will finish without a confirm step.
                        binding!!.btnNext.setText(R.string.done)
                    }
                }
            }


            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs on every edit, including the setText calls from auto-fill and returnToEmailStep.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (binding == null || !isAlive()) {
            Analytics.appContext()
            return
        }

        try {
            // The error line is blanked to a space rather than hidden.
            binding!!.tvError.text = " "
            binding!!.tvError.visible()

            val text = binding!!.etEmail.text?.toString()
            if (text != null) {
                // Empty text disables Next at half opacity and hides the confirm hint.
                if (text.isEmpty()) {
                    binding!!.btnNext.alpha = 0.5f
                    binding!!.btnNext.isEnabled = false
                    binding!!.confirmHint.hide()
                } else {
                    binding!!.btnNext.alpha = 1.0f
                    binding!!.btnNext.isEnabled = true
                }
            }
            // Trace: auto-fill sets 0, and its setText makes 1 and keeps the flag. The next
            // keystroke makes 2, which clears emailAutoFilled and resets the count to 0.
            textChangeCount++
            if (textChangeCount > 1) {
                emailAutoFilled = false
                textChangeCount = 0
            }
        } catch (e: Exception) {
            DebugLog.d("202版本, NewEmailFragment afterTextChanged 异常: ${e.message}")
            e.printStackTrace()
        }
    }

    object EmailValidator {
        /**
         * Null or empty gives false; otherwise the whole string must match the platform
         * EMAIL_ADDRESS pattern.
         */
        fun isValidEmail(email: String?): Boolean {
            if (!TextUtils.isEmpty(email)) {
                val pattern = Patterns.EMAIL_ADDRESS
                val email2 = email!!
                if (pattern.matcher(email2).matches()) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Consumes only the Next and Done IME actions. Outside portrait the keyboard is hidden first;
     * then the same submit path as the button runs.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (binding == null || !isAlive()) {
            return false
        }
        if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) return false
        val configuration = activity?.resources?.configuration
        if (configuration == null || configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            hideKeyboard(binding!!.etEmail)
        }
        submitEmail()
        return true
    }


    /**
     * Does nothing without an activity or input service; a null view throws, since its window
     * token is read with !!.
     */
    fun hideKeyboard(view: View?) {
        val hostActivity = activity

        val inputManager = hostActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * Hides the keyboard when the fragment is hidden while its view still exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden && binding != null) {
            hideKeyboard(binding!!.etEmail)
        }
    }


    /**
     * Requires the binding from onCreateView. Sets up insets handling, focuses the field and shows
     * the keyboard, pulses the auto-fill button once, posts a second keyboard request and sends
     * the shown event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!

        ViewCompat.setOnApplyWindowInsetsListener(b.scrollView, NestedScrollViewListener(this))

        //设置输入框并弹出键盘
        b.etEmail.apply {
            // 激活焦点创建光标
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true

            // Focus comes before showKeyboard so the keyboard has a focused target.
            requestFocus()

            KeyboardHelper.showKeyboard(this)
        }
        if (!animationPlayed) {
            if (binding != null) {
                // Step 1: Initialize alpha value
                binding!!.btnAutoFill.alpha = 0.4f

                // Step 2: Set initial transparency animation (first time)
                val fadeIn1 = ObjectAnimator.ofFloat(b.btnAutoFill, "alpha", 0.4f, 1.0f).apply {
                    startDelay = 400
                    duration = 700
                }

                // Step 3: Set transparency animation (second time)
                val fadeOut1 = ObjectAnimator.ofFloat(b.btnAutoFill, "alpha", 1.0f, 0.4f).apply {
                    duration = 700
                }

                // Step 4: Set transparency animation (third time)
                val fadeIn2 = ObjectAnimator.ofFloat(b.btnAutoFill, "alpha", 0.4f, 1.0f).apply {
                    duration = 700
                }

                // Step 5: Group animations and play
                AnimatorSet().apply {
                    // Total run: a 400 ms delay plus three 700 ms fades, ending fully opaque after
                    // 2500 ms.
                    playSequentially(fadeIn1, fadeOut1, fadeIn2)
                }.start()
            }
            animationPlayed = true
        }


        // Posted to the button's queue, so ShowKeyboardTask runs after the current layout pass.
        b.btnNext.post(ShowKeyboardTask(this))

        if (privateMode) {
            trackSetPinAction("setmail_show_private")
        } else {
            trackSetPinAction("setmail_show_new")
        }

    }


    /**
     * Removes every item, so this screen shows no menu actions.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }


    /**
     * Treats the up arrow like back, but only before the state is saved; returns false in every
     * case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isAlive() && binding != null && item.itemId == android.R.id.home && !stateSaved) {
            hideKeyboard(binding!!.etEmail)

            if (stepIndex > 0) {
                returnToEmailStep()
            } else {
                val activity = activity
                activity?.onBackPressed()
            }
        }
        return false
    }


    /**
     * Removed from the content view's tree observer in onDestroyView, on SDK versions below N
     * only.
     */
    val keyboardListener = KeyboardLayoutListener(this)

    override fun onResume() {
        super.onResume()
        resumed = true
        resumeTimeMillis = System.currentTimeMillis()
        DebugLog.d("202版本, NewEmailFragment onResume: Fragment恢复, shouldRestoreKeyboard=$restoreKeyboard, 时间戳=$resumeTimeMillis")

        // Set by onPause or the bundle; when true, RestoreKeyboardTask runs 100 ms later.
        if (restoreKeyboard) {
            binding?.etEmail?.postDelayed(
                    RestoreKeyboardTask(this), 100
                )

        }
    }

    override fun onPause() {
        super.onPause()

        binding?.let {
            scrollY = it.scrollView.scrollY

            val hasFocus = binding!!.etEmail.hasFocus()
            // The keyboard is restored on resume only if the field had focus and the keyboard was
            // showing.
            restoreKeyboard = hasFocus && keyboardVisible
            DebugLog.d("202版本, NewEmailFragment onPause: 保存状态 - scrollY=$scrollY, shouldRestoreKeyboard=$restoreKeyboard (焦点=$hasFocus, 键盘可见=$keyboardVisible)")
        }

        resumed = false
        resumeTimeMillis = 0L
    }

    /**
     * Listener removal happens only below SDK N. binding is cleared last, and after that, methods
     * using binding!! throw until a new view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                val decorView = activity?.window?.decorView
                val contentView = decorView?.findViewById<View>(android.R.id.content)
                contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
                Analytics.appContext()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding = null
    }
    override fun onStop() {
        super.onStop()
        // Drops the field's focus on stop when the keyboard is not showing.
        if (!keyboardVisible && binding != null && binding!!.etEmail.hasFocus()) {
            binding!!.etEmail.clearFocus()
            Analytics.appContext()
        }
    }
    /**
     * Keys match those read in onCreate, and scrollY is refreshed from the live view when one
     * exists. stateSaved set here blocks onOptionsItemSelected afterwards.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 在屏幕旋转等情况下保存状态
        stateSaved = true
        outState.putInt("page_mode_status", pageModeStatus)
        outState.putString("tmp_pin", tmpPin)
        outState.putString("gesture_pwd", gesturePwd)
        outState.putInt("current_ui_mode", uiMode)

        binding?.let {

            scrollY = it.scrollView.scrollY
        }
        outState.putInt("scroll_y", scrollY)

        outState.putBoolean("key_keyboard_visible", restoreKeyboard)
        DebugLog.d(("202版本, NewEmailFragment onSaveInstanceState: 保存状态 - pageModeStatus=$pageModeStatus, currentUiMode=$uiMode, scrollY=$scrollY, shouldRestoreKeyboard=$restoreKeyboard"))
    }
}
