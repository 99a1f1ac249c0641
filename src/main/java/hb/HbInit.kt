package hb

import android.content.Context
import appcontext.AppContextHolder

/**
 * What the heartbeat does on each beat: it records the time of the beat and counts the beats of
 * the current day in the "heartbeat" preferences, so that the app's activity per day can be told.
 */
open class HbInit {

    /** Time between beats, in milliseconds. */
    open val intervalMillis: Long = 60_000L

    open fun onBeat() {
        val app = AppContextHolder.application ?: return
        val prefs = app.getSharedPreferences("heartbeat", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val day = now / DAY_MS
        val count = if (prefs.getLong("day", -1L) == day) prefs.getInt("beats", 0) + 1 else 1
        prefs.edit().putLong("last_beat", now).putLong("day", day).putInt("beats", count).apply()
    }

    companion object {
        private const val DAY_MS = 24L * 60L * 60L * 1000L
    }
}
