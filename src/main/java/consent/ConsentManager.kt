package consent

import android.app.Activity
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import consentlog.ConsentLogger
import requests.ConsentRequest

/**
 * Holds the GDPR consent state of the app: the UMP consent information, a loaded consent form (if
 * any) and the listener that hears when the consent step is over.
 */
class ConsentManager {
    @JvmField
    var consentInformation: ConsentInformation? = null

    @JvmField
    var consentForm: ConsentForm? = null

    @JvmField
    var listener: Listener? = null

    /** Hears the end of the consent step: done (whatever the user chose) or failed. */
    interface Listener {
        fun onDone()

        fun onConsentError()
    }

    /** True once ads may be requested under the user's consent state. */
    fun canRequestAds(): Boolean = consentInformation?.canRequestAds() ?: false

    /**
     * Asks UMP for the user's consent state; the listener hears the end of it. Any failure to
     * start the request ends the step with onConsentError.
     */
    fun init(activity: Activity, listener: Listener?) {
        this.listener = listener
        val context = activity.applicationContext
        try {
            ConsentLogger.getInstance().log("ConsentManager init...")
            val information = zza.zza(context).zzb()
            consentInformation = information
            information.requestConsentInfoUpdate(
                activity,
                ConsentRequest(),
                ConsentSuccessListener(this, context, listener),
                ConsentErrorListener(context, listener)
            )
        } catch (e: Throwable) {
            ConsentLogger.getInstance().log("ConsentManager init failed: ${e.message}")
            listener?.onConsentError()
        }
    }

    companion object {
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ConsentManager {
            return instance ?: ConsentManager().also { instance = it }
        }
    }
}
