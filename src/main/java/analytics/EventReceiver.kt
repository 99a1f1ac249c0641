package analytics

import android.os.Bundle

/**
 * Takes an analytics event, its parameters in [bundle] and its [name], as it is logged, to
 * keep it as a log line (RateClickListener writes it as a "$A$:" JSON line to [EventLogger]).
 */
interface EventReceiver {
    fun logEvent(bundle: Bundle, name: String?)
}
