package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import consentlog.ConsentLogger

/** Hears a failed consent update: logs the error and ends the step with onConsentError. */
class ConsentErrorListener(
    private val context: Context,
    private val listener: ConsentManager.Listener?
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        ConsentLogger.getInstance().log(
            "consent info update failed: ${formError?.errorCode} ${formError?.message}"
        )
        listener?.onConsentError()
    }
}
