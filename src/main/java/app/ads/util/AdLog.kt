package app.ads.util

import android.util.Log

/** The ads client's log lines, under the tag "Ads". */
object AdLog {
    private const val TAG = "Ads"

    /** Logs [message] as an error. */
    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "")
    }

    /**
     * Logs, at [priority] ([Log.WARN] is 5), that a call to the remote ads service failed; the
     * failure is not passed on.
     */
    @JvmStatic
    fun log(priority: Int) {
        Log.println(priority, TAG, "Could not call remote method.")
    }

    /** Logs [message] as a warning under [tag], or under "Ads" when it is null. */
    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.w(tag ?: TAG, message ?: "")
    }
}
