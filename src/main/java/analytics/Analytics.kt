package analytics

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2

/**
 * Sends the app's Google Analytics (Firebase) events. An event is a category (the event name) with
 * one parameter, most often "action" = label; "SendGA: category -> label" goes to the log with it.
 * Names are cut to 40 characters and String values to 100, as Firebase wants. A failure to send
 * (no Firebase in the process) is logged and dropped: analytics never breaks the caller.
 *
 * [getInstance] is the Application wrapped in an Analytics, so that it can be passed where a
 * Context is wanted and still send events itself.
 */
class Analytics(base: Context) : ContextWrapper(base) {

    fun sendEvent(category: String?, action: String?, label: String?) = send(this, category, action, label)

    fun sendEvent(category: String?, label: String?) = send(this, category, ACTION, label)

    companion object {
        const val ACTION = "action"

        /** The event that a finished edit, collage or other key action sends, with its "type". */
        const val NORTH_STAR = "northstar"

        private const val MAX_NAME = 40
        private const val MAX_VALUE = 100

        @Volatile
        private var instance: Analytics? = null

        @JvmStatic
        fun getInstance(): Analytics {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: Analytics(AppContextHolder.get()).also { instance = it }
            }
        }

        @JvmStatic
        fun appContext(): Context = AppContextHolder.get()

        /** Sends [category] with [key] = [value], and logs it. */
        @JvmStatic
        fun send(context: Context?, category: String?, key: String?, value: String?) {
            Logger2.log("SendGA: $category -> $value")
            val params = Bundle()
            if (!key.isNullOrEmpty()) params.putString(key, value)
            sendBundle(context, category, params)
        }

        /** Sends [category] with all the values of [params] that Firebase takes. */
        @JvmStatic
        fun sendBundle(context: Context?, category: String?, params: Bundle?) {
            if (category.isNullOrEmpty()) return
            val ctx = context ?: AppContextHolder.application ?: return
            val out = Bundle()
            params?.keySet()?.forEach { k ->
                val name = k.take(MAX_NAME)
                when (val v = params.get(k)) {
                    is String -> out.putString(name, v.take(MAX_VALUE))
                    is Int -> out.putInt(name, v)
                    is Long -> out.putLong(name, v)
                    is Float -> out.putFloat(name, v)
                    is Double -> out.putDouble(name, v)
                    is Boolean -> out.putBoolean(name, v)
                }
            }
            try {
                FirebaseAnalytics.getInstance(ctx).logEvent(category.take(MAX_NAME), out)
            } catch (t: Throwable) {
                Logger2.logDebug("analytics event $category not sent: $t")
            }
        }

        @JvmStatic
        fun logEvent(context: Context?, category: String?, action: String?, label: String?) =
            send(context, category, action, label)

        @JvmStatic
        fun logEvent(category: String?, action: String?, label: String?) =
            send(null, category, action, label)

        @JvmStatic
        fun logEvent(category: String?, label: String?) = send(null, category, ACTION, label)

        /** The north-star event, its parameters (such as "type") in [params]. */
        @JvmStatic
        fun logEvent(params: Bundle?) {
            Logger2.log("SendGA: $NORTH_STAR -> $params")
            sendBundle(null, NORTH_STAR, params)
        }

        @JvmStatic
        fun sendEvent(context: Context?, category: String?, action: String?, label: String?) =
            send(context, category, action, label)

        /** Kotlin callers' form without a Context (the instance has the same form). */
        fun sendEvent(category: String?, action: String?, label: String?) = send(null, category, action, label)

        @JvmStatic
        fun adsEvent(context: Context?, category: String?, action: String?, label: String?) =
            send(context, category, action, label)

        /** Sends the event and writes [logMessage] (the caller's "SendGA: ..." line) to the log. */
        @JvmStatic
        fun reportEvent(category: String?, action: String?, label: String?, logMessage: String?) {
            Logger2.log(logMessage)
            val params = Bundle()
            if (!action.isNullOrEmpty()) params.putString(action, label)
            sendBundle(null, category, params)
        }
    }
}
