package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The video editor's save: VideoSaveController trims a range into a new file and publishes how the save ended. */
@RunWith(RobolectricTestRunner::class)
class VideoSaveControllerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val controller = VideoSaveController(RuntimeEnvironment.getApplication())

    /** Idles the main looper until the save leaves Saving (the exporters answer on other threads). */
    private fun awaitEnd(): SaveState? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = controller.publicState.value
            if (state is SaveState.Success || state is SaveState.Error) return state
            Thread.sleep(50)
        }
        return controller.publicState.value
    }

    @Test
    fun anEmptyOrReversedRangeIsRejectedBeforeAnyFileIsWritten() {
        val video = folder.newFile("clip.mp4")
        controller.trim(video.path, TrimRange(5000, 3000))
        assertEquals(SaveState.Error("Invalid range"), controller.publicState.value)
        assertEquals(listOf("clip.mp4"), folder.root.list()!!.toList())
    }

    @Test
    fun aFinishedExportIsMovedOverTheTargetAndPublishedWithTheRangeDurationWhenItsOwnIsUnreadable() {
        val temp = File(folder.root, ".Gallery_x.mp4").apply { writeText("new") }
        val target = File(folder.root, "Gallery_x.mp4").apply { writeText("old") }

        assertTrue(VideoSaveController.moveAndPublish(controller, target, TrimRange(1000, 4500), temp))
        assertEquals(SaveState.Success(target.absolutePath, 3500L), awaitEnd())
        assertEquals("new", target.readText())
        assertFalse(temp.exists())
    }

    @Test
    fun aFailedExportIsRetriedOnceWithTheOtherExporterThenEndsInErrorWithoutItsTempFile() {
        val source = File(folder.root, "missing.mp4").path
        val temp = File(folder.root, ".Gallery_y.mp4").apply { writeText("partial") }
        val target = File(folder.root, "Gallery_y.mp4")

        // The media3 export failed: the basic editor gets the second try, which fails on the missing source.
        VideoSaveController.handleSaveResult(
            20_000L, TrimRange(0, 3000), controller, temp, target, source, "media3 failed",
            allowFallback = true, useMedia3 = true,
        )
        val end = awaitEnd()
        assertTrue(end is SaveState.Error && end.message != "media3 failed")
        assertFalse(temp.exists())
        assertFalse(target.exists())
    }

    @Test
    fun aFailedBasicExportOfAnAviIsNotRetriedWithMedia3AndEndsInItsOwnError() {
        val source = File(folder.root, "missing.avi").path
        val temp = File(folder.root, ".Gallery_z.mp4").apply { writeText("partial") }
        val target = File(folder.root, "Gallery_z.mp4")

        // An AVI source is trimmed by the basic editor only (trim never gives it Media3): its failure is the end.
        VideoSaveController.handleSaveResult(
            20_000L, TrimRange(0, 3000), controller, temp, target, source, "basic failed",
            allowFallback = true, useMedia3 = false,
        )
        assertEquals(SaveState.Error("basic failed"), awaitEnd())
        assertFalse(temp.exists())
        assertFalse(target.exists())
    }
}
