package heartbeat

import appcontext.AppContextHolder
import hb.HbInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The heartbeat: it starts only while HeartbeatConfig is enabled, and each beat is counted in the "heartbeat" preferences. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatTest {

    private class Beats : HbInit() {
        val count = AtomicInteger()
        val first = CountDownLatch(1)
        override val intervalMillis = 10L // the heartbeat raises it to its 1 s floor
        override fun onBeat() {
            super.onBeat()
            count.incrementAndGet()
            first.countDown()
        }
    }

    @Test
    fun startsOnlyWhenEnabledAndRecordsEachBeat() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        Heartbeat.stop() // App.onCreate of another test class may have started it in this JVM
        val whileDisabled = Beats()
        val whileEnabled = Beats()
        try {
            HeartbeatConfig.getInstance().enabled = false
            Heartbeat.init(whileDisabled)
            HeartbeatConfig.getInstance().enabled = true
            Heartbeat.init(whileEnabled)

            assertTrue(whileEnabled.first.await(5, TimeUnit.SECONDS))
            Thread.sleep(300)
            Heartbeat.stop()
            assertEquals(0, whileDisabled.count.get())
            val prefs = app.getSharedPreferences("heartbeat", 0)
            assertEquals(whileEnabled.count.get(), prefs.getInt("beats", 0))
            assertEquals(System.currentTimeMillis() / (24L * 60 * 60 * 1000), prefs.getLong("day", -1L))
        } finally {
            Heartbeat.stop()
        }
    }
}
