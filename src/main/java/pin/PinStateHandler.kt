package pin

import android.ac.be.core.GestureViewManager

/**
 * Follows the steps of a lock screen run by a [GestureViewManager]: [onShown] when the first entry
 * of a new code passed and the confirmation step begins, [onHidden] when the screen goes back to
 * the first entry, [onReset] when a wrong entry is cleared. The manager sets [delegate] when it is
 * built with this handler, and clears it when it is destroyed.
 */
open class PinStateHandler {

    @JvmField
    var delegate: GestureViewManager? = null

    /** Whether the confirmation step is showing. */
    var isShowing: Boolean = false
        private set

    open fun onShown() {
        isShowing = true
    }

    open fun onHidden(animated: Boolean) {
        isShowing = false
    }

    open fun onReset() {
        isShowing = false
    }
}
