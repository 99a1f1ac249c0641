// Stand-in for the myTarget ad SDK's stat reporter; no registry serves myTarget, and this
// stand-in sends nothing.
package app.dispatch6

import android.content.Context

class StatReporter private constructor() {
    /** Would send [stats] for [listener]'s ad; the stand-in sends nothing. */
    fun report(stats: List<Any>, extra: Map<String, String>?, listener: ViewabilityTracker.Listener?, kind: Int, context: Context) {
    }

    companion object {
        @JvmField val instance = StatReporter()
    }
}
