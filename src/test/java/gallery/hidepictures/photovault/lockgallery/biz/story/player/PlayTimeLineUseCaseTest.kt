package gallery.hidepictures.photovault.lockgallery.biz.story.player

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The story player's timeline: the pictures play in their order, 2.5 s each after a first of
 * 2.75 s, each fading in over the last 250 ms of the one before (the fifth slides in), and the
 * last one stays on screen.
 */
@RunWith(RobolectricTestRunner::class)
class PlayTimeLineUseCaseTest {

    @Test
    fun picturesFollowOneAnotherWithOverlappingTransitions() {
        val uris = listOf("a", "b", "c", "d", "e")
        val (timeline, configs) = PlayTimeLineUseCase.buildTimeline(uris)
        val periods = timeline.storyItems.map { it as StoryPeriod }

        assertEquals(uris, configs.map { it.label })
        assertEquals(listOf(0L to 2500L, 2500L to 4750L, 4750L to 7000L, 7000L to 9250L, 9250L to Long.MAX_VALUE),
            periods.map { it.startTimeMs to it.endTimeMs })
        assertEquals(11750L, timeline.durationMs)
        assertEquals("b", timeline.findItemAt(2500L)!!.uri)
        assertNull(timeline.findItemAt(-1L))

        // A transition into every picture but the first, over the 250 ms its period starts with.
        assertEquals(listOf(FadeTransitionAnimation::class, FadeTransitionAnimation::class, FadeTransitionAnimation::class,
            SlideTransitionAnimation::class), timeline.overlays.map { it!!::class })
        assertEquals(listOf(2500L to 2750L, 4750L to 5000L, 7000L to 7250L, 9250L to 9500L),
            timeline.overlays.map { (it as TimedRange).startTimeMs to it.endTimeMs })
        // Pictures alternate between a pan and a zoom out.
        assertEquals(listOf(TranslateKeyframe::class, ScaleKeyframe::class, TranslateKeyframe::class, ScaleKeyframe::class,
            TranslateKeyframe::class), periods.map { it.items.single()::class })
    }
}
