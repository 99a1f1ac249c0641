package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.os.Looper
import gallery.hidepictures.photovault.lockgallery.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The story music list: the catalog's tracks in order, the built-in one first, each remote one with its own URL and md5. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoryMusicListTest {

    @Test
    fun theListHoldsTheBuiltInTrackFirstThenTheRemoteTracksWithTheirUrlAndMd5() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        val viewModel = StoryMusicViewModel(App.getInstance())
        viewModel.sendAction(ObtainMusicListAction(StorySelectMusicActivity(), null))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.stateFlow.value.value !is StoryMusicState.ListMusicState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val list = (viewModel.stateFlow.value.value as StoryMusicState.ListMusicState).storyMusicList

        assertEquals(17, list.size)
        assertEquals(listOf("Warm Bliss", "Chill in Holiday", "Trick or Treat"),
            listOf(list.first(), list[1], list.last()).map { it.storyMusicName })
        assertEquals(listOf(true) + List(16) { false }, list.map { it.isLocal })
        // The md5 reaches the bean as written in the resource, even one that starts with a digit.
        assertEquals(StoryMusicCatalog.chillInHoliday.url, list[1].remoteUrl)
        assertEquals(StoryMusicCatalog.chillInHoliday.md5, list[1].md5)
        assertEquals(StoryMusicCatalog.christmasDayHasCome.md5, list[15].md5)
        assertEquals(StoryMusicCatalog.trickOrTreat.url, list.last().remoteUrl)
        assertTrue(list.all { it.remoteUrl.endsWith(".m4a") && it.md5.length == 32 })
    }
}
