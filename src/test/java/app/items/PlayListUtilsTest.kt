package app.items

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video play list's play mode: the index kept in the preferences gives back the mode that was stored. */
@RunWith(RobolectricTestRunner::class)
class PlayListUtilsTest {

    @Test
    fun aStoredModeIndexGivesBackItsModeAndUnknownIndexesPlayWithoutLoop() {
        val modes = listOf(PlayMode.NoLoopMode, PlayMode.RandomMode, PlayMode.SingleLoopMode, PlayMode.LoopAllMode)
        modes.forEach { assertEquals(it, modeFromIndex(it.index)) }
        assertEquals(PlayMode.NoLoopMode, modeFromIndex(-1))
        assertEquals(PlayMode.NoLoopMode, modeFromIndex(4))
    }
}
