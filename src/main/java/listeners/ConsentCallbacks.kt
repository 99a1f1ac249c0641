package listeners

import consent.ConsentManager
import consentlog.ConsentLogger

/**
 * The listener the splash hands to ConsentManager. The consent step ends in either way (done or
 * failed) and the app goes on; it only records whether ads may be requested.
 */
object ConsentCallbacks {
    /** True once the consent step is over. */
    @JvmStatic
    @Volatile
    var finished = false
        private set

    @JvmField
    val listener: ConsentManager.Listener? = object : ConsentManager.Listener {
        override fun onDone() {
            finished = true
            ConsentLogger.getInstance().log(
                "consent done, canRequestAds=${ConsentManager.getInstance().canRequestAds()}"
            )
        }

        override fun onConsentError() {
            finished = true
            ConsentLogger.getInstance().log("consent error, going on without a form")
        }
    }
}
