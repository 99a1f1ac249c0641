package app.common

import org.junit.Assert.assertEquals
import org.junit.Test

/** The older player's listener set: events reach every listener in the order they were sent. */
class ListenerSetTest {

    @Test
    fun anEventSentFromACallbackReachesEveryListenerAfterTheEarlierOne() {
        val set = ListenerSet()
        val heard = ArrayList<String>()
        set.add("first")
        set.add("second")
        set.sendEvent { listener ->
            heard.add("$listener:a")
            if (listener == "first") set.sendEvent { heard.add("$it:b") }
        }
        assertEquals(listOf("first:a", "second:a", "first:b", "second:b"), heard)
    }
}
