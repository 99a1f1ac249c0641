package R

import android.hardware.fingerprint.FingerprintManager
import logging.Logger

/** The results of the fingerprint reader as [FingerprintCallback] passes them on. */
object FingerprintCompat {
    object FingerprintResultHelper {
        /** The crypto object the authentication was bound to, or null for a plain one. */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun wrap(result: FingerprintManager.AuthenticationResult?): FingerprintManager.CryptoObject? =
            result?.cryptoObject

        /** Logs a successful authentication and whether it was bound to a crypto object. */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun report(crypto: FingerprintManager.CryptoObject?) {
            Logger.log("fingerprint authenticated, crypto=${crypto != null}")
        }
    }
}
