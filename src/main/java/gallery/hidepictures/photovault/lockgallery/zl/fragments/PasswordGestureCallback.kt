/*
 * Handles the results of a PIN gesture view for the password fragment: a finished entry, the start
 * of the confirmation step, input errors and deletions. On a finished entry, setup mode branches
 * on the fragment's stage to store the PIN, move to the security-question screen or close the
 * activity, while other modes compare the input with the stored password. The callback reads and
 * changes shared state on the fragment (stage, failedAttempts, isSettingPassword, pendingPassword)
 * and on PinCodeActivity.pinCodeListener.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockConstant
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import android.ac.be.core.GestureContains
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity as ActionBarHost
import callbacks.EventReporter
import app.callbacks.Logger
import storage.FileWriter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import gesture.GestureCallback
import app.helpers.ActivityStack
import app.holder.AppHolder
import kotlinx.coroutines.launch
import app.dispatch7.AppDatabases
import util.showToastOnMainThread

/**
 * Holds no state of its own. Every decision reads the wrapped fragment, so the fragment must still
 * be attached when a callback that calls requireActivity or requireContext fires.
 */
class PasswordGestureCallback(private val fragment: PasswordFragment) : GestureCallback {
    override fun passwordConfirmSuccess(gestureType: Int, any: String?, gestureMode: GestureContains.GestureMode?) {
        (fragment.activity as? ActionBarHost)?.supportActionBar?.setHomeButtonVisible(true)
        LogUtils.log("202版本,  PIN码， 解锁成功 或 设置密码成功, gestureType=$gestureType, mode=${gestureMode.let {
            when (it) {
                GestureContains.GestureMode.UNLOCK -> "UNLOCK"
                GestureContains.GestureMode.LOCK -> "LOCK"
                else -> "Normal"
            }
        }}")


