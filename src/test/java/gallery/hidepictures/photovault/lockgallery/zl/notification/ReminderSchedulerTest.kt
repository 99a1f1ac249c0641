/*
 * Checks ReminderScheduler against Robolectric's WorkManager. Each test clears the app's work,
 * sets the preference flags that gate a reminder, calls the scheduler more than once, and expects
 * a single enqueued work item. Due times are rebuilt here as a day offset at 20:30:00.000 local
 * time. They are then compared with the work's tags, its next schedule time and the stored
 * preference.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import androidx.work.WorkInfo
import androidx.work.WorkManager
import gallery.hidepictures.photovault.lockgallery.media.helpers2.CacheDirHolder
import gallery.hidepictures.photovault.lockgallery.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.util.Calendar
import kotlin.math.abs

/** When the clean and vault reminders are due: ReminderScheduler enqueues them as delayed work. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReminderSchedulerTest {

    /**
     * Only ENQUEUED work counts, so work that setUp cancelled is ignored, and get() blocks until
     * WorkManager answers.
     */
    private fun reminders(tag: String): List<WorkInfo> =
        WorkManager.getInstance(ReminderScheduler.context).getWorkInfosByTag(tag).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    /**
     * Local 20:30 a given number of days ahead. For example, 7 days from the 3rd gives the 10th at
     * 20:30:00.000, whatever the current hour.
     */
    private fun at2030(daysAhead: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysAhead)
        set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun setUp() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); App.instance
        // is set by then, which the scheduler reads.
        runCatching { RuntimeEnvironment.getApplication() }
        // Waits on cancelAllWork's result, so no reminder from an earlier test is still enqueued
        // when the counts are taken.
        WorkManager.getInstance(ReminderScheduler.context).cancelAllWork().result.get()
    }

    @Test
    fun theNextCleanReminderIsAWeekLaterAt2030AndNotSetAgainBeforeThen() {
        setUp()
        // Marks the clean reminder as shown once and removes the stored time, so the next due time
        // is computed from now.
        ReminderScheduler.settings.prefs.edit().putBoolean("has_shown_clean_reminder", true)
            .putBoolean("reset_clean", false).remove("show_clean_reminder_time").commit()

        ReminderScheduler.scheduleCleanReminder(false)
        // A second call while the first is still pending must not enqueue another item, which
        // single() below checks.
        ReminderScheduler.scheduleCleanReminder(false)

        val due = at2030(7)
        val work = reminders("reminder_tag_CLEAN").single()
        // The work is tagged with its due time, which the privacy reminder compares with its own.
        assertTrue(work.tags.contains(due.toString()))
        assertEquals(due, ReminderScheduler.settings.prefs.getLong("show_clean_reminder_time", 0))
    }

    @Test
    fun theVaultReminderIsSetOnceForTomorrowAt2030UnlessTheVaultHoldsFiles() {
        setUp()
        ReminderScheduler.settings.prefs.edit().putBoolean("has_set_private_reminder", false)
            .putBoolean("reset_private", false).commit()
        // A .enc file in the vault cache directory gives the vault content, which must keep the
        // privacy reminder from being set.
        val hidden = File(CacheDirHolder.cacheDir.apply { mkdirs() }, "1.enc").apply { writeText("x") }

        ReminderScheduler.schedulePrivateReminder()
        assertEquals(0, reminders("reminder_tag_PRIVACY").size)

        hidden.delete()
        ReminderScheduler.schedulePrivateReminder()
        // This repeat must add nothing, because has_set_private_reminder is true after the
        // previous call.
        ReminderScheduler.schedulePrivateReminder()

        val work = reminders("reminder_tag_PRIVACY").single()
        // Allows five seconds of slack for the time between scheduling and this check.
        assertTrue(abs(work.nextScheduleTimeMillis - at2030(1)) < 5_000)
        assertEquals(true, ReminderScheduler.settings.prefs.getBoolean("has_set_private_reminder", false))
    }
}
