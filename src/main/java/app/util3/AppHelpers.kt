package app.util3

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Google Analytics (Firebase) events and a few small helpers, called statically.
 *
 * An event is a name with one parameter, most often "action" = label. Names are cut to 40
 * characters and String values to 100, as Firebase wants. A failure to send (no Firebase in the
 * process) is logged and dropped, so analytics never breaks the caller.
 */
object AppHelpers {

    private const val TAG = "AppHelpers"
    private const val MAX_NAME = 40
    private const val MAX_VALUE = 100

    // The compose "changed" flags: three bits per parameter after the first (force) bit.
    private const val CHANGED_LOW_BITS = 0x12492492
    private const val CHANGED_HIGH_BITS = 0x24924924
    private const val CHANGED_MASK = (CHANGED_LOW_BITS or CHANGED_HIGH_BITS).inv()

    // ---- analytics ----

    /** Sends event with key = value. */
    @JvmStatic
    fun logAnalyticsParam(context: Context?, event: String?, key: String?, value: String?) {
        val params = Bundle()
        if (!key.isNullOrEmpty()) params.putString(key, value)
        logAnalyticsEvent(context, event, params, false)
    }

    @JvmStatic
    fun logEvent(context: Context?, event: String?, key: String?, value: String?) =
        logAnalyticsParam(context, event, key, value)

    @JvmStatic
    fun sendEvent(context: Context?, event: String?, key: String?, value: String?) =
        logAnalyticsParam(context, event, key, value)

    @JvmStatic
    fun sendEventParam(context: Context?, event: String?, key: String?, value: String?) =
        logAnalyticsParam(context, event, key, value)

    @JvmStatic
    fun report(context: Context?, event: String?, key: String?, value: String?) =
        logAnalyticsParam(context, event, key, value)

    /**
     * Sends event with the values of params that Firebase takes. With log set, the event and its
     * parameters are also written to the log.
     */
    @JvmStatic
    fun logAnalyticsEvent(context: Context?, event: String?, params: Bundle?, log: Boolean) {
        if (context == null || event.isNullOrEmpty()) return
        val out = Bundle()
        params?.keySet()?.forEach { k ->
            val name = k.take(MAX_NAME)
            @Suppress("DEPRECATION")
            when (val v = params.get(k)) {
                is String -> out.putString(name, v.take(MAX_VALUE))
                is Int -> out.putInt(name, v)
                is Long -> out.putLong(name, v)
                is Float -> out.putFloat(name, v)
                is Double -> out.putDouble(name, v)
                is Boolean -> out.putBoolean(name, v)
            }
        }
        if (log) Log.d(TAG, "SendGA: $event -> $out")
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event.take(MAX_NAME), out)
        } catch (t: Throwable) {
            Log.w(TAG, "analytics event $event not sent: $t")
        }
    }

    // ---- storage ----

    /** Free bytes on the shared storage volume, -1 when it cannot be read. */
    @JvmStatic
    fun getFreeStorageBytes(): Long =
        try {
            StatFs(Environment.getExternalStorageDirectory().path).availableBytes
        } catch (e: IllegalArgumentException) {
            -1L
        }

    // ---- compose ----

    /**
     * Turns the "changed" flags a composable got into the ones it passes on when it recomposes
     * itself: each parameter's "same" state becomes "uncertain" unless it was "different".
     */
    @JvmStatic
    fun spreadBits(flags: Int): Int {
        val lowBits = flags and CHANGED_LOW_BITS
        val highBits = flags and CHANGED_HIGH_BITS
        return (flags and CHANGED_MASK) or
            (lowBits or (highBits shr 1)) or
            ((lowBits shl 1) and highBits)
    }
}
