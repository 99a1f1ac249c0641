/*
 * Turns FingerprintManager authentication callbacks into UI feedback on the lock fragment reached
 * through holder. Success and failure act only when the fragment's isFingerprintUnlockAllowed()
 * returns true: success sets the success icon and calls onUnlockResult(true), while failure sets
 * the failure icon, shows a toast and counts the attempt. Errors show a toast only on lockout, and
 * help messages are only logged.
 */
package R

import android.hardware.fingerprint.FingerprintManager
import logging.Logger
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockHolder
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import np.NPFog

class FingerprintCallback(@JvmField val holder: BaseLockHolder) : FingerprintManager.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        // The result is reported before the allowed check, so a success that the fragment then
        // ignores is still reported.
        FingerprintCompat.FingerprintResultHelper.report(FingerprintCompat.FingerprintResultHelper.wrap(result))
        val fragment = holder.fragment
        if(fragment.isFingerprintUnlockAllowed()) {
            fragment.getFingerprintIcon()?.setImageResource(R.drawable.biometric_svgrepo_com)
            fragment.onUnlockResult(true)
            Logger.log("202版本, ${fragment.getPinModeName()}，指纹认证成功")
        }
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        val fragment = holder.fragment
        Logger.log("202版本, ${fragment.getPinModeName()}，指纹认证帮助, helpMsgId=$helpMsgId, helpString=$helpString")
    }

    override fun onAuthenticationFailed() {
        val fragment = holder.fragment
        if(fragment.isFingerprintUnlockAllowed()) {
            fragment.getFingerprintIcon()?.setImageResource(R.drawable.biometric_fail_svgrepo_com)
            val text = fragment.requireContext().getString(NPFog.d(2126240267))
            ToastUtils.showToast(fragment.requireContext(), text, true, false, false)
            // The counter lives on the fragment and grows by one per rejected match.
            fragment.fingerprintAttempts++
            Logger.log("202版本, ${fragment.getPinModeName()}，指纹认证失败, 错误次数=${fragment.fingerprintAttempts}")
        }
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        val fragment = holder.fragment
        // Only lockout shows its message to the user; every other error code is only logged.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            ToastUtils.showToast(fragment.requireContext(), errString.toString(), true, false, false)
        }
        Logger.log("202版本, ${fragment.getPinModeName()}，指纹认证错误, errMsgId=$errMsgId, errString=$errString")
    }
}
