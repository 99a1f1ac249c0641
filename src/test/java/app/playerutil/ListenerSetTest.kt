/*
 * Checks that ListenerSet delivers a nested event only after the current one has reached every
 * listener, with the main looper as its looper.
 */
package app.playerutil

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A player's listeners hear the events in the order they were sent. */
@RunWith(RobolectricTestRunner::class)
class ListenerSetTest {

    @Test
    fun anEventSentByAListenerComesAfterTheOneBeingTold() {
        val set = ListenerSet<(String) -> Unit>(Looper.getMainLooper())
        val heard = mutableListOf<String>()
        set.add { event ->
            heard += "first $event"
            // Sending "b" from inside the first listener's handling of "a" must not interrupt "a"
            // before it reaches the second listener.
            if (event == "a") set.sendEvent { it("b") }
        }
        set.add { event -> heard += "second $event" }
        set.sendEvent { it("a") }
        // Both listeners hear "a" before either hears "b", in the order they were added.
        assertEquals(listOf("first a", "second a", "first b", "second b"), heard)
    }
}
