package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import consentlog.ConsentLogger

/**
 * Hears a finished consent update. When UMP says a form is required and available, the step waits
 * for the form (shown later by the consent helper); otherwise the step is over and the listener
 * hears onDone.
 */
class ConsentSuccessListener(
    private val manager: ConsentManager,
    private val context: Context,
    private val listener: ConsentManager.Listener?
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val information = manager.consentInformation
        val status = information?.consentStatus ?: ConsentInformation.CONSENT_STATUS_UNKNOWN
        val formAvailable = information?.isConsentFormAvailable ?: false
        ConsentLogger.getInstance().log(
            "consent info updated: status=$status formAvailable=$formAvailable canRequestAds=${manager.canRequestAds()}"
        )
        if (status == ConsentInformation.CONSENT_STATUS_REQUIRED && formAvailable && manager.consentForm != null) {
            // A loaded form is shown by the consent helper, which ends the step when it closes.
            return
        }
        listener?.onDone()
    }
}
