package consent

import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import consentlog.ConsentLogger

/**
 * Hears the consent form closing; the consent step ends there: with onConsentError when the form
 * failed, otherwise with onDone.
 */
class ConsentFormDismissHandler(
    private val manager: ConsentManager,
    private val context: Context
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        val listener = manager.listener
        if (formError != null) {
            ConsentLogger.getInstance().log("consent form failed: ${formError.errorCode} ${formError.message}")
            listener?.onConsentError()
        } else {
            ConsentLogger.getInstance().log("consent form dismissed: canRequestAds=${manager.canRequestAds()}")
            listener?.onDone()
        }
    }
}
