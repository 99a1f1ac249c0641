package app.cache.util

import gallery.hidepictures.photovault.lockgallery.CrashLimitLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A crash limit (the app stops restarting after too many crashes) is lifted on a later calendar day, not on the same day. */
@RunWith(RobolectricTestRunner::class)
class CrashLimitUtilsTest {

    @Test
    fun aLimitIsClearedOnlyOnALaterDay() {
        CrashLimitUtils.crashLimitListener = CrashLimitLogger()
        val now = System.currentTimeMillis()
        getPrefs().edit().clear().putBoolean("crash_has_limited", true).putLong("crash_day_restart_time", now).commit()
        crashLimitState = 0

        assertEquals(false, resetCrashLimitIfNewDay())
        assertEquals(true, isCrashLimited())

        getPrefs().edit().putLong("crash_day_restart_time", now - 2 * 86_400_000L).commit()
        assertEquals(true, resetCrashLimitIfNewDay())
        assertEquals(false, isCrashLimited())
        assertEquals(false, getPrefs().getBoolean("crash_has_limited", true))
    }
}
