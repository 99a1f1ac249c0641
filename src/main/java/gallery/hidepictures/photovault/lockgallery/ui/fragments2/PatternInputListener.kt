/*
 * Handles lock-view results on the screen that asks for the current pattern. An error restores the
 * input hint and reveals statusText. The setup step posts FragmentAction kind 1 to reset the hint.
 * A successful entry is compared with the stored pattern: on a match the activity-scoped
 * PinCodeViewModel is set and PatternFragment replaces this fragment with a back-stack entry, and
 * a mismatch does nothing beyond logging.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains.GestureMode
import android.view.View
import androidx.lifecycle.ViewModelProvider
import pinlock.PinResultCallback
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import logging.Logger2
import prefs.PreferenceStore

/**
 * 输入密码，页面，事件监听
 */
class PatternInputListener(val context: InputCurrentPatternFragment) :
    PinResultCallback {
    override fun supportsSwitch(): Boolean {
        return true
    }

    override fun supportsCancel(): Boolean {
        return false
    }

    override fun getPasswordTitle(): String {
        return PreferenceStore.instance.getString("gesture_passwpord")
    }

    override fun onVerifyError(
        gestureType: Int, errorType: Int
    ) {
        context.apply {
            // The hint is restored only in pattern mode; statusText becomes visible on every
            // error.
            if (isPatternMode()) {
                (binding!! as FragmentPatternBinding).hintText.text = getString(R.string.input_the_current_Pattern)
            }
            (binding!! as FragmentPatternBinding).statusText.visibility = View.VISIBLE
        }

        Logger2.e(
            "202版本,  修改pattern密码，确认密码错误, gestureType="
                    + gestureType + ", errorType=" + errorType
        )
    }


    /**
     * FragmentAction kind 1 writes the current-pattern hint once it runs on the UI thread.
     */
    override fun onSetupPassed(gestureType: Int) {
        Logger2.e(
            "202版本,  修改pattern密码，设置密码，进入确认密码步骤, gestureType=" + gestureType
        )

        (context.binding!! as FragmentPatternBinding).hintText.post(
            FragmentAction(
                context, 1
            )
        )
    }

    override fun onPinDeleted(pinCodeLength: Int) {
        Logger2.e(
            "202版本,  修改pattern密码，pinCodeDeleteOperator, pinCodeLength=" + pinCodeLength
        )
    }


    override fun onUnlockSuccess(
        gestureType: Int,
        password: String?,
        mode: GestureMode?
    ) {
        // A null mode logs as Normal, and the password is masked.
        val modeName = when (mode) {
            GestureMode.LOCK -> "LOCK"
            GestureMode.UNLOCK -> "UNLOCK"
            else -> "Normal"
        }
        Logger2.e(
            "202版本,  修改pattern密码，解锁成功, gestureType="
                    + gestureType + ", password=***, mode=" + modeName
        )

        //说明原密码正确，跳转输入新密码页面！
        val fragmentContext = context.context
        val originalPassword = if (fragmentContext != null) MediaDatabase.getInstance(fragmentContext).getPattern() else null
        // Unlike the password listener, no mode check guards this comparison.
        if (password == originalPassword) {
            try {
                val ctx = context.activity
                val viewModel = if (ctx != null) {
                    ViewModelProvider(ctx).get(
                        PinCodeViewModel::class.java
                    )
                } else null
                // Same arguments as the password flow, (1, 0, uiMode); a failure here is logged
                // and does not stop navigation.
                viewModel?.set(1, 0, context.uiMode)
            } catch (e: Exception) {
                Logger2.e(
                    "202版本, InputCurrentPatternFragment, 更新ViewModel失败: " + e.message
                )
            }
            // Back from PatternFragment returns to this screen.
            PinCodeActivity.FragmentNavigator.replaceFragmentWithBackStack(
                context,
                PatternFragment()
            )
        }
    }
}
