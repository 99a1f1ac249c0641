package app.actions

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.dialog.ConfigurationListener

/**
 * A listener that carries its host [activity]; [kind] picks the behaviour:
 * - 9: the window insets of the debug screen's root: the root is padded by the system bars, as
 *   its edge-to-edge layout needs.
 * - as a [ConfigurationListener] of a dialog controller: ControllerDialog reads [activity] to size
 *   the dialog to the screen.
 * - 17: the host of a text recognition result, handed on to its success adapter.
 */
class ChoiceCallback(
    @JvmField val activity: Any?,
    @JvmField val kind: Int
) : ConfigurationListener, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 9) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        }
        return insets
    }
}
