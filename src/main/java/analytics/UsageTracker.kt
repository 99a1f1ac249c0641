/*
 * Reports usage events through the application in AppHolder. Two methods send a day event at most
 * once per day by keeping the last reported day in prefs under a fixed key and comparing it with
 * today's formatted date. The config is read lazily and cached in FolderFilter.config.
 */
package analytics

import android.text.TextUtils
import app.holder.AppHolder
import app.helpers.DebugLog
import app.helpers.DocumentFileUtils
import app.prefs.PrefStore
import app.util3.AppHelpers
import app.util3.EventReporter
import app.util5.FolderFilter
import app.util5.getConfig
import app.util5.config

object UsageTracker {
    /** Makes sure analytics is set up before an event is sent. */
    @JvmStatic
    fun ensureInitialized() = AnalyticsInit.ensure()

    @JvmStatic
    fun trackEvent(event: String) {
        EventReporter.report(AppHolder.app, event)
    }

    @JvmStatic
    fun trackAction(category: String, value: String) {
        AppHelpers.logAnalyticsParam(AppHolder.app, category, "action", value)
        DebugLog.logError("SendGA: $category -> $value")
    }

    @JvmStatic
    fun trackFileOpenDay(isRepair: Boolean) {
        // Opens in repair mode are never counted.
        if (isRepair) return
        val app = AppHolder.app
        // The config is loaded once and then reused from FolderFilter.config.
        var pref = FolderFilter.config
        if (pref == null) {
            pref = app.getConfig()
            FolderFilter.config = pref
        }
        val day = pref.getString2("to_detail_day", "")
        // No stored day means first use: today is stored and the event is sent.
        if (TextUtils.isEmpty(day)) {
            // PrefStore.putString takes the value first and the key second.
            PrefStore.putString(DocumentFileUtils.formatMonthDate(System.currentTimeMillis()), "to_detail_day")
            trackEvent("file_oncreate_day")
        } else {
            val today = DocumentFileUtils.formatMonthDate(System.currentTimeMillis())
            // Only a day change stores the new day and sends the event again; a second call on the
            // same day does nothing.
            if (day != today) {
                PrefStore.putString(today, "to_detail_day")
                trackEvent("file_oncreate_day")
            }
        }
    }

    @JvmStatic
    fun trackDailyUsage() {
        val app = AppHolder.app
        var pref = FolderFilter.config
        if (pref == null) {
            pref = app.getConfig()
            FolderFilter.config = pref
        }
        val day = pref.getString2("to_use_core_operate", "")
        if (TextUtils.isEmpty(day)) {
            PrefStore.putString(DocumentFileUtils.formatMonthDate(System.currentTimeMillis()), "to_use_core_operate")
            trackEvent("tools_use_day")
        } else {
            val today = DocumentFileUtils.formatMonthDate(System.currentTimeMillis())
            if (day != today) {
                PrefStore.putString(today, "to_use_core_operate")
                trackEvent("tools_use_day")
            }
        }
        // Unlike the day event, the total is sent on every call.
        trackEvent("tools_use_total")
    }
}
