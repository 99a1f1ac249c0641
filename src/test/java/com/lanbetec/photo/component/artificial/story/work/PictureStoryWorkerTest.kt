package com.lanbetec.photo.component.artificial.story.work

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.access.StoryDataStore
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import storage.FileWriter
import java.io.File
import java.util.Calendar

/**
 * The story worker as the scheduler enqueues it: once a scan has detected enough new pictures,
 * the place, day and month rules run beside the memories, and the worker returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PictureStoryWorkerTest {

    private fun day(years: Int, days: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.YEAR, years); add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun thePlaceStoriesComeBesideTheMemories() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); the app is
        // WorkManager's configuration provider.
        runCatching { RuntimeEnvironment.getApplication() }
        val context = RuntimeEnvironment.getApplication()
        GalleryDatabase.instance = null
        val dir = File(context.filesDir, "DCIM/Camera").apply { mkdirs() }
        val pictures = listOf(
            Triple(day(-1, 0, 9), "Paris", 3), Triple(day(-2, 0, 9), "London", 2),
            Triple(day(0, -40, 10), "Rome", 4), Triple(day(0, -100, 10), "Tokyo", 4), Triple(day(0, 0, 8), null, 2),
        )
        // Room refuses queries on the main thread.
        val insert = Thread {
            val dao = GalleryDatabase.getInstance(context).mediaDao()
            var n = 0
            for ((time, city, count) in pictures) repeat(count) { i ->
                val file = File(dir, "p${n++}.jpg").apply { writeBytes(ByteArray(64)) }
                dao.insertMedium(Medium(null, file.name, file.path, dir.path, time + i * 60_000L, time + i * 60_000L,
                    64L, 1, 0, false, storyRetrieveStatus = 1).apply { addressCity = city ?: "" })
            }
        }
        insert.start(); insert.join()
        // What a scan's incremental round leaves: its detect stage, and the count of newly detected
        // pictures at the worker's threshold.
        FileWriter.putInt(5, "key_picture_detect_status")
        FileWriter.putInt(200, "key_picture_increment_detected_count")

        PictureStoryManager.StoryWorkScheduler(context).queueIdle()
        val workManager = WorkManager.getInstance(context)
        var state: WorkInfo.State? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            state = workManager.getWorkInfosForUniqueWork("picture_story_work").get().singleOrNull()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        var stories: Map<Int, Int> = emptyMap()
        val read = Thread { stories = StoryDataStore().getFileDao(context).getStories().associate { it.storyId to it.materialList.size } }
        read.start(); read.join()
        // The memories: last year's three pictures on this day, and the best earlier year's two.
        assertEquals(3, stories[111])
        assertEquals(2, stories[112])
        // The place, day and month rules ran beside them: the four pictures of Rome make a place story.
        assertEquals(4, stories[311])
        assertTrue(stories.keys.toString(), stories.keys.any { it == 113 || it == 114 })
        assertTrue(stories.keys.toString(), stories.keys.any { it == 122 || it == 123 })
    }
}
