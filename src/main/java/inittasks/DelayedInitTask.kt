package inittasks

import android.app.Application
import android.content.Context
import app.cache.util.CrashLimitUtils

/**
 * The start-up work App puts off by a few seconds: a new day clears the crash limit, and the time
 * of this start is recorded (with the one before it) in the "app_start" preferences.
 */
class DelayedInitTask(private val app: Application) : () -> Any? {
    override fun invoke(): Any? {
        CrashLimitUtils.resetCrashLimitIfNewDay()
        val prefs = app.getSharedPreferences("app_start", Context.MODE_PRIVATE)
        val previous = prefs.getLong("last_start", 0L)
        prefs.edit().putLong("previous_start", previous).putLong("last_start", System.currentTimeMillis()).apply()
        return null
    }
}
