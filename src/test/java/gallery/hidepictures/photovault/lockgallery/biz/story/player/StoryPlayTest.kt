package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.graphics.Bitmap
import android.os.Looper
import androidx.media3.common.Player
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerViewModel
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A story opened as the player screen's view model opens it plays: both players get ready and the start callback plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoryPlayTest {

    @Test
    fun aStoryOfTwoPicturesReachesBothPlayersReadyAndStartsWithTheDefaultMusic() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        val app = App.getInstance()
        val music = runBlocking { StoryDefaultMusic.getDefaultMusicFile() }
        // Copied out of the assets into the cache, under its own name.
        assertEquals(File(app.cacheDir, "story_default_music_warm_bliss.m4a").path, music)
        val pictures = listOf("a", "b").map { name ->
            File(app.cacheDir, "$name.jpg").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }.path
        }
        val story = ImageStory.createEmpty().apply { playList = pictures.toMutableList() }
        val viewModel = StoryPlayerViewModel(app)
        viewModel.onAction(StoryAction(StoryPlayerActivity(), story.playList, story, music!!))
        val player = viewModel.storyPlayer
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.isPlaying && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Player.STATE_READY, player.imagePlayer.playbackState)
        assertEquals(Player.STATE_READY, player.audioPlayer.playbackState)
        // Only StoryPlayerStarter, run when both are ready, plays the story here.
        assertTrue(viewModel.isPlaying && player.imagePlayer.playWhenReady)
        player.imagePlayer.release()
        player.audioPlayer.release()
    }

    @Test
    fun theOriginalLookupTableLeavesAColourAsItIs() {
        runCatching { RuntimeEnvironment.getApplication() }
        val lut = LutLibrary.loadLutBitmap(App.getInstance(), "Original")!!
        assertEquals(512 to 512, lut.width to lut.height)
        // GPUImageLookupFilter: blue picks one of 8x8 tiles of 64x64, red runs across a tile and green down it.
        for ((r, g, b) in listOf(Triple(10, 40, 27), Triple(63, 0, 63), Triple(0, 63, 5))) {
            val pixel = lut.getPixel(b % 8 * 64 + r, b / 8 * 64 + g)
            val expected = listOf(r, g, b).map { it * 255 / 63 }
            val actual = listOf(pixel shr 16 and 255, pixel shr 8 and 255, pixel and 255)
            // The table is a JPEG: each channel may stray by a few steps of 255.
            assertTrue("$actual for $expected", expected.zip(actual).all { (e, a) -> Math.abs(e - a) <= 4 })
        }
    }
}
