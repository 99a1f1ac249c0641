/*
 * Implements `PinResultCallback` for a `PatternFragment`. It supplies the stored gesture code,
 * counts failed attempts and escalates to the forgot-password path at the configured limit, and
 * marks the setup flow when the confirm step begins. On success it branches on `modeStatus`. In
 * password mode: 2 stores the new password and opens the security question, 1 and 6 save and
 * finish with a `pwd_changed` result, and other values open the player or report the unlock.
 * Outside password mode, the entered code is checked against the stored one. Afterwards the UI
 * mode or an analytics event may be recorded.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import app.events.Analytics as GaEventLogger
import app.codec.MediaBundleCodec
import app.debug.LogUtils
import app.deferred.MediaDatabase
import app.intent.ToastUtils
import logging.Logger2
import app.pin.PinResultCallback
import app.prefs.PreferenceStore
import app.stats.AppSession
import app.util3.ActivityStack
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import np.NPFog

class PatternCallback(val fragment: PatternFragment) : PinResultCallback {
    override fun onPinCodeDelete(pinCodeLength: Int) {
        Logger2.log("202版本, pinCodeDeleteOperator, pinCodeLength=$pinCodeLength")
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun isErrorHapticsDisabled(): Boolean {
        return false
    }

    /**
     * Returns an empty string when the fragment has no context.
     */
    override fun getStoredPassword(): String {
        return fragment.context?.let {
            MediaDatabase.getInstance(it).gestureCode
        } ?: ""
    }

    override fun onPatternError(gestureType: Int, errorType: Int) {
        val fragment = fragment
        // Errors are counted only in pattern mode, but the status text is shown for every error.
        if (fragment.isPatternMode()) {
            val binding = fragment.binding as FragmentPatternBinding
            fragment.updateTitleText(binding.hintText, false)
            // The pre-increment counts the failed attempt itself. With a limit of 3, the third
            // wrong entry calls `onForgetPasswordClicked`. `PatternButtonClickListener` uses the
            // same preference key for its limit.
            val cur = ++fragment.errorCount
            if (cur >= PreferenceStore.getInt(3, "config_limit_unlock_count")) {
                if (fragment.isAlive()) {
                    fragment.onForgetPasswordClicked()
                }
            }
        }
        (fragment.binding as FragmentPatternBinding).statusText.setVisibility(View.VISIBLE)
        Logger2.log("202版本, 确认密码错误, gestureType=$gestureType, errorType=$errorType")
    }

    override fun onSetupStep(gestureType: Int) {
        Logger2.log("202版本, 设置密码，进入确认密码步骤, gestureType=$gestureType")

        val fragment = fragment
        // `inSetupFlow` set here is what makes `PatternButtonClickListener` offer the reset path.
        fragment.inSetupFlow = true
        fragment.onBeforeReset()

        val binding = fragment.binding as FragmentPatternBinding
        // The hint update is posted to the hint view's message queue, not run inline.
        binding.hintText.post(FragmentActionRunnable(fragment, 1))
        fragment.updateActionBarTitle()
        // Only `modeStatus` 2 sets unlock mode 2 on `LockConstant` and then clears it.
        if (fragment.modeStatus == 2) {
            LockConstant.setUnlockMode(2)
            LockConstant.clear()
        }
    }

    override fun onPatternSuccess(gestureType: Int, password: String?, mode: GestureContains.GestureMode?) {
        val fragment = fragment
        var viewmodel: PinCodeViewModel? = null
        val hostActivity = fragment.activity
        // Home-as-up is enabled only when the host is an `AppCompatActivity` with an action bar.
        val baseActivity: ActivityBase? = if (hostActivity is ActivityBase) hostActivity else null
        if (baseActivity != null) {
            baseActivity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }
        var modeName: String
        // The mode name is used only for the log line, and the password is masked there.
        when (mode) {
            GestureContains.GestureMode.LOCK -> modeName = "LOCK"
            GestureContains.GestureMode.UNLOCK -> modeName = "UNLOCK"
            null -> modeName = "Normal"
            else -> modeName = "Normal"
        }
        Logger2.log("202版本, 解锁成功 或 设置密码成功, gestureType=$gestureType, password=***, mode=$modeName")
        if (fragment.isPasswordMode()) {
            if (fragment.modeStatus == 2) {
                fragment.gestureViewManager?.setState(1)
                try {
                    viewmodel = fragment.activity?.let {
                        ViewModelProvider(it).get(PinCodeViewModel::class.java)
                    }
                    // A null password is stored as an empty string. A ViewModel failure is logged,
                    // and the toast and navigation still go ahead.
                    viewmodel?.updatePassword(password ?: "", true)
                } catch (e: Exception) {
                    LogUtils.log("202版本, PatternFragment, 更新ViewModel失败: ", e.message)
                }
                val context = fragment.requireContext()
                val format = fragment.requireActivity().getString(NPFog.d(2126240765))
                ToastUtils.showToast(
                        context,
                        java.lang.String.format(format, " \uD83C\uDF89"),
                        0, true, true, false, 48, false,
                        fragment.requireContext().resources.getDimensionPixelSize(2131165309)
                )
                // The security question screen is pushed onto the back stack after the toast.
                PinCodeActivity.FragmentNavigator.replaceFragmentWithBackStack(fragment, SetSecurityQuestionFragment())
            } else if (fragment.modeStatus != 1) {
                // `modeStatus` 6 and 1 take the same steps: save the password, set `RESULT_OK`
                // (-1) with `pwd_changed` true, and finish.
                if (fragment.modeStatus == 6) {
                    fragment.savePassword(password ?: "")
                    val requireActivity = fragment.requireActivity()
                    val resultIntent = Intent()
                    resultIntent.putExtra("pwd_changed", true)
                    requireActivity.setResult(-1, resultIntent)
                    fragment.requireActivity().finish()
                } else {
                    // Only for `modeStatus` 5 with a non-empty `resetPasswordFrom` is the session
                    // reset and the event name suffixed with that source. Example: "_q" gives
                    // "reset_password_ok_q".
                    if (fragment.modeStatus == 5) {
                        if (fragment.resetPasswordFrom.isNotEmpty()) {
                            val eventName = "reset_password_ok${fragment.resetPasswordFrom}"
                            AppSession.reset()
                            GaEventLogger.sendEvent("reco_pin", "action", eventName, "SendGA: reco_pin -> ", eventName)
                        }
                    }
                    // With a static `pinCodeListener`, the player is started with it and this
                    // activity finishes; otherwise the unlock result is reported. The password is
                    // saved after either branch, because `finish()` does not stop this method.
                    if (PinCodeActivity.pinCodeListener != null) {
                        PlayerActivity.Launcher.start(fragment.requireActivity(), PinCodeActivity.pinCodeListener!!)
                        fragment.requireActivity().finish()

                    } else {
                        fragment.onUnlockResult(false)
                    }
                    fragment.savePassword(password ?: "")
                }
            } else {
                fragment.savePassword(password ?: "")
                val requireActivity = fragment.requireActivity()
                val resultIntent = Intent()
                resultIntent.putExtra("pwd_changed", true)
                requireActivity.setResult(-1, resultIntent)
                fragment.requireActivity().finish()
            }
        } else {
            val context = fragment.context
            // With no context, `storedPassword` is null. The success path runs only when the
            // entered code equals the stored one and the host is a `PinCodeActivity`.
            val storedPassword = context?.let {
                MediaDatabase.getInstance(it).gestureCode
            }
            if (password == storedPassword && fragment.requireActivity() is PinCodeActivity) {
                if (PinCodeActivity.pinCodeListener != null) {
                    PlayerActivity.Launcher.start(fragment.requireActivity(), PinCodeActivity.pinCodeListener!!)
                    fragment.requireActivity().finish()
                } else {
                    // For `modeStatus` 5, if a `PrivateFolderActivity` is still in the activity
                    // stack, this screen only finishes.
                    if (fragment.modeStatus == 5 && ActivityStack.findActivityOfClass(PrivateFolderActivity::class.java) != null) {
                        fragment.requireActivity().finish()
                    } else {
                        fragment.onUnlockResult(false)
                    }

                }
            }
        }
        // Runs after every branch: in password mode with `modeStatus` 1 or 6, the current UI mode
        // from preferences is saved with that status.
        if ((fragment.modeStatus == 1 || fragment.modeStatus == 6) && fragment.isPasswordMode()) {
            LockConstant.saveUiMode(PreferenceStore.getInt(-1, "current_ui_mode_key"), fragment.modeStatus)
        }
        if (fragment.isPasswordMode()) {
            // The confirmation event is sent only when a new password is set with `modeStatus` 2.
            if (fragment.modeStatus == 2) {
                val mEventName = "con_password_ok"
                MediaBundleCodec.logAndRecordEvent("setpassword_new", "action", mEventName, "SendGA: setpassword_new -> $mEventName")
            }
        }
    }

}
