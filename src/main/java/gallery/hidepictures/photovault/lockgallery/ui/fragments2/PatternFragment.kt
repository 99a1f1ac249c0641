/*
 * Shows a pattern lock screen on a FragmentPatternBinding layout and builds a GestureViewManager
 * over its title, status text and pattern view. Completed gestures go to PatternCallback, and hint
 * events go through CallbackForwarder to PatternHintCallback. Its appearance is driven by the base
 * class fields modeStatus, inSetupFlow and errorCount. onViewCreated decides whether contentLayout
 * shows and creates the manager. onBeforeReset sets the step indicator, and onAfterReset,
 * showHintState and onForgetPasswordClicked swap the panel's icon and title. Every helper casts
 * binding to FragmentPatternBinding, so they must run only while the view exists.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains.GestureMode
import android.ac.be.core.GestureViewManager
import android.ac.be.view.textview.GestureChangeTextView
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.appcompat.content.res.AppCompatResources
import prefs.PreferenceStore as SecurityConfigManager
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clearView
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import logging.Logger2
import app.player.PlayerBundleHelper
import app.intent.ViewUtils

@SuppressLint("RestrictedApi")
class PatternFragment : BaseLockFragment<ViewBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        val binding: FragmentPatternBinding =
            FragmentPatternBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getDefaultUiMode(): Int {
        return 2
    }

    override fun onBeforeReset() {
        // New password setup (mode 2) from the initial verify state uses the 3-step view
        if (this.modeStatus == 2 && this.currentMode == 0) {
            (this.binding as FragmentPatternBinding).stepView.mode = 3
            (this.binding as FragmentPatternBinding).stepView.currentStep = if (this.inSetupFlow) 2 else 1
            val str: String = when (this.modeStatus) {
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
            Logger2.log("207版本" + ", renderStepView, " + str + "：3步模式, 当前是 " + if (this.inSetupFlow) "确认密码步骤" else "初始步骤")
            return
        }
        // This label is used only by the mode 1 log line below.
        val str2: String = when (this.modeStatus) {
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
        // Change-password (1) uses three steps and starts at step 2; reset (5) and change-type (6)
        // use two steps, moving to the last step once inSetupFlow is set.
        if (this.modeStatus == 1) {
            Logger2.log("207版本" + ", renderStepView, " + str2 + "：3步模式, 当前是 " + if (this.inSetupFlow) "第三步" else "第二步")
            show((this.binding as FragmentPatternBinding).stepView)
            (this.binding as FragmentPatternBinding).stepView.mode = 3
            (this.binding as FragmentPatternBinding).stepView.currentStep = if (this.inSetupFlow) 3 else 2
        } else if (this.modeStatus == 5) {
            show((this.binding as FragmentPatternBinding).stepView)
            (this.binding as FragmentPatternBinding).stepView.mode = 2
            (this.binding as FragmentPatternBinding).stepView.currentStep = if (this.inSetupFlow) 2 else 1
        } else if (this.modeStatus == 6) {
            show((this.binding as FragmentPatternBinding).stepView)
            (this.binding as FragmentPatternBinding).stepView.mode = 2
            (this.binding as FragmentPatternBinding).stepView.currentStep = if (this.inSetupFlow) 2 else 1
        } else {
            // Any other mode removes the step indicator.
            clearView((this.binding as FragmentPatternBinding).stepView)
        }
    }

    override fun getFingerprintIcon(): AppCompatImageView =
        (this.binding as FragmentPatternBinding).backImage

    override fun onForgetPasswordClicked() {
        // The base forgot-password action runs only when the panel is not already GONE; from a
        // hidden panel the first call just reveals it with the forgot-password icon and title.
        if (!ViewUtils.isGone((this.binding as FragmentPatternBinding).contentLayout)) {
            super.onForgetPasswordClicked()
        }
        show((this.binding as FragmentPatternBinding).contentLayout)
        (this.binding as FragmentPatternBinding).iconImage.setBackground(
            AppCompatResources.getDrawable(this.requireContext(), R.drawable.ic_p_forgot_password2)
        )
        (this.binding as FragmentPatternBinding).titleText.setText(this.getString(R.string.forget_password))
    }

    override fun resetToNormalState() {
        // The manager is created in onViewCreated, so it may still be null here; state 1 is set
        // before the base reset runs.
        if (this.gestureViewManager != null) {
            this.gestureViewManager!!.setState(1)
        }
        updateTitleText((this.binding as FragmentPatternBinding).pinTitle, false)
        super.resetToNormalState()
    }

    override fun onAfterReset() {
        // The flows that drive stepView (change 1, change-type 6, reset 5) hide the info panel;
        // every other mode shows the gesture-login icon and title.
        if (this.modeStatus == 1 || this.modeStatus == 6
            || this.modeStatus == 5
        ) {
            hide((this.binding as FragmentPatternBinding).contentLayout)
        } else {
            show((this.binding as FragmentPatternBinding).contentLayout)
        }
        (this.binding as FragmentPatternBinding).iconImage.setBackground(
            AppCompatResources.getDrawable(this.requireContext(), R.drawable.ic_p_login_lock)
        )
        (this.binding as FragmentPatternBinding).titleText.setText(this.getString(R.string.log_in_by_gerture))
    }

    fun showHintState() {
        // The panel is only forced visible during the setup flow, but the security icon and title
        // are always applied.
        if (this.inSetupFlow) {
            show((this.binding as FragmentPatternBinding).contentLayout)
        }
        (this.binding as FragmentPatternBinding).iconImage.setBackground(
            AppCompatResources.getDrawable(this.requireContext(), R.drawable.ic_p_password_security)
        )
        (this.binding as FragmentPatternBinding).titleText.setText(this.getString(R.string.self_security))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The fingerprint callback is disposed and cleared only when fingerprint is enabled;
            // any exception is printed so teardown of the view continues.
            if (this.fingerprintEnabled && this.fingerprintCallback != null) {
                this.fingerprintCallback!!.dispose()
                this.fingerprintCallback = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fingerprint availability is checked again on each resume, not only at view creation.
        updateFingerprintState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Counters are reset only on a first creation; when a saved state exists the current field
        // values are kept.
        if (savedInstanceState == null) {
            this.inSetupFlow = false
            this.errorCount = 0
            this.fingerprintAttempts = 0
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            (this.binding as FragmentPatternBinding).containerLayout,
            WindowInsetsPaddingListener(this, 1)
        )
        updateFingerprintState()
        setHasOptionsMenu(true)
        updateTitleText((this.binding as FragmentPatternBinding).pinTitle, false)
        updateActionBarTitle()
        if (this.modeStatus == 2) {
            PlayerBundleHelper.logAndSend("setpin", "action", "setpin_show")
        }
        // Order matters: modes 1, 6 and 5 are checked before isPasswordMode(), and in pattern mode
        // a count at the limit (default 3) shows the panel and opens forgot-password directly.
        if (this.modeStatus == 6 || this.modeStatus == 1) {
            if (this.inSetupFlow) {
                show((this.binding as FragmentPatternBinding).contentLayout)
                this.showHintState()
            } else {
                hide((this.binding as FragmentPatternBinding).contentLayout)
            }
        } else if (this.modeStatus == 5) {
            hide((this.binding as FragmentPatternBinding).contentLayout)
        } else if (this.isPasswordMode()) {
            show((this.binding as FragmentPatternBinding).contentLayout)
        } else if (this.isPatternMode() && this.errorCount >= SecurityConfigManager.getInt(
                3,
                "config_limit_unlock_count"
            )
        ) {
            show((this.binding as FragmentPatternBinding).contentLayout)
            this.onForgetPasswordClicked()
        } else {
            hide((this.binding as FragmentPatternBinding).contentLayout)
        }
        // The step indicator is set after the visibility decision so it reflects the current
        // inSetupFlow.
        this.onBeforeReset()
        reportSetPasswordShow()
        updateTitleText((this.binding as FragmentPatternBinding).pinTitle, false)
        // In password mode the status view gets a verify prompt for the confirm stage; otherwise
        // all of its texts are cleared.
        if (this.isPasswordMode()) {
            (this.binding as FragmentPatternBinding).statusText.setConfirmText(this.getString(R.string.verify_password))
        } else {
            (this.binding as FragmentPatternBinding).statusText.setText("")
            (this.binding as FragmentPatternBinding).statusText.setConfirmText("")
            (this.binding as FragmentPatternBinding).statusText.setNormalText("")
        }
        val builder: GestureViewManager.Builder = GestureViewManager.Builder()
        val mode: GestureMode? =
            if (this.isPatternMode()) GestureMode.UNLOCK else GestureMode.LOCK
        builder.config.mode = mode
        // Views are registered under the manager's slot keys 1, 2 and 4.
        builder.addView(
            1,
            (this.binding as FragmentPatternBinding).pinTitle
        )
        builder.addView(
            2,
            (this.binding as FragmentPatternBinding).statusText
        )
        builder.addView(
            4,
            (this.binding as FragmentPatternBinding).patternView
        )
        builder.setController(CallbackForwarder(PatternHintCallback(this)))
        builder.config.callback = PatternCallback(this)
        val value: GestureViewManager = builder.build()
        // The manager observes the fragment lifecycle and is stored for resetToNormalState to
        // reset.
        this.lifecycle.addObserver(value)
        this.gestureViewManager = value
        (this.binding as FragmentPatternBinding).header.setOnClickListener(
            PatternButtonClickListener(
                this
            )
        )
    }

    fun updateTitleText(view: GestureChangeTextView, forConfirm: Boolean) {
        val text: String
        // Change-password (1) uses the PIN prompts, and password mode uses draw prompts with a
        // confirm variant; otherwise forConfirm is ignored and the unlock prompt also becomes the
        // view's normal text.
        if (this.modeStatus == 1) {
            text = if (!forConfirm) this.getString(R.string.enter_pin) else this.getString(R.string.enter_pin_confirm)
        } else if (this.isPasswordMode()) {
            text = if (!forConfirm) this.getString(R.string.draw_pattern) else this.getString(R.string.draw_to_unlock_confirm)
        } else {
            text = this.getString(R.string.draw_to_unlock)
            view.setNormalText(this.getString(R.string.draw_to_unlock))
        }
        view.setText(text)
    }
}
