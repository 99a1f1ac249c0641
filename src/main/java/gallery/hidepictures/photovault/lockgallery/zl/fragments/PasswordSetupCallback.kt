/*
 * Gesture callback for InputCurrentPasswordFragment that runs in check mode. It supplies the
 * stored password for comparison, shows error and title text on a mismatch, and logs each step
 * while masking the password. On success in secondary mode, it compares the entered string with
 * the stored password again. If they are equal, it updates the activity-scoped PinCodeViewModel
 * and replaces the fragment with a new PasswordFragment.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import android.ac.be.core.GestureContains
import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import gesture.GestureCallback
import app.dispatch7.AppDatabases
import tasks.IndexedTask

class PasswordSetupCallback(private val fragment: InputCurrentPasswordFragment) : GestureCallback {
    /**
     * These flags are fixed: this callback is never in create mode and is always in check mode.
     */
    override fun isCreateMode(): Boolean {
        return false
    }

    override fun onPasswordError(i: Int, i2: Int) {
        // The title changes only in secondary mode. The error text is always set and shown.
        if (fragment.isSecondaryMode()) {
            (fragment.binding as FragmentPasswordBinding).titleText.setText(fragment.getString(2131887009))
        }
        (fragment.binding as FragmentPasswordBinding).errorText.setText(fragment.getString(2131887213))
        (fragment.binding as FragmentPasswordBinding).errorText.setVisibility(0)
        LogUtils.log("202版本, 修改密码页面 确认密码错误, gestureType=$i, errorType=$i2")
    }

    override fun onPinCodeDelete(i: Int) {
        LogUtils.log("202版本, 修改密码页面 pinCodeDeleteOperator, pinCodeLength=$i")
    }

    override fun isCheckMode(): Boolean {
        return true
    }

    override fun getSavedPassword(): String {
        val context = fragment.context
        // Without a context, an empty string is returned as the saved password.
        return if (context != null) AppDatabases.getPreferences(context).password else ""
    }

    /**
     * IndexedTask index 15 is posted to titleText, not run directly.
     */
    override fun onConfirmStep(i: Int) {
        LogUtils.log("202版本, 修改密码页面 设置密码，进入确认密码步骤, gestureType=$i")
        (fragment.binding as FragmentPasswordBinding).titleText.post(IndexedTask(fragment, 15))
    }

    override fun onSuccess(i: Int, str: String?, gestureMode: GestureContains.GestureMode?) {
        // The mode maps to 1 for LOCK, 2 for UNLOCK and -1 for anything else, null included. The
        // log turns these back into LOCK, UNLOCK or Normal.
        val n = when (gestureMode) {
            GestureContains.GestureMode.LOCK -> 1
            GestureContains.GestureMode.UNLOCK -> 2
            else -> -1
        }
        LogUtils.log("202版本, 修改密码页面 解锁成功 或 设置密码成功, gestureType=$i, password=***, mode=${if (n != 1) if (n != 2) "Normal" else "UNLOCK" else "LOCK"}")
        if (fragment.isSecondaryMode()) {
            val context = fragment.context
            // Without a context, str is compared against null.
            if (str == (if (context != null) AppDatabases.getPreferences(context).password else null)) {
                try {
                    val activity = fragment.activity
                    if (activity != null) {
                        // Using the activity as owner keeps this ViewModel alive after the
                        // fragment is replaced.
                        val pinCodeViewModel = ViewModelProvider(activity).get(PinCodeViewModel::class.java)
                        pinCodeViewModel.set(1, 0, fragment.currentUiMode)
                    }
                } catch (e: Exception) {
                    LogUtils.log("202版本, InputCurrentPasswordFragment, 更新ViewModel失败: ${e.message}")
                }
                PinCodeActivity.replaceFragment(fragment, PasswordFragment())
            }
        }
    }
}
