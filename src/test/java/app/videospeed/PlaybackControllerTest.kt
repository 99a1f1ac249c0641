package app.videospeed

import android.app.Activity
import androidx.appcompat.widget.XVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The video speed: PlaybackController hands a chosen speed to the player and tells the screen whether it is off normal. */
@RunWith(RobolectricTestRunner::class)
class PlaybackControllerTest {

    @Test
    fun aChosenSpeedReachesThePlayerAndCountsAsChangedOnlyAwayFromNormal() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val video = XVideoView(activity)
        val controller = PlaybackController(activity, video)
        val seen = ArrayList<kotlin.Pair<Float, Boolean>>()
        controller.onSpeedChanged = { speed, changed -> seen.add(speed to changed) }

        controller.setSpeed(1.5f)
        controller.setSpeed(1.005f)
        controller.setSpeed(0.5f)
        assertEquals(listOf(1.5f to true, 1.005f to false, 0.5f to true), seen)
        assertEquals(0.5f, video.getSpeed(), 0f)

        // Once released, the speed menu no longer opens.
        controller.released = true
        controller.showSpeedMenu()
        assertNull(controller.lastSpeed)
        assertNull(controller.speedDialog)
    }
}
