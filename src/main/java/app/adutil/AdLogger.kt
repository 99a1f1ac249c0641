package app.adutil

import android.util.Log

/** The log of the app's ad code (tag "Ads"). */
object AdLogger {
    private const val TAG = "Ads"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** Logs a numbered failure of the ad code (e.g. 5: a device setting could not be read). */
    @JvmStatic
    fun logCode(code: Int) {
        Log.w(TAG, "ad error code $code")
    }
}
