/*
 * Shows one tick of the resend countdown on the send-code button, with source as the number of
 * seconds to display. The button is disabled and dimmed to half opacity. The coroutine-scope
 * argument is not used.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope as A_2
import np.NPFog
import prefs.PreferenceStore

class ResendCountdownUpdater(
    val target: EmailVerifyActivity, val source: Int
) : (A_2) -> Any {
    override fun invoke(p1: A_2): Any {
        // The start time is written only while the stored value is 0, so later ticks keep the
        // first timestamp until something resets it to 0.
        if ((PreferenceStore.getLong("config_send_code_interval") == 0L)) {
            PreferenceStore.put(SystemClock.elapsedRealtime(), "config_send_code_interval")
        }
        val resendText = target.getString(NPFog.d(2126240904))
        val countdownFormat = target.getString(NPFog.d(2126241401))
        target.requireBinding().btnSendCode.text = resendText + " (" + String.format(countdownFormat, source.toString()) + ")"
        target.requireBinding().btnSendCode.isEnabled = false
        target.requireBinding().btnSendCode.alpha = 0.5f
        return Unit
    }

}
