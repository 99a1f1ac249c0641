/*
 * Runs the pattern-drawing lock screen. It picks the hint panel, icon, title and step indicator
 * from the mode and step state inherited from BaseLockFragment, and passes drawing input to a
 * GestureLock controller. onViewCreated sets up the views and texts first, then builds that
 * controller from the title, message and lock views, registers it with the lifecycle and stores it
 * in lockController. resetInput and onResume later go back through that controller and the title
 * logic, and onPause stops any running countdown.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InsetsListener
import analytics.Tracker
import android.ac.be.core.GestureContains.GestureMode
import android.ac.be.view.textview.GestureChangeTextView
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import storage.FileWriter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.makeInvisible
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gesture.GestureLock
import viewutil.ViewChecks

@SuppressLint("RestrictedApi")
class PatternFragment : BaseLockFragment() {

    // Set when the view is recreated from a saved state; handled once in onResume
    var restoredFromState = false

    /**
     * lockController is null until onViewCreated has built it, so an earlier call only resets the
     * title to its not-from-input text and runs the base reset.
     */
    override fun resetInput() {
        lockController?.reset(1)
        updateTitle(binding<FragmentPatternBinding>().pinTitle, false)
        super.resetInput()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPatternBinding {
        return FragmentPatternBinding.inflate(inflater, container, false)
    }

    override fun getLockType(): Int = 2

    override fun getBackButton(): AppCompatImageView? = binding<FragmentPatternBinding>().backButton

    /**
     * Sets up the step indicator. New setup at subStep 0 uses the three-step layout at step 1 or
     * 2, and this branch does not call showView. Change-password uses the three-step layout at
     * step 2 or 3. Reset and change-type use the two-step layout at step 1 or 2. Every other case
     * makes the indicator invisible. For example, MODE_RESET with isConfirmStep true gives
     * setMode(2) and setCurrentStep(2).
     */
    override fun renderStepView() {
        if (mode == MODE_NEW_SET && subStep == 0) {
            binding<FragmentPatternBinding>().patternView.setMode(3)
            binding<FragmentPatternBinding>().patternView.setCurrentStep(
                if (isConfirmStep) 2 else 1
            )
            // The mode name is built only for the log line below.
            val modeStr = when (mode) {
                MODE_VERIFY -> "MODE_VERIFY"
                MODE_CHANGE_PWD -> "MODE_CHANGE_PWD"
                MODE_NEW_SET -> "MODE_NEW_SET"
                MODE_VERIFY_BACKGROUND_TO_FRONT -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                MODE_NEW_SET_CONFIRM -> "MODE_NEW_SET_CONFIRM"
                MODE_RESET -> "MODE_RESET"
                MODE_CHANGE_PWD_TYPE -> "MODE_CHANGE_PWD_TYPE"
                MODE_EMAIL_MODIFY -> "MODE_EMAIL_MODIFY"
                MODE_EMAIL_NEW_SET -> "MODE_EMAIL_NEW_SET"
                else -> "UNKNOWN_MODE"
            }
            LogUtils.log("207版本, renderStepView, $modeStr：3步模式, 当前是 ${if (isConfirmStep) "确认密码步骤" else "初始步骤"}")
        } else {
            // 根据模式设置
            if (mode == MODE_CHANGE_PWD) {
                // Inside this branch mode is already MODE_CHANGE_PWD, so this only produces that
                // name for the log.
                val modeStr = when (mode) {
                    MODE_VERIFY -> "MODE_VERIFY"
                    MODE_CHANGE_PWD -> "MODE_CHANGE_PWD"
                    MODE_NEW_SET -> "MODE_NEW_SET"
                    MODE_VERIFY_BACKGROUND_TO_FRONT -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                    MODE_NEW_SET_CONFIRM -> "MODE_NEW_SET_CONFIRM"
                    MODE_RESET -> "MODE_RESET"
                    MODE_CHANGE_PWD_TYPE -> "MODE_CHANGE_PWD_TYPE"
                    MODE_EMAIL_MODIFY -> "MODE_EMAIL_MODIFY"
                    MODE_EMAIL_NEW_SET -> "MODE_EMAIL_NEW_SET"
                    else -> "UNKNOWN_MODE"
                }
                LogUtils.log("207版本, renderStepView, $modeStr：3步模式, 当前是 ${if (isConfirmStep) "第三步" else "第二步"}")

                binding<FragmentPatternBinding>().patternView.showView()
                binding<FragmentPatternBinding>().patternView.setMode(3)
                binding<FragmentPatternBinding>().patternView.setCurrentStep(
                    if (isConfirmStep) 3 else 2
                )
            } else if (mode == MODE_RESET) {
                binding<FragmentPatternBinding>().patternView.showView()
                binding<FragmentPatternBinding>().patternView.setMode(2)
                binding<FragmentPatternBinding>().patternView.setCurrentStep(
                    if (isConfirmStep) 2 else 1
                )
            } else if (mode == MODE_CHANGE_PWD_TYPE) {
                binding<FragmentPatternBinding>().patternView.showView()
                binding<FragmentPatternBinding>().patternView.setMode(2)
                binding<FragmentPatternBinding>().patternView.setCurrentStep(
                    if (isConfirmStep) 2 else 1
                )
            } else {
                binding<FragmentPatternBinding>().patternView.makeInvisible()
            }
        }
    }

    /**
     * The base rendering runs only when the hint view is not already visible, so it happens on the
     * switch into the verify look. The icon and title are set on every call.
     */
    override fun renderVerifyView() {
        if (!ViewChecks.isVisible(binding<FragmentPatternBinding>().hintView)) {
            super.renderVerifyView()
        }
        binding<FragmentPatternBinding>().hintView.showView()
        binding<FragmentPatternBinding>().iconView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.mr_default_lock_ic)
        binding<FragmentPatternBinding>().titleText.text = getString(R.string.main_pattern_locker)
    }

    /**
     * The hint panel is hidden in the change-password, change-type and reset modes and shown in
     * all others. The icon and title are replaced in every mode.
     */
    override fun onPatternHidden() {
        if (mode == MODE_CHANGE_PWD || mode == MODE_CHANGE_PWD_TYPE || mode == MODE_RESET) {
            binding<FragmentPatternBinding>().hintView.hideView()
        } else {
            binding<FragmentPatternBinding>().hintView.showView()
        }
        binding<FragmentPatternBinding>().iconView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.mr_easy_lock_ic)
        binding<FragmentPatternBinding>().titleText.text = getString(R.string.zl_iv_ic_safe_unlock)

    }

    /**
     * The hint is shown only during the confirm step, but the icon and the change-code title are
     * applied either way.
     */
    fun renderConfirmView() {
        if (isConfirmStep) {
            binding<FragmentPatternBinding>().hintView.showView()
        }
        binding<FragmentPatternBinding>().iconView.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.mr_label_delete_corrects)
        binding<FragmentPatternBinding>().titleText.text = getString(R.string.change_pin_code)
    }

    /**
     * fromInput selects the second text of each pair. In MODE_CHANGE_PWD, false gives
     * enter_old_pin_code and true gives enter_new_pin_code. MODE_CHANGE_PWD is checked before
     * isResetMode, so it wins when both hold. In any other mode fromInput is ignored, and the text
     * is also stored as the view's normal text.
     */
    fun updateTitle(txt: GestureChangeTextView, fromInput: Boolean) {
        val title = if (mode == MODE_CHANGE_PWD) {
            if (!fromInput) getString(R.string.enter_old_pin_code)
            else getString(R.string.enter_new_pin_code)
        } else if (isResetMode) {
            if (!fromInput) getString(R.string.enter_new_pattern_lockc)
            else getString(R.string.enter_new_pattern_lock)
        } else {
            txt.setNormalText(getString(R.string.enter_pin_code))
            getString(R.string.enter_pin_code)
        }
        txt.text = title
    }

    /**
     * The timer is cancelled and dropped only when timerStarted is set. Any exception is printed
     * and not rethrown, so pausing still completes. timerStarted itself is left unchanged here.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (timerStarted) {
                countdownTimer?.cancel()
                countdownTimer = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Input state is reset on every resume. The lock view is reset only on the first resume after
     * a restore, because the flag is cleared before that reset.
     */
    override fun onResume() {
        super.onResume()
        resetInputState()
        if (restoredFromState) {
            restoredFromState = false
            binding<FragmentPatternBinding>().lockView.reset()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore, isConfirmStep and the counters keep their current values. Only a fresh
        // creation zeroes them.
        if (savedInstanceState != null) {
            restoredFromState = true
        } else {
            isConfirmStep = false
            unlockCount = 0
            errorCount = 0
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding<FragmentPatternBinding>().contentView,
            InsetsListener(this)
        )
        setupViews()
        // Input is enabled before the title and step texts are filled in.
        enableInput(true)
        binding<FragmentPatternBinding>().pinTitle.let {
            updateTitle(it, false)
        }
        setupStepText()

        // The setup-shown event is logged only for first-time setup.
        if (mode == BaseLockFragment.MODE_NEW_SET) {
            Tracker.logEvent("setpin", "action", "setpin_show")
        }

        // The first matching case decides the hint panel, in this order: change modes, MODE_RESET,
        // isResetMode, unlock mode, then hidden.
        if (mode == MODE_CHANGE_PWD || mode == MODE_CHANGE_PWD_TYPE) {
            if (isConfirmStep) {
                binding<FragmentPatternBinding>().hintView.showView()
                renderConfirmView()
            } else {
                binding<FragmentPatternBinding>().hintView.hideView()
            }
        } else if (mode == MODE_RESET) {
            binding<FragmentPatternBinding>().hintView.hideView()
        } else if (isResetMode) {
            binding<FragmentPatternBinding>().hintView.showView()
        } else if (isUnlockMode) {
            // The limit is read from the stored config on each creation. With a limit of 5 and
            // unlockCount 5, the hint is shown and the verify look is rendered. With unlockCount 4
            // the hint stays hidden.
            if (unlockCount >= FileWriter.getValue(3, "config_limit_unlock_count").toInt())
            {
                // 验证次数到上线, 是否锁定
                binding<FragmentPatternBinding>().hintView.showView()
                renderVerifyView()
            } else {
                binding<FragmentPatternBinding>().hintView.hideView()
            }
        } else {
            binding<FragmentPatternBinding>().hintView.hideView()
        }

        // The step indicator is set before renderSteps runs.
        renderStepView()
        renderSteps()

        // The title is applied a second time after step rendering, again as not-from-input.
        binding<FragmentPatternBinding>().pinTitle.let {
            updateTitle(it, false)
        }

        // Outside reset mode, all three message texts are cleared so no leftover text stays shown.
        if (isResetMode) {
            binding<FragmentPatternBinding>().messageView.setConfirmText(getString(R.string.draw_new_pattern_lock))
        } else {
            binding<FragmentPatternBinding>().messageView.text = ""
            binding<FragmentPatternBinding>().messageView.setConfirmText("")
            binding<FragmentPatternBinding>().messageView.setNormalText("")
        }

        val builder = GestureLock.Builder()
        // Unlock mode draws to check a pattern. Every other mode uses LOCK.
        val gestureType = if (isUnlockMode) GestureMode.UNLOCK else GestureMode.LOCK
        val config = builder.config
        config.gestureMode = gestureType
        // Bind the title (1), message (2) and lock (4) views to the gesture controller
        builder.bindView(1, binding<FragmentPatternBinding>().pinTitle)
        builder.bindView(2, binding<FragmentPatternBinding>().messageView)
        builder.bindView(4, binding<FragmentPatternBinding>().lockView)
        // Error handling reaches the controller through the wrapper, while mode changes go to
        // ModeListener via the config.
        builder.setCallback(CallbackWrapper(ErrorCallback(this)))
        config.listener = ModeListener(this)
        val gestureLock = builder.build()
        // As a lifecycle observer, the controller receives this fragment's lifecycle events. It is
        // stored in lockController only after build, so resetInput can reach it from then on.
        lifecycle.addObserver(gestureLock)
        lockController = gestureLock
        // The forget button's listener gets this fragment and 0.
        binding<FragmentPatternBinding>().forgetButton.setOnClickListener(ForgetClickListener(this, 0))
    }
}
