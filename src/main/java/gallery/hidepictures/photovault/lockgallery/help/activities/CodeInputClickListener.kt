/*
 * Checks the code typed on the email-verify screen against the comma-separated codes stored under
 * "very_password". On a match it clears the stored codes, runs the shared-temp closure and opens
 * PinCodeActivity to reset the PIN. On a mismatch it marks the input as an error and shows a
 * toast.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import common.AnaHelper
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import kotlinx.coroutines.launch
import np.NPFog
import prefs.PreferenceStore
import viewutils.showKeyboard

class EmailVerifyActivit_codeInputClickListener(
    val target: EmailVerifyActivity
) : (TypeFaceTextView) -> Any {

    override fun invoke(p1: TypeFaceTextView): Any {
        val resendVerifyCode = PreferenceStore.instance.getString("very_password")
        val currentCode = target.requireBinding().codeInputView.code
        // Accept only if the entered code is in the stored list and lastVerifyTime is set and
        // under 300000 ms (5 minutes) old on the elapsedRealtime clock. For example,
        // lastVerifyTime 1,000,000 and now 1,250,000 give 250,000, which passes. A null stored or
        // entered code throws at !!.
        if (resendVerifyCode!!.isNotEmpty() && currentCode!!.isNotEmpty() && resendVerifyCode.split(",").contains(currentCode) && target.lastVerifyTime > 0 && (SystemClock.elapsedRealtime() - target.lastVerifyTime < 300000L)) {
            // Clearing the codes and the window start means a used code cannot pass a second time.
            PreferenceStore.put("", "very_password")
            PreferenceStore.put(0, "config_last_verify_time")

            AnaHelper.sendGaAction("reco_pin", "reco_verify_ok_mail")

            val pref = EmailVerifyActivity.sharedTemp
            // The closure runs only when EmailVerifyActivity.sharedTemp is non-null.
            target.lifecycleScope.launch {
                pref?.let { EmailVerifyActivityVerifyCodeClosure(it).invoke(this) }
            }
            val intent = Intent(target, PinCodeActivity::class.java)
            intent.putExtra("reSetPin", true)
            intent.putExtra("param_from", "_mail")
            target.startActivity(intent)
            target.finish()
        } else {

            // The error colors go on the active line and the keyboard is reopened so the user can
            // retype.
            target.requireBinding().codeInputView.apply {
                setActiveLineColor(this.errorLineColor)
                setActiveBgColor(this.errorBgColor)
                showKeyboard()
            }

            ToastUtils.showToast(target, target.getString(NPFog.d(2126240539)), 0, false, true, true, 0, true, target.accentColor, 38)
        }
        return Unit
    }
}
