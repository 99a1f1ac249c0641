package analytics

import android.os.Bundle

/** Receives the analytics events sent under the name it is registered for (see NorthStarEvents). */
fun interface EventHandler {
    fun onEvent(bundle: Bundle)
}
