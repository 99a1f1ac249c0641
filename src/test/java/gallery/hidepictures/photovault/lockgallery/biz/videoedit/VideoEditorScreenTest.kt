package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The trim screen and the first commit's handlers as it builds them (its layout is made of plain
 * views): the player reads the made clip's length (a µ-law WAV, which it loads but has no decoder
 * for here), Robolectric's extractor hands the editor a video track of it, and its muxer writes the cut.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoEditorScreenTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** Opens the editor on a clip of [seconds] seconds in a folder with [freeBlocks] blocks free, once the player knows its length. */
    private fun open(seconds: Int, freeBlocks: Int, private: Boolean = false): VideoEditorActivity {
        // App.onCreate stops at a string whose id np.NPFog hides; what the save reads is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val pcm = 8000 * seconds
        val wav = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(pcm)
        val clip = File(folder.root, "clip.mp4").apply { writeBytes(wav.array()) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.path), MediaFormat.createVideoFormat("video/avc", 64, 64), ByteArray(4096))
        ShadowStatFs.registerStats(folder.root, freeBlocks, freeBlocks, freeBlocks)
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity::class.java)
            .putExtra("video_edit_input_path", clip.path).putExtra("video_edit_is_private", private)
        val activity = Robolectric.buildActivity(VideoEditorActivity::class.java, intent).setup().get()
        idleUntil { activity.viewModel.editState.value != null && !activity.isBusy() }
        return activity
    }

    private fun touch(view: android.view.View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.height / 2f, 0))
    }

    /** Drags the left handle of the trim bar to [progress] of the track, as a finger does (the first touch only activates it). */
    private fun dragLeftHandle(activity: VideoEditorActivity, progress: Float) {
        val bar = activity.binding.rangeSeekBar
        val from = bar.mLeftSeekThumb.getBounds().centerX()
        touch(bar, MotionEvent.ACTION_DOWN, from)
        touch(bar, MotionEvent.ACTION_DOWN, from)
        val to = from + (progress - bar.mLeftSeekThumb.progress) * bar.progressWidth
        touch(bar, MotionEvent.ACTION_MOVE, to)
        touch(bar, MotionEvent.ACTION_UP, to)
        // The player seeks to the range's start; the controls wait while it loads.
        idleUntil { !activity.isBusy() }
    }

    private fun saved(activity: VideoEditorActivity): SaveState? {
        idleUntil { activity.saveController.publicState.value.let { it is SaveState.Success || it is SaveState.Error } }
        return activity.saveController.publicState.value
    }

    @Test
    fun theTrimBarTakesTheLengthAndAMovedHandleIsTheRangeThatUndoStepsBackFromAndTheSaveButtonSaves() {
        val activity = open(30, 100_000)
        assertEquals(VideoEditState(30_000, TrimRange(0, 30_000)), activity.viewModel.editState.value)

        dragLeftHandle(activity, 0.25f)
        assertEquals(TrimRange(7_500, 30_000), activity.getTrimState().range)
        activity.binding.secondActionButton.performClick()
        assertEquals(TrimRange(0, 30_000), activity.getTrimState().range)
        assertEquals(0f, activity.binding.rangeSeekBar.mLeftSeekThumb.progress)

        dragLeftHandle(activity, 0.25f)
        activity.binding.firstActionButton.performClick()
        val end = saved(activity) as SaveState.Success
        // The cut's own length is unreadable here, so the save reports the range's.
        assertEquals(22_500L, end.durationMs)
        assertTrue(File(end.outputPath).exists())
    }

    @Test
    fun aSaveRefusedForWantOfSpaceLeavesTheSaveButtonWorking() {
        // 40 KB free: far below the cut's size plus 10 % plus 50 MB.
        val activity = open(25, 10)
        activity.binding.firstActionButton.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertFalse(activity.isSaving)
        assertEquals(SaveState.Idle, activity.saveController.publicState.value)

        ShadowStatFs.registerStats(folder.root, 100_000, 100_000, 100_000)
        activity.binding.firstActionButton.performClick()
        assertTrue(File((saved(activity) as SaveState.Success).outputPath).exists())
    }

    @Test
    fun aVaultClipsSaveHandsBackThePathOfItsVaultFileWithItsPrivateRow() {
        val activity = open(25, 100_000, private = true)
        activity.binding.firstActionButton.performClick()
        val plain = File((saved(activity) as SaveState.Success).outputPath)
        // The cut is renamed into the vault and given its private row off the main thread.
        var row: Medium? = null
        idleUntil {
            Thread { row = MediaDatabase.getMediaDao(activity.applicationContext).getPrivateMedia().singleOrNull() }.apply { start(); join() }
            row != null
        }
        // The success animation ends (it has no composition here): the screen hands back its path.
        activity.binding.successAnimation.cancelAnimation()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = result.getStringExtra("video_edit_output_path")!!
        assertTrue(path, File(path).exists())
        assertEquals(path, row!!.path)
        assertFalse(plain.exists())
    }
}
