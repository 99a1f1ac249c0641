package gallery.hidepictures.photovault.lockgallery

import app.cache.util.CrashLimitUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The crash-limit handler counts each crash in its minute and its day and hands it on to the previous handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CrashLimitHandlerTest {

    /** Its simple name is the one the handler swallows (the framework's class is API 33+ and hidden). */
    private class CannotDeliverBroadcastException : RuntimeException()

    @Test
    fun countsTheCrashInItsMinuteAndDayAndPassesItOn() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); App.instance
        // and the crash-limit logger are set by then, which the handler reads.
        runCatching { RuntimeEnvironment.getApplication() }
        CrashLimitUtils.crashLimitListener = CrashLimitLogger()
        val now = System.currentTimeMillis()
        // Two crashes earlier this minute; the day bucket is from two days ago, so it starts over.
        CrashLimitUtils.getPrefs().edit().clear()
            .putLong("crash_minute_restart_time", now).putInt("crash_count_one_minute", 2)
            .putLong("crash_day_restart_time", now - 2 * 86_400_000L).putInt("crash_count_one_day", 19)
            .commit()
        val passedOn = ArrayList<Throwable>()
        val handler = CrashLimitHandler { _, e -> passedOn.add(e) }

        val crash = IllegalStateException("boom")
        handler.uncaughtException(Thread.currentThread(), crash)
        handler.uncaughtException(Thread.currentThread(), CannotDeliverBroadcastException())

        val prefs = CrashLimitUtils.getPrefs()
        assertEquals(3, prefs.getInt("crash_count_one_minute", 0))
        assertEquals(1, prefs.getInt("crash_count_one_day", 0))
        assertEquals(true, prefs.getLong("crash_day_restart_time", 0) >= now)
        // The undeliverable broadcast is swallowed: not counted, not passed on.
        assertEquals(listOf<Throwable>(crash), passedOn)
    }
}
