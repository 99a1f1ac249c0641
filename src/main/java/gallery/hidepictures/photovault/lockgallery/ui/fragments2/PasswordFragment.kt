/*
 * Runs the lock screen's PIN and pattern entry page on top of BaseLockFragment, whose shared state
 * (modeStatus, uiMode, inSetupFlow, errorCount, gestureViewManager) decides what is shown.
 * onViewCreated resets counters on a fresh start and picks how the bottom content panel appears.
 * It then renders the step indicator through onBeforeReset and builds the gesture manager in
 * initGestureView. That manager links the title, forgot text, a digit indicator and the PIN pad,
 * and reports state changes to PasswordPinCallback. The reset hooks hide or restore the step view
 * and the bottom panel.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains.GestureMode
import android.ac.be.core.GestureViewManager
import android.ac.be.view.textview.GestureChangeTextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.showAnimated
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import logging.Logger2
import prefs.PreferenceStore
import app.intent.ViewUtils as ViewChecks

class PasswordFragment : BaseLockFragment<ViewBinding>() {

    // \u57fa\u7c7b\u6301\u6709\u7684 ViewBinding\uff0c\u8f6c\u4e3a\u672c\u9875\u9762\u7684\u7c7b\u578b
    override val binding: FragmentPasswordBinding
        get() = _binding!! as FragmentPasswordBinding

    /**
     * The binding getter casts _binding to this type and throws if it is read while _binding is
     * null.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentPasswordBinding.inflate(inflater, container, false)

    /**
     * If uiMode holds this value, isFourDigitMode treats it like 0, so the page uses a four-digit
     * PIN.
     */
    override fun getDefaultUiMode(): Int = -1

    override fun getFingerprintIcon(): AppCompatImageView =
        binding.fingerprintImg

    // ---------------------------------------------------------
    // BaseLockFragment Overrides
    // ---------------------------------------------------------

    override fun onBeforeReset() {
        // modeStatus picks the step layout: 1 shows three steps, 5 and 6 show two, and 2 with
        // currentMode 0 sets three steps without changing visibility. inSetupFlow moves the
        // current step on by one, so modeStatus 1 gives step 3 in the setup flow and step 2
        // otherwise.
        val stepView = binding.stepView

        if (modeStatus == 2 && currentMode == 0) {
            stepView.mode = 3
            stepView.currentStep = if (inSetupFlow) 2 else 1
            // This branch requires modeStatus 2, so the lookup resolves to MODE_NEW_SET and only
            // feeds the log line.
            val mode = when(modeStatus) {
                0 -> "MODE_VERIFY"
                3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                2 -> "MODE_NEW_SET"
                4 -> "MODE_NEW_SET_CONFIRM"
                1 -> "MODE_CHANGE_PWD"
                6 -> "MODE_CHANGE_PWD_TYPE"
                7 -> "MODE_EMAIL_MODIFY"
                5 -> "MODE_RESET"
                8 -> "MODE_EMAIL_NEW_SET"
                else -> "UNKNOWN_MODE"
            }
            Logger2.log("207\u7248\u672c, renderStepView, $mode\uff1a3\u6b65\u6a21\u5f0f, \u5f53\u524d\u662f ${if (inSetupFlow) "\u786e\u8ba4\u5bc6\u7801\u6b65\u9aa4" else "\u521d\u59cb\u6b65\u9aa4"}")

        } else if (modeStatus == 1) {
            // Same lookup as above, which resolves to MODE_CHANGE_PWD in this branch.
            val mode = when(modeStatus) {
                0 -> "MODE_VERIFY"
                3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                2 -> "MODE_NEW_SET"
                4 -> "MODE_NEW_SET_CONFIRM"
                1 -> "MODE_CHANGE_PWD"
                6 -> "MODE_CHANGE_PWD_TYPE"
                7 -> "MODE_EMAIL_MODIFY"
                5 -> "MODE_RESET"
                8 -> "MODE_EMAIL_NEW_SET"
                else -> "UNKNOWN_MODE"
            }
            Logger2.log("207\u7248\u672c, renderStepView, $mode\uff1a3\u6b65\u6a21\u5f0f, \u5f53\u524d\u662f ${if (inSetupFlow) "\u7b2c\u4e09\u6b65" else "\u7b2c\u4e8c\u6b65"}")
            show(stepView)
            stepView.mode = 3
            stepView.currentStep = if (inSetupFlow) 3 else 2

        } else if (modeStatus == 5) {
            show(stepView)
            stepView.mode = 2
            stepView.currentStep = if (inSetupFlow) 2 else 1

        } else if (modeStatus == 6) {
            show(stepView)
            stepView.mode = 2
            stepView.currentStep = if (inSetupFlow) 2 else 1

        } else {
            // Every other modeStatus, and modeStatus 2 with a nonzero currentMode, hides the step
            // indicator.
            hide(stepView)
        }
    }

    override fun onForgetPasswordClicked() {
        // The base handler runs only while the panel is hidden, so a repeat call with the panel
        // showing only refreshes its icon and title.
        if (!ViewChecks.isVisible(binding.contentLayout)) {
            super.onForgetPasswordClicked()
        }
        show(binding.contentLayout)
        binding.iconImage.background = ContextCompat.getDrawable(requireContext(), 2131231721)
        binding.titleText.text = getString(2131886640)
    }

    override fun onAfterReset() {
        // Modes 1, 5 and 6 reveal the panel with animation, and all other modes show it at once.
        if (modeStatus == 6 || modeStatus == 1 || modeStatus == 5) {
            showAnimated(binding.contentLayout)
        } else {
            show(binding.contentLayout)
        }

        // \u6062\u590d\u9ed8\u8ba4\u8bbe\u7f6e (\u89e3\u9501)
        binding.iconImage.background = ContextCompat.getDrawable(requireContext(), R.drawable.lock2)
        binding.titleText.text = getString(R.string.activity_title_unlock)
    }

    override fun resetToNormalState() {
        // 1. UI\u5904\u7406
        gestureViewManager?.apply { setState(2) }
        binding.pinTitle.let { updateTitleText(it, false) }

        // 2. \u8c03\u7528\u7236\u7c7b\u91cd\u7f6e
        super.resetToNormalState()
    }

    // ---------------------------------------------------------
    // Setup UI
    // ---------------------------------------------------------
    fun initGestureView() {
        // Picks the four- or six-digit indicator and resets both indicators. It limits the PIN pad
        // to the same length, then registers the views under numeric keys in a new
        // GestureViewManager.
        reportSetPasswordShow()
        val indicator = if (isFourDigitMode()) {
            // \u6570\u5b57\u6a21\u5f0f \u4f7f\u75284\u4f4d\u5bc6\u7801
            binding.run {
                show(firstIndicator)
                firstIndicator.reset()

                hide(secondIndicator)
                secondIndicator.reset()

                // On the first call gestureViewManager is still null, so the safe call skips this.
                gestureViewManager?.setState(2)

                binding.pinCodeView.setPinCodeLimit(4)
                firstIndicator
            }

        } else {
            binding.run {
                show(secondIndicator)
                secondIndicator.reset()

                hide(firstIndicator)
                firstIndicator.reset()

                gestureViewManager?.setState(2)

                binding.pinCodeView.setPinCodeLimit(6)
                secondIndicator
            }
        }
        binding.pinTitle.let { updateTitleText(it, false) }

        val builder = GestureViewManager.Builder()
        val config = builder.config
        // Pattern mode gets GestureMode.UNLOCK, and any other type gets GestureMode.LOCK.
        config.mode = if (isPatternMode()) GestureMode.UNLOCK else GestureMode.LOCK
        builder.addView(1, binding.pinTitle)
        builder.addView(2, binding.forgotText)
        builder.addView(16, indicator)
        builder.addView(8, binding.pinCodeView)
        config.maxRetryTimes = 100
        builder.setController(PinInputController(NoOpCallback()))
        config.stateCallback = PasswordPinCallback(this)

        // The manager observes this fragment's lifecycle and is stored in the shared field that
        // resetToNormalState uses.
        gestureViewManager = builder.build().apply {
            lifecycle.addObserver(this)
        }
    }

    fun isFourDigitMode(): Boolean {
        // For example, uiMode 1 returns false, which selects the six-digit indicator and a PIN
        // limit of 6.
        return uiMode == -1 || uiMode == 0
    }

    fun updateBottomBarForSetup() {
        show(binding.contentLayout)
        // This is the setup version of the bottom panel, with its own icon and title.
        // onViewCreated uses it for modeStatus 1 or 6 inside the setup flow.
        binding.iconImage.background = ContextCompat.getDrawable(requireContext(), 2131231822)
        binding.titleText.text = getString(2131886115)
    }

    // ---------------------------------------------------------
    // Titles and hints
    // ---------------------------------------------------------
    fun updateTitleText(text: GestureChangeTextView, isError: Boolean) {
        // modeStatus 1 shows recovery-email prompts, and this check comes before the password and
        // pattern checks.
        if (modeStatus == 1) {
            text.text = if (!isError) {
                getString(R.string.hint_enter_your_new_recovery_email)
            } else {
                getString(R.string.hint_invalid_email_address)
            }

        } else if (isPasswordMode()) {
            if (!isError) {
                // Only four-digit uiMode values or uiMode 1 set text here, so any other uiMode
                // leaves the previous title in place.
                if (isFourDigitMode()) text.text = getString(R.string.please_set_password, "4")
                else if (uiMode == 1) text.text = getString(R.string.please_set_password, "6")

            } else {
                if (isFourDigitMode()) text.text = getString(R.string.please_set_password_error_hint, "4")
                else if (uiMode == 1) text.text = getString(R.string.please_set_password_error_hint, "6")
            }

        } else {
            // In pattern mode isError is ignored, and both the shown text and the normal text get
            // the same prompt.
            text.text = getString(R.string.please_draw_pattern)
            text.setNormalText(getString(R.string.please_draw_pattern))
        }
    }

    override fun onPause() {
        super.onPause() // \u8bb0\u5f97\u8c03\u7528\u7236\u7c7b onPause
        try {
            // The callback is disposed and cleared only when fingerprint unlock is on. The catch
            // keeps a failing dispose from escaping onPause.
            if (fingerprintEnabled) {
                fingerprintCallback?.dispose()
                fingerprintCallback = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume() // \u8bb0\u5f97\u8c03\u7528\u7236\u7c7b onResume
        // The unlock screen is reported on every resume, including returns from the background.
        reportUnlockShow()
    }

    // ---------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The counters reset only on a fresh creation, and keep their current values when saved
        // state exists.
        if (savedInstanceState == null) {
            inSetupFlow = false
            errorCount = 0
            fingerprintAttempts = 0
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContent, FragmentInsetsRefresher(this))

        updateFingerprintState()
        setHasOptionsMenu(true)
        updateTitleText(binding.pinTitle, false)
        updateActionBarTitle() // \u7236\u7c7b\u65b9\u6cd5

        // Modes 1, 6 and 5 are checked before the password and pattern checks, so those modes
        // never reach the forget-password branch.
        if (modeStatus == 1 || modeStatus == 6) {
            if (inSetupFlow) {
                show(binding.contentLayout)
                updateBottomBarForSetup()
            } else {
                showAnimated(binding.contentLayout)
            }

        } else if (modeStatus == 5) {
            showAnimated(binding.contentLayout)

        } else if (isPasswordMode()) {
            show(binding.contentLayout) // show now

        } else if (isPatternMode() && errorCount >= PreferenceStore.getInt(3, "config_limit_unlock_count")) {
            show(binding.contentLayout) // show
            // The panel is already visible, so this call skips the base handler and only swaps in
            // the forget-password icon and title.
            onForgetPasswordClicked()
            Logger2.log("PasswordFragment updateBottomContainerState: \u6062\u590d\u72b6\u6001\uff0cerrorCount=$errorCount >= 3\uff0c\u663e\u793a\u5fd8\u8bb0\u5bc6\u7801")

        } else {
            showAnimated(binding.contentLayout) // showAnimated
        }

        // \u56fe\u6848/\u5bc6\u7801 StepView \u6d41\u7a0b\u6e32\u67d3
        onBeforeReset()

        // Builds the gesture manager, so resetToNormalState calls made before this point can only
        // refresh the title.
        initGestureView()

        binding.header.setOnClickListener(PinFlowClickListener(1, this))
        // firstIndicator is set to 4 or 6 circles. In six-digit mode it stays hidden after
        // initGestureView.
        binding.firstIndicator.setCircleCount(if (isFourDigitMode()) 4 else 6)
    }

}
