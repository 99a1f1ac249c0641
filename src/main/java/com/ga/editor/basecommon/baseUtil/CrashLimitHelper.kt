/*
 * Keeps a persisted crash-limited flag in SharedPreferences obtained from crashLimitListener,
 * caching the value read in limitState, and clears the flag once the current calendar day differs
 * from a stored time. crashLimitListener must be assigned before any member touches prefs, because
 * the lazy prefs reads it on first access.
 */
package com.ga.editor.basecommon.baseUtil

import android.content.SharedPreferences
import android.text.TextUtils
import crashlimit.ScaleImageView
import java.text.SimpleDateFormat
import java.util.Date

object CrashLimitHelper {
    lateinit var crashLimitListener: ScaleImageView
    //0是未初始化，1是true，2是false
    private var limitState: Int = 0

    private val prefs : SharedPreferences by lazy {
        crashLimitListener.sharedPreferences()
    }

    val getPrefs : SharedPreferences get() = prefs

    fun isCrashLimited(): Boolean {
        if (limitState == 0) {
            limitState = if (prefs.getBoolean("crash_has_limited", false)) 1 else 2
        }
        return limitState == 1
    }

    fun setCrashLimited(crashLimited: Boolean) {
        prefs.edit().putBoolean("crash_has_limited", crashLimited).commit()
    }

    /**
     * If no restart time is stored, the default 0 formats as a day in 1970, so any limited state
     * is reset on the first check.
     */
    fun resetCrashLimitIfNewDay(): Boolean {
        if (isCrashLimited()) {
            val lastTime = prefs.getLong("crash_day_restart_time", 0L)
            val currentTime = System.currentTimeMillis()
            val dayFormat = SimpleDateFormat("yyyyMMdd")
            val currentDay = dayFormat.format(Date(currentTime))
            val lastDay = dayFormat.format(Date(lastTime))

            if (!TextUtils.equals(currentDay, lastDay)) {
                crashLimitListener.logInfo("diff one day, resetCrashLimit")
                setCrashLimited(false)
                // Returning limitState to 0 makes the next isCrashLimited call reread the
                // now-false flag instead of returning the cached 1.
                limitState = 0
                return true
            }
        }
        return false
    }
}
