/*
 * Runnable, posted after a delay, that shows the soft keyboard for an EditText when its root
 * window insets do not already report the keyboard visible.
 */
package app.events

import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class HideImeRunnable(val target: EditText, val mode: Int) : Runnable {
    override fun run() {
        // 8 is the IME insets type; missing root insets count as not visible.
        when (mode) {
            0 -> {
                val view = target
                if (ViewCompat.getRootWindowInsets(view)?.let { it.isVisible(WindowInsetsCompat.Type.ime()) } != true) {
                    // If the view has no insets controller, the ?. call does nothing.
                    ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())
                }
            }

            else -> {
                val view = target
                if (ViewCompat.getRootWindowInsets(view)?.let { it.isVisible(WindowInsetsCompat.Type.ime()) } != true) {
                    ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())
                }
            }
        }
    }
}
