package app.events

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.Log
import app.cache.util.ColorResolver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Google Analytics (Firebase) events of the screens, and small helpers they share.
 *
 * An event is a category (the event name) with one parameter, "action" unless another key is
 * given, holding the label; "SendGA: category -> label" goes to the log with it. Names are cut to
 * 40 characters and values to 100, as Firebase wants. A failure to send (no Firebase in the
 * process) is logged and dropped: analytics never breaks the caller.
 */
object Analytics {
    private const val TAG = "Analytics"
    private const val ACTION = "action"
    private const val MAX_NAME = 40
    private const val MAX_VALUE = 100
    private const val PREFS_NAME = "analytics_days"

    @Volatile
    private var firebase: FirebaseAnalytics? = null

    /** Which app the events come from; App sets it at start. */
    @Volatile
    @JvmStatic
    var appType: com.ga.editor.basecommon.AppType? = null

    private fun appContext(): Context = ColorResolver.currentApplication()

    /** Gets the Firebase instance ready, so the first event does not pay for it. */
    @JvmStatic
    fun ensureInit() {
        firebaseOrNull(null)
    }

    private fun firebaseOrNull(context: Context?): FirebaseAnalytics? {
        firebase?.let { return it }
        return try {
            FirebaseAnalytics.getInstance((context ?: appContext()).applicationContext).also { firebase = it }
        } catch (t: Throwable) {
            Log.d(TAG, "analytics not available: $t")
            null
        }
    }

    /** Sends [category] with [key] = [label] and logs [logMessage]. */
    private fun send(context: Context?, category: String?, key: String?, label: String?, logMessage: String) {
        Log.d(TAG, logMessage)
        if (category.isNullOrEmpty()) return
        val params = Bundle()
        if (!key.isNullOrEmpty()) params.putString(key.take(MAX_NAME), label?.take(MAX_VALUE))
        try {
            firebaseOrNull(context)?.logEvent(category.take(MAX_NAME), params)
        } catch (t: Throwable) {
            Log.d(TAG, "event $category not sent: $t")
        }
    }

    @JvmStatic
    fun logEvent(context: Context?, category: String?, action: String?, label: String?) =
        send(context, category, action, label, "SendGA: $category -> $label")

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) =
        send(null, category, action, label, "SendGA: $category -> $label")

    @JvmStatic
    fun logEvent(category: String?, label: String?) =
        send(null, category, ACTION, label, "SendGA: $category -> $label")

    /** Sends the event and writes [logMessage] (the caller's "SendGA: ..." line) to the log. */
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logMessage: String?) =
        send(null, category, action, label, logMessage ?: "SendGA: $category -> $label")

    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?, logMessage: String?) =
        sendEvent(category, action, label, logMessage)

    /** Sends [category] with [action] = [label]; [logMessage] + [logValue] goes to the log. */
    @JvmStatic
    fun logAction(category: String?, action: String?, label: String?, logMessage: String?, logValue: String?) =
        send(null, category, action, label, (logMessage ?: "") + (logValue ?: ""))

    @JvmStatic
    fun log(category: String?, action: String?, label: String?, logMessage: String?, logValue: String?) =
        logAction(category, action, label, logMessage, logValue)

    @JvmStatic
    fun sendAndLog(category: String?, action: String?, label: String?, logMessage: String?, logValue: String?) =
        logAction(category, action, label, logMessage, logValue)

    @JvmStatic
    fun log(context: Context?, category: String?, action: String?, label: String?) =
        logEvent(context, category, action, label)

    @JvmStatic
    fun logWithMessage(category: String?, action: String?, label: String?, logMessage: String?, logValue: String?) =
        logAction(category, action, label, logMessage, logValue)

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, logMessage: String?, logValue: String?) =
        logAction(category, action, label, logMessage, logValue)

    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logMessage: String?, logValue: String?) =
        logAction(category, action, label, logMessage, logValue)

    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) =
        logEvent(context, category, action, label)

    @JvmStatic
    fun logAnalyticsParam(context: Context?, category: String?, key: String?, value: String?) =
        logEvent(context, category, key, value)

    /**
     * The file-list banner's A/B group ("A", "B", or "" for the default set), as remote config
     * delivers it under "file_list_ad_ab_test".
     */
    @JvmStatic
    fun getFileListAbTest(): String = app.config.RemoteConfig.getString("file_list_ad_ab_test", "")

    /**
     * The splash full-screen ad's A/B group ("A", "B", or "" for the standard placement), as
     * remote config delivers it under "splash_ad_ab_test".
     */
    @JvmStatic
    fun getAbTestGroup(): String = app.config.RemoteConfig.getString("splash_ad_ab_test", "")

    /** "tools_use_day" once a calendar day, and "tools_use_total" on every call. */
    @JvmStatic
    fun trackDailyUsage() {
        if (isFirstTimeToday("to_use_core_operate")) logEvent("tools_use_day", "tools_use_day")
        logEvent("tools_use_total", "tools_use_total")
    }

    /** "file_oncreate_day" once a calendar day; repair opens do not count. */
    @JvmStatic
    fun trackFileCreateDay(isRepair: Boolean) {
        if (isRepair) return
        if (isFirstTimeToday("to_detail_day")) logEvent("file_oncreate_day", "file_oncreate_day")
    }

    /** True, and today is remembered under [key], when [key] was not yet seen today. */
    private fun isFirstTimeToday(key: String): Boolean {
        val prefs = try {
            appContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        } catch (t: Throwable) {
            return false
        }
        val today = SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH).format(Date())
        if (prefs.getString(key, "") == today) return false
        prefs.edit().putString(key, today).apply()
        return true
    }

    /** Parses JSON text; malformed text throws JsonSyntaxException. */
    @JvmStatic fun parseJsonElement(raw: String): JsonElement = JsonParser.parseString(raw)

    @JvmStatic fun parseJson(raw: String): JsonElement = JsonParser.parseString(raw)

    /**
     * Compares two names the way people sort them: runs of digits compare by their value, so
     * "img2" comes before "img10"; everything else compares character by character.
     */
    @JvmStatic
    fun compareNatural(a: String, b: String): Int {
        var i = 0
        var j = 0
        while (i < a.length && j < b.length) {
            val ca = a[i]
            val cb = b[j]
            if (ca.isDigit() && cb.isDigit()) {
                var ei = i
                while (ei < a.length && a[ei].isDigit()) ei++
                var ej = j
                while (ej < b.length && b[ej].isDigit()) ej++
                val na = a.substring(i, ei).trimStart('0')
                val nb = b.substring(j, ej).trimStart('0')
                if (na.length != nb.length) return na.length - nb.length
                val c = na.compareTo(nb)
                if (c != 0) return c
                i = ei
                j = ej
            } else {
                if (ca != cb) return ca - cb
                i++
                j++
            }
        }
        return (a.length - i) - (b.length - j)
    }

    /** Free bytes on the storage that holds the user's files. */
    @JvmStatic
    fun getAvailableSpace(): Long = try {
        StatFs(Environment.getExternalStorageDirectory().path).availableBytes
    } catch (e: Exception) {
        getFreeInternalStorage()
    }

    /** Free bytes on the app's internal data partition. */
    @JvmStatic
    fun getFreeInternalStorage(): Long = try {
        StatFs(Environment.getDataDirectory().path).availableBytes
    } catch (e: Exception) {
        0L
    }
}
