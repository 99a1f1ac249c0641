/*
 * Keeps a cached flag, backed by the "config" preferences, that says whether crash limiting is on.
 * The flag is cleared once the calendar day differs from a stored restart time. isCrashLimited
 * reads "crash_has_limited" into crashLimitState on first use. resetCrashLimitIfNewDay writes
 * false back and sets the state to 0, so the next check reads the preference again.
 * crashLimitListener must be assigned before a reset can happen.
 */
package app.cache.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import gallery.hidepictures.photovault.lockgallery.CrashLimitLogger
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The preferences are opened on first access, through the application context of AppContextHolder.
 */
val prefsLazy: Lazy<SharedPreferences> = lazy {
    appcontext.AppContextHolder.get().applicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
}

// 0 = not read yet, 1 = limited, 2 = not limited
var crashLimitState = 0

lateinit var crashLimitListener: CrashLimitLogger

fun getPrefs(): SharedPreferences = prefsLazy.value

/**
 * The preference is read only while the state is 0; later calls use the cached value until
 * something sets the state back to 0.
 */
fun isCrashLimited(): Boolean {
    if (crashLimitState == 0){
        crashLimitState = if (getPrefs().getBoolean("crash_has_limited", false)){
            1
        }else{
            2
        }
    }
    return crashLimitState == 1
}

fun resetCrashLimitIfNewDay(): Boolean {
    if (isCrashLimited()){
        val lastTimeMillis = getPrefs().getLong("crash_day_restart_time", 0)
        val currentTimeMillis = System.currentTimeMillis()
        // Both times are formatted as yyyyMMdd in the default time zone, so the reset happens on
        // any change of calendar day, not after 24 hours. A missing restart time defaults to 0,
        // whose day differs from the current one.
        val currentDate = SimpleDateFormat("yyyyMMdd").format(Date(currentTimeMillis))
        val lastDate = SimpleDateFormat("yyyyMMdd").format(Date(lastTimeMillis))
        if (!TextUtils.equals(currentDate, lastDate)){
            crashLimitListener.log("diff one day, resetCrashLimit")
            // commit writes synchronously, so the cleared flag is stored before the cached state
            // is reset.
            getPrefs().edit().putBoolean("crash_has_limited", false).commit()
            crashLimitState = 0
            return true
        }
    }
    return false
}

/**
 * Static entry point to the helpers above, for callers that reach them through the class name.
 */
class CrashLimitUtils private constructor() {
    companion object {
        /** The "config" preferences, where the crash limit is kept. */
        @JvmStatic fun getPrefs(): SharedPreferences = prefsLazy.value

        @JvmStatic fun isCrashLimited(): Boolean = app.cache.util.isCrashLimited()

        @JvmStatic fun resetCrashLimitIfNewDay(): Boolean = app.cache.util.resetCrashLimitIfNewDay()

        var crashLimitListener: CrashLimitLogger
            get() = app.cache.util.crashLimitListener
            set(value) { app.cache.util.crashLimitListener = value }

        /**
         * Setting this to 0 makes the next isCrashLimited call read the preference again.
         */
        var crashLimitState: Int
            get() = app.cache.util.crashLimitState
            set(value) { app.cache.util.crashLimitState = value }
    }
}
