/*
 * Builds a story timeline from picture labels and hands it, with a music URI, to a
 * StoryPlaybackController. It then steps the main looper until the image player's Media3 timeline
 * settles and reads each period's length. A second prepare on the same controller checks that the
 * new list replaces the old one, both in the player and in mediaItems. The controller runs in a
 * main-dispatcher scope, with a StoryPlayerStarter built from null and a lambda that returns null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Timeline
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The story's picture track: each picture is cut to its time on screen less the transition into the next. */
@RunWith(RobolectricTestRunner::class)
class StoryPlaybackControllerTest {

    /**
     * Gives each period's duration in ms, in period order; a period whose length Media3 does not
     * know yet reads as C.TIME_UNSET.
     */
    private fun periodsMs(timeline: Timeline) = (0 until timeline.periodCount).map {
        timeline.getPeriod(it, Timeline.Period()).durationMs
    }

    @Test
    fun eachPictureIsCutToItsTimeLessTheNextTransitionAndASecondPrepareReplacesTheFirst() {
        val controller = StoryPlaybackController(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Main),
            StoryPlayerStarter(null), { null })
        // Prepares the controller, then polls the image player for up to 10 s and returns whatever
        // lengths it shows last, so a timeout surfaces as a failed equality.
        fun play(uris: List<String>): List<Long> {
            val (timeline, configs) = PlayTimeLineUseCase.buildTimeline(uris)
            controller.prepare(configs, "file:///nowhere/music.m4a", timeline)
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                val shown = controller.imagePlayer.currentTimeline
                // Settled means one period per uri and no period still unset or at 10_000 ms, a
                // length the loop treats as not yet cut.
                if (shown.periodCount == uris.size && periodsMs(shown).none { it == C.TIME_UNSET || it == 10_000L }) break
                Thread.sleep(10)
            }
            return periodsMs(controller.imagePlayer.currentTimeline)
        }

        // 2.75 s then 2.5 s a picture, each less the 250 ms fade into the next; the last keeps its whole time.
        assertEquals(listOf(2500L, 2250L, 2250L, 2250L, 2500L), play(listOf("a", "b", "c", "d", "e")))
        // The controller's media items carry the configs' labels in the timeline's order.
        assertEquals(listOf("a", "b", "c", "d", "e"), controller.mediaItems.map { it.label })
        // For two pictures, the first has 2750 ms less the 250 ms fade into the second, so 2500
        // ms; the second is last and keeps its whole 2500 ms.
        assertEquals(listOf(2500L, 2500L), play(listOf("x", "y")))
        assertEquals(listOf("x", "y"), controller.mediaItems.map { it.label })
        // The players are released here because no activity owns this controller.
        controller.imagePlayer.release()
        controller.audioPlayer.release()
    }
}
