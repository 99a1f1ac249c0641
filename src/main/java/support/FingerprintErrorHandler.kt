package support

import android.util.Log
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify

/**
 * The exception listener of a [FingerprintIdentify] check ([kind] 12: the drawing setup's offer of
 * fingerprint unlock for the private folder). A failed fingerprint read is not fatal there (the
 * check falls back to the enrolment state), so the exception is only logged.
 */
class FingerprintErrorHandler(@JvmField val kind: Int) : FingerprintIdentify.ExceptionListener {

    override fun onCatchException(exception: Throwable) {
        Log.w("FingerprintIdentify", "fingerprint check failed (kind $kind)", exception)
    }
}
