/*
 * Wraps a KeyEvent so that equality and hashing defer to the wrapped event, which makes two
 * wrappers of one event interchangeable as keys.
 */
package R

import android.view.KeyEvent

class KeyEventWrapper(val event: KeyEvent) {

    override fun equals(other: Any?): Boolean {
        if (other !is KeyEventWrapper) {
            return false
        }
        return event == other.event
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$event)"
    }
}
