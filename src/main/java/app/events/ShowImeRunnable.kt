/*
 * Runnable, posted after a delay, that asks the InputMethodManager to show the soft keyboard for
 * an EditText.
 */
package app.events

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class ShowImeRunnable(val target: EditText, val mode: Int) : Runnable {
    override fun run() {
        // Both mode branches make the same request, so mode does not change the behavior; flags 0
        // asks for no extra show options.
        when (mode) {
            0 -> {
                val view = target
                val systemService = view.getContext().getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(view, 0)
            }

            else -> {
                val view = target
                val systemService = view.getContext().getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(view, 0)
            }
        }
    }
}
