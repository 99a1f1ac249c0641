/*
 * Runs VideoDurationWorker once, outside WorkManager, against three media rows and a duration
 * cache holding one entry, and checks which rows change. The rows are inserted and the worker is
 * run on a separate thread that is joined before the asserts.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.dispatch7.AppDatabases
import extensions.VideoDurationCache
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.util.UUID
import java.util.concurrent.Executor

/** The video durations: VideoDurationWorker fills in the media rows' missing video durations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoDurationWorkerTest {

    /**
     * Builds worker parameters with no WorkManager behind them: each task runs at once on the
     * calling thread, coroutines run unconfined, and progress or foreground updates get a future
     * that is already done.
     */
    private fun params(): WorkerParameters {
        val direct = Executor { it.run() }
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), DelegatingWorkerFactory(),
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
        )
    }

    @Test
    fun videosWithoutADurationGetTheCachedOneAndOtherRowsAreLeftAlone() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val cache = VideoDurationCache.getDurationMap()
        cache["/s/Movies/a.mp4"] = 42
        var durations: Map<String, Int> = emptyMap()
        try {
            val thread = Thread {
                val context = App.getAppContext()
                val media = AppDatabases.getRecordDao(context)
                // Three rows: a.mp4 has duration 0 and a cached 42, b.mp4 already has 7 and no
                // cache entry, and c.jpg is type 1, so only a.mp4 should change, to 42.
                media.insertMedium(Medium(null, "a.mp4", "/s/Movies/a.mp4", "/s/Movies", 1L, 1L, 5L, 2, 0, false))
                media.insertMedium(Medium(null, "b.mp4", "/s/Movies/b.mp4", "/s/Movies", 1L, 1L, 5L, 2, 7, false))
                media.insertMedium(Medium(null, "c.jpg", "/s/Movies/c.jpg", "/s/Movies", 1L, 1L, 5L, 1, 0, false))
                // Set true before the run; the later assert that it is false checks that doWork
                // clears the flag.
                VideoDurationWorker.isWorking = true
                VideoDurationWorker(context, params()).doWork()
                durations = media.getAllMedia().associate { it.path to it.videoDuration }
            }
            thread.start()
            thread.join()
        } finally {
            // Removing the cache entry and the database instance keeps this test's state out of
            // any later test in the same run.
            cache.remove("/s/Movies/a.mp4")
            GalleryDatabase.instance = null
        }
        assertEquals(mapOf("/s/Movies/a.mp4" to 42, "/s/Movies/b.mp4" to 7, "/s/Movies/c.jpg" to 0), durations)
        assertFalse(VideoDurationWorker.isWorking)
    }
}