        when {
            fragment.isSetupMode() -> {
                when (fragment.stage) {
                    2 -> {
                        try {
                            // The provider is scoped to the activity, so other fragments in the
                            // same activity get this same PinCodeViewModel instance.
                            val viewModel = fragment.activity?.let {
                                ViewModelProvider(it).get(PinCodeViewModel::class.java)
                            }
                            // A null entry is stored as an empty string. Any exception is caught
                            // below so that the toast and the navigation still run.
                            viewModel?.setPassword(any?:"", false)
                        } catch (e: Exception) {
                            LogUtils.log("202版本, PasswordFragment, 更新ViewModel失败: ${e.message}")
                        }
                        // The format call fills the string's placeholder with a space and an emoji
                        // surrogate pair. The toast is placed at the top, offset by the
                        // custom_toast_margin_top dimension.
                        showToastOnMainThread(
                            fragment.requireContext(),
                            String.format(fragment.requireActivity().getString(R.string.set_password_successed), " \uD83C\uDF89"),
                            Toast.LENGTH_SHORT,
                            true,
                            true,
                            false,
                            Gravity.TOP,
                            false,
                            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.custom_toast_margin_top)
                        )
                        fragment.lifecycleScope.launch {
                        }
                        // 跳转到安全问题设置页面
                        val setSecurityQuestionFragment = SetSecurityQuestionFragment()
                        // Stage 2 moves on to the security-question screen instead of finishing
                        // the activity.
                        PinCodeActivity.FragmentNavigator.showFragment(fragment, setSecurityQuestionFragment)
                    }
                    1, 6 -> {
                        // Stages 1 and 6 save the PIN and return RESULT_OK with pwd_changed set to
                        // true, so the calling screen can tell the password changed.
                        fragment.savePassword(any ?: "")
                        val resultIntent = Intent().apply {
                            putExtra("pwd_changed", true)
                        }
                        fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                        fragment.requireActivity().finish()
                    }
                    else -> { // 其他阶段处理

                        // 上报重置密码成功事件
                        if (fragment.stage == 5 && fragment.recoveryCode.isNotEmpty()) {
                            // The recovery code is appended with no separator. For example, code
                            // "A1" gives "reset_password_okA1", and the same string is sent as
                            // both the action value and the logged detail.
                            val value = "reset_password_ok${fragment.recoveryCode}"
                            AppHolder.app
                            EventReporter.logAndReport(
                                "reco_pin",
                                "action",
                                value,
                                "SendGA: reco_pin -> ",
                                value
                            )
                        }

                        // Routing order: with a pending listener, the player activity is started
                        // and this activity closes. If a private folder activity exists and no
                        // PinCodeActivity is on the stack, only this activity closes. Otherwise
                        // any private folder activities are finished and the fragment exits.
                        if (PinCodeActivity.pinCodeListener != null) {
                            PlayerActivity.PlayerLauncher.start(fragment.requireActivity(),
                                PinCodeActivity.pinCodeListener
                            )
                            fragment.requireActivity().finish()
                        } else if (ActivityStack.findActivity(PrivateFolderActivity::class.java) != null && ActivityStack.findActivity(PinCodeActivity::class.java) == null) {
                            fragment.requireActivity().finish()
                        } else {
                            if (ActivityStack.findActivity(PrivateFolderActivity::class.java) != null) {
                                ActivityStack.finishActivities(PrivateFolderActivity::class.java)
                            }
                            fragment.exitFragment(false)
                        }
                        // Runs in all three routes above, after finish or exitFragment has already
                        // been requested.
                        fragment.savePassword(any ?: "")
                    }
                }
            }
            else -> { // 解锁模式
                // When the fragment has no context, savedPassword stays null.
                val savedPassword = fragment.context?.let {
                    AppDatabases.getPreferences(it).savedPassword
                }
                // A mismatch does nothing here, and any error feedback comes through
                // onGestureError.
                if (any == savedPassword) {
                    if (PinCodeActivity.pinCodeListener != null) {
                        PlayerActivity.PlayerLauncher.start(fragment.requireActivity(),
                            PinCodeActivity.pinCodeListener
                        )
                        fragment.requireActivity().finish()
                    } else {
                        fragment.exitFragment(false)
                    }
                }
            }
        }

        if (fragment.stage == 1 || fragment.stage == 6) {
            if (fragment.isSetupMode()) {
                LockConstant.saveUiMode(FileWriter.readInt( -1, "current_ui_mode_key" ),fragment.stage)
            }
        }

        // Reported only after the setup branch for stage 2 has run.
        if(fragment.isSetupMode() && fragment.stage == 2){
            Logger.reportEvent("setpassword_new", "action", "con_password_ok", "SendGA: setpassword_new -> con_password_ok")
        }

    }

    override fun onPasswordSetStart(gestureType: Int) {
        // Called when the first entry is done and confirmation begins. The input is cleared before
        // the confirm step is prepared.
        LogUtils.log("202版本,  PIN码， 设置密码，进入确认密码步骤, gestureType=$gestureType")
        fragment.isSettingPassword = true

        fragment.clearInputState()

        // The posted Runnable runs on the gesture view's next UI pass, after the state reset
        // above.
        fragment.binding.gestureView.post(CurvePanelView(fragment, 1))

        fragment.prepareConfirmStep()

        // In stage 2 the pending PIN is handed to LockConstant before LockConstant.clear() is
        // called.
        if (fragment.stage == 2){
            LockConstant.savePassword(fragment.pendingPassword)
            LockConstant.clear()
        }
    }

    override fun onGestureError(gestureType: Int, errorType: Int) {
        // Only unlock mode counts failures. If the limit read for config_limit_unlock_count is 3,
        // the third counted error locks the user out, provided canLockout() allows it.
        if(fragment.isUnlockMode()){
            fragment.resetInput(fragment.binding.gestureView,false)
            fragment.failedAttempts++
            val maxAttempts = FileWriter.readInt( 3, "config_limit_unlock_count" )
            // 检查是否达到最大失败次数
            if (fragment.failedAttempts >= maxAttempts && fragment.canLockout()) {
                fragment.lockoutUser()
            }

        }
        // The message depends only on isSetupMode, and the error text is made visible in both
        // modes.
        if(fragment.isSetupMode()){
            fragment.binding.errorText.setText(fragment.getString( R.string.pin_confirm_operator_err))
        }else{
            fragment.binding.errorText.setText(fragment.getString( R.string.pin_error))
        }
        fragment.binding.errorText.visibility = View.VISIBLE
        LogUtils.log("202版本,  PIN码， 确认密码错误, gestureType=$gestureType, errorType=$errorType")
    }

    /**
     * Constant answers telling the gesture view to use gesture input and to offer no skip.
     */
    override fun isGestureMode(): Boolean {
        return true
    }

    override fun isSkipAllowed(): Boolean {
        return false
    }

    /**
     * Returns an empty string when the fragment has no context.
     */
    override fun getSavedPassword(): String {
        return fragment.context?.let {
            AppDatabases.getPreferences(it).savedPassword
        }?:""
    }


    /**
     * Only logs the remaining PIN length and changes no state.
     */
    override fun onPinCodeDelete(length: Int) {
        LogUtils.log("202版本,  PIN码， pinCodeDeleteOperator, pinCodeLength=$length")
    }
}
