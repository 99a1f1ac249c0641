/*
 * A click listener that runs clickAction only when more than debounceInterval milliseconds have
 * passed since the last click it accepted.
 */
package app.recycler.gestures

import android.view.View
import app.dispatch4.MultiActionLambda

class ThrottledClickListener(
    val debounceInterval: Long,
    val clickAction: MultiActionLambda,
) :
    View.OnClickListener {
    var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The check is strict and ignored clicks do not move lastClickTime. With a 500 ms interval
        // and an accepted click at 1000, a click at 1500 is ignored and one at 1501 runs. Because
        // lastClickTime starts at 0, the first click passes.
        if (currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime
            clickAction.invoke(v)
        }
    }
}
