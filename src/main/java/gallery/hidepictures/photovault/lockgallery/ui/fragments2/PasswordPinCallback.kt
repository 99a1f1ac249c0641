/*
 * Connects a PIN entry widget to PasswordFragment through the PinResultCallback interface. It
 * reads the stored PIN from MediaDatabase. It reacts to finished, deleted, confirm-step and wrong
 * entries by branching on the fragment's modeStatus and isPasswordMode(). All state is shared
 * through the fragment's fields (modeStatus, inSetupFlow, errorCount, resetPasswordFrom, binding),
 * and results leave through the fragment, the activity result or the activity stack. Many branches
 * call requireActivity() or requireContext(), so these callbacks expect the fragment to still be
 * attached with its binding inflated.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import analytics.EventReporter
import app.codec.MediaBundleCodec
import android.ac.be.core.GestureContains.GestureMode
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import app.callbacks.CallbackDispatcher
import prefs.PreferenceStore as SecurityConfigManager
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import gesture.PinResultCallback
import kotlinx.coroutines.launch
import logging.Logger2
import app.util3.ActivityStack
import np.NPFog
import app.stats.AppSession
import app.deferred.MediaDatabase
import app.view.MediaScanTask
import app.intent.ToastUtils

class PasswordPinCallback(val fragment: PasswordFragment) : PinResultCallback {
    override fun isInputHidden(): Boolean {
        return false
    }

    override fun getSavedPassword(): String? {
        // When the fragment is detached this returns an empty string rather than null, so callers
        // never see the stored PIN in that case.
        val context = this.fragment.context ?: return ""
        return MediaDatabase.getInstance(context).pinCode
    }

    override fun isStealthEnabled(): Boolean {
        return true
    }

    override fun onGestureComplete(gestureType: Int, pin: String?, mode: GestureMode?) {
        (this.fragment.activity as? ActivityBase)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The mode label is used only in the log line below, and the PIN itself is always masked
        // there.
        val modeStr = when (mode) {
            GestureMode.LOCK -> "LOCK"
            GestureMode.UNLOCK -> "UNLOCK"
            else -> "Normal"
        }
        Logger2.log(
            "202版本, " + " PIN码" + "\uff0c" + " 解锁成功 或 设置密码成功" +
                    ", gestureType=" + gestureType +
                    ", password=******" +
                    ", mode=" + modeStr
        )
        if (this.fragment.isPasswordMode()) {
            // modeStatus 2 is the new-password flow: push the PIN to the shared view model, toast,
            // run the success hook, then move on to the security-question screen.
            if (this.fragment.modeStatus == 2) {
                // A view-model failure is only logged, so the toast and the navigation below still
                // run.
                try {
                    val activity = this.fragment.activity
                    val sharedViewModel = if (activity != null)
                        // The view model is scoped to the activity, so other fragments in the same
                        // activity see the updated password; a null pin is stored as an empty
                        // string.
                        ViewModelProvider(activity).get(PinCodeViewModel::class.java)
                    else
                        null
                    sharedViewModel?.updatePassword((pin ?: ""), false)
                } catch (e: Exception) {
                    CallbackDispatcher.logMessage(
                        "202版本, PasswordFragment, 更新ViewModel失败: ",
                        e.message
                    )
                }
                ToastUtils.showToast(
                    this.fragment.requireContext(),
                    java.lang.String.format(
                        this.fragment.requireActivity().getString(NPFog.d(2126240765)),
                        " \uD83C\uDF89"
                    ),
                    0,
                    true,
                    true,
                    false,
                    48,
                    false,
                    this.fragment.requireContext().getResources()
                        .getDimensionPixelSize(R.dimen.space_27dp)
                )
                // passwordConfirmSuccess runs on the fragment's lifecycle scope and is cancelled
                // if the fragment is destroyed; the fragment replacement below does not wait for
                // it.
                this.fragment.lifecycleScope.launch {
                    passwordConfirmSuccess()
                }
                PinCodeActivity.FragmentNavigator.replaceFragmentWithBackStack(
                    this.fragment, SetSecurityQuestionFragment()
                )
            } else if (this.fragment.modeStatus == 6 || this.fragment.modeStatus == 1) {
                // Change-password modes 6 and 1 save the PIN and return -1 (Activity.RESULT_OK)
                // with "pwd_changed" set, so the caller can tell the password changed.
                this.fragment.savePassword(pin ?: "")
                val activity = this.fragment.requireActivity()
                val intent = Intent()
                intent.putExtra("pwd_changed", true)
                activity.setResult(-1, intent)
                this.fragment.requireActivity().finish()
            } else {
                // After a reset (mode 5) with a known source, the event name is
                // "reset_password_ok" plus that source, e.g. source "_email" gives
                // "reset_password_ok_email".
                if (this.fragment.modeStatus == 5 && this.fragment.resetPasswordFrom.length > 0) {
                    val changeFrom = this.fragment.resetPasswordFrom
                    val eventName = "reset_password_ok$changeFrom"
                    AppSession.reset()
                    MediaBundleCodec.logAndRecordEvent(
                        "reco_pin",
                        "action",
                        eventName,
                        "SendGA: reco_pin -> " + eventName
                    )
                }
                // A pending listener means the unlock was requested for playback, so the player is
                // started with it before this activity closes.
                if (PinCodeActivity.pinCodeListener != null) {
                    PlayerActivity.Launcher.start(
                        this.fragment.requireActivity(),
                        PinCodeActivity.pinCodeListener
                    )
                    this.fragment.requireActivity().finish()
                } else {
                    val privateFolderActivity = ActivityStack.findActivityOfClass(
                        PrivateFolderActivity::class.java
                    )
                    // If no PrivateFolderActivity exists, or a PinCodeActivity is still on the
                    // stack, any PrivateFolderActivity is finished and the fragment reports the
                    // unlock; otherwise only this activity finishes, leaving the existing private
                    // folder on top.
                    if (privateFolderActivity == null || ActivityStack.findActivityOfClass(
                            PinCodeActivity::class.java
                        ) != null
                    ) {
                        if (ActivityStack.findActivityOfClass(PrivateFolderActivity::class.java) != null) {
                            ActivityStack.finishActivitiesOfClass(PrivateFolderActivity::class.java)
                        }
                        this.fragment.onUnlockResult(false)
                    } else {
                        this.fragment.requireActivity().finish()
                    }
                }
                // The save happens after navigation is requested; finish() is asynchronous, so
                // this still runs in every branch above.
                this.fragment.savePassword(pin ?: "")
            }
        } else {
            val context = this.fragment.context
            // Outside password mode the entry is only accepted when it equals the stored PIN; a
            // mismatch does nothing here.
            if (pin == (if (context != null) MediaDatabase.getInstance(context).pinCode else null)) {
                if (PinCodeActivity.pinCodeListener != null) {
                    PlayerActivity.Launcher.start(
                        this.fragment.requireActivity(),
                        PinCodeActivity.pinCodeListener
                    )
                    this.fragment.requireActivity().finish()
                } else {
                    this.fragment.onUnlockResult(false)
                }
            }
        }
        // Runs after the branches above: for change modes 1 and 6 the stored UI mode (-1 when
        // unset) is recorded with the current mode.
        if ((this.fragment.modeStatus == 1 || this.fragment.modeStatus == 6) && this.fragment.isPasswordMode()) {
            val k = SecurityConfigManager.getInt(-1, "current_ui_mode_key")
            LockConstant.recordModeChange(k, this.fragment.modeStatus)
        }
        if (this.fragment.isPasswordMode() && this.fragment.modeStatus == 2) {
            EventReporter.logEvent(
                "setpassword_new",
                "action",
                "con_password_ok",
                "SendGA: setpassword_new -> con_password_ok"
            )
        }
    }

    /**
     * Only logs the remaining PIN length; no UI or state changes.
     */
    override fun onPinCodeDelete(length: Int) {
        Logger2.log("202版本, " + " PIN码" + "\uff0c" + " pinCodeDeleteOperator" + ", pinCodeLength=" + length)
    }

    override fun onEnterConfirmStep(gestureType: Int) {
        Logger2.log("202版本, " + " PIN码" + "\uff0c" + " 设置密码，进入确认密码步骤" + ", gestureType=" + gestureType)
        // inSetupFlow must be set before onBeforeReset so the step indicator moves to the confirm
        // step.
        this.fragment.inSetupFlow = true
        this.fragment.onBeforeReset()
        (this.fragment.binding as FragmentPasswordBinding).hintText.post(MediaScanTask(
            this.fragment, 14
        ))
        this.fragment.updateActionBarTitle()
        // In new-password setup the chosen UI mode is saved and LockConstant cleared once the
        // first entry is accepted.
        if (this.fragment.modeStatus == 2) {
            LockConstant.saveUiMode(this.fragment.uiMode)
            LockConstant.clear()
        }
    }

    override fun onPasswordError(gestureType: Int, errorType: Int) {
        // Only pattern mode counts failures: with the default limit of 3, the third wrong entry
        // opens the forgot-password panel if the fragment is still alive.
        if (this.fragment.isPatternMode()) {
            this.fragment.updateTitleText((this.fragment.binding as FragmentPasswordBinding).hintText, false)
            this.fragment.errorCount++
            if (this.fragment.errorCount >= SecurityConfigManager.getInt(3, "config_limit_unlock_count") && this.fragment.isAlive()) {
                this.fragment.onForgetPasswordClicked()
            }
        }
        // The error text differs by mode, and forgotText is then made visible (0 is View.VISIBLE).
        if (this.fragment.isPasswordMode()) {
            (this.fragment.binding as FragmentPasswordBinding).forgotText.setText(
                fragment.getString(R.string.password_error_send)
            )
        } else {
            (this.fragment.binding as FragmentPasswordBinding).forgotText.setText(
                fragment.getString(R.string.password_error)
            )
        }
        (this.fragment.binding as FragmentPasswordBinding).forgotText.setVisibility(0)
        Logger2.log(
            "202版本, " + " PIN码" + "\uff0c" + " 确认密码错误" +
                    ", gestureType=" + gestureType +
                    ", errorType=" + errorType
        )
    }
}
