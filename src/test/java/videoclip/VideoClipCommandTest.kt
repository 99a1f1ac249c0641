package videoclip

import androidx.media3.common.C
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video trim's cut: VideoClipCommand turns a trim range in ms into the clip the exporters cut. */
@RunWith(RobolectricTestRunner::class)
class VideoClipCommandTest {

    @Test
    fun theTrimRangeInMillisecondsBecomesTheClipBoundsAndNoEndMeansTheWholeVideo() {
        val clip = VideoClipCommand("/s/Movies/a.mp4", "/s/Movies/.Gallery_1.mp4", 1500, 4000)
            .toMediaItem().clippingConfiguration
        assertEquals(1500L, clip.startPositionMs)
        assertEquals(4000L, clip.endPositionMs)

        // An end of 0 (or less) leaves the item unclipped.
        val whole = VideoClipCommand("/s/Movies/a.mp4", "/s/Movies/.Gallery_2.mp4", 0, 0)
            .toMediaItem().clippingConfiguration
        assertEquals(0L, whole.startPositionMs)
        assertEquals(C.TIME_END_OF_SOURCE, whole.endPositionMs)

        // A start with no end cuts from the start to the end of the source.
        val tail = VideoClipCommand("/s/Movies/a.mp4", "/s/Movies/.Gallery_3.mp4", 1500, 0)
            .toMediaItem().clippingConfiguration
        assertEquals(1500L, tail.startPositionMs)
        assertEquals(C.TIME_END_OF_SOURCE, tail.endPositionMs)
    }
}
