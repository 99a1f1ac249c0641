/*
 * Handles results from the lock view on the screen that asks for the current password. An error
 * resets the hint and shows forgotText with the reset-password text, and the setup step posts a
 * MediaScanTask onto the hint view. In pattern mode, a successful entry is compared with the
 * stored PIN; on a match the shared PinCodeViewModel is updated before PasswordFragment replaces
 * this fragment. Switching modes is allowed and cancelling is not.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains.GestureMode
import android.view.View
import androidx.lifecycle.ViewModelProvider
import pinlock.PinResultCallback
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.view.MediaScanTask
import logging.Logger2
import prefs.PreferenceStore

/**
 * 输入密码，页面，事件监听
 */
class PasswordInputListener(val fragment: InputCurrentPasswordFragment) : PinResultCallback {
    override fun supportsSwitch(): Boolean {
        return true
    }

    override fun supportsCancel(): Boolean {
        return false
    }

    override fun getPasswordTitle(): String {
        return PreferenceStore.instance.getString("pin_pass_word")
    }

    override fun onVerifyError(
        gestureType: Int, errorType: Int
    ) {
        fragment.apply {
            // The hint is reset only in pattern mode, but the forgot text is shown for every
            // error.
            if (isPatternMode()) {
                (binding!! as FragmentPasswordBinding).hintText.text = getString(R.string.draw_the_Pattern)
            }
            (binding!! as FragmentPasswordBinding).forgotText.text = getString(R.string.reset_password)
            (binding!! as FragmentPasswordBinding).forgotText.visibility = View.VISIBLE
        }


        Logger2.e(
            "202版本, 修改密码页面 确认密码错误, gestureType="
                    + gestureType + ", errorType=" + errorType
        )
    }


    /**
     * Posting to the hint view runs the task on the UI thread after the current callback returns.
     */
    override fun onSetupPassed(gestureType: Int) {
        Logger2.e(
            "202版本, 修改密码页面 设置密码，进入确认密码步骤, gestureType=" + gestureType
        )

        (fragment.binding!! as FragmentPasswordBinding).hintText.post(
            MediaScanTask(
                fragment, 12
            )
        )
    }

    override fun onPinDeleted(pinCodeLength: Int) {
        Logger2.e(
            "202版本, 修改密码页面 pinCodeDeleteOperator, pinCodeLength=" + pinCodeLength
        )
    }


    override fun onUnlockSuccess(
        gestureType: Int,
        password: String?,
        mode: GestureMode?
    ) {
        // A null mode logs as Normal, and the password itself is masked in the log.
        val modeName = when (mode) {
            GestureMode.LOCK -> "LOCK"
            GestureMode.UNLOCK -> "UNLOCK"
            else -> "Normal"
        }
        Logger2.e(
            "202版本, 修改密码页面 解锁成功 或 设置密码成功, gestureType="
                    + gestureType + ", password=***, mode=" + modeName
        )
        if (fragment.isPatternMode()) {
            val context = fragment.context
            val originalPassword = if (context != null) MediaDatabase.getInstance(context).getPin() else null
            //说明原密码正确，跳转输入新密码页面！
            if (password == originalPassword) {
                try {
                    val ctx = fragment.activity
                    // The ViewModel is scoped to the activity, so the next fragment sees the same
                    // instance; without an activity the update is skipped.
                    val viewModel = if (ctx != null) {
                        ViewModelProvider(ctx).get(
                            PinCodeViewModel::class.java
                        )
                    } else null
                    viewModel?.set(1, 0, fragment.uiMode)
                } catch (e: Exception) {
                    Logger2.e(
                        "202版本, InputCurrentPasswordFragment, 更新ViewModel失败: " + e.message
                    )
                }
                // Added to the back stack, so Back returns to this screen.
                PinCodeActivity.FragmentNavigator.replaceFragmentWithBackStack(
                    fragment,
                    PasswordFragment()
                )
            }
        }
    }
}
