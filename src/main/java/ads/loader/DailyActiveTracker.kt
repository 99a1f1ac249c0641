package ads.loader

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reports the app's daily activity: the first report of a calendar day logs the event, later
 * ones of the same day log nothing. [lastReportTime] is when the caller last reported (-1: not
 * yet), which it uses to ask at most every ten minutes.
 */
object DailyActiveTracker {
    private const val PREFS = "daily_active"

    @JvmField
    var lastReportTime: Long = -1L

    /**
     * Logs [eventName] once for today; true when this call logged it or it was already logged
     * today, false when logging failed.
     */
    @JvmStatic
    fun report(context: Context, eventName: String): Boolean {
        return try {
            val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            if (prefs.getString(eventName, null) != today) {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, Bundle())
                prefs.edit().putString(eventName, today).apply()
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
