package app.actions

import android.view.View
import android.widget.Toast
import app.dialogs.DialogBase
import app.events.DebugPrefs

/**
 * A "clear / reset" click shared by two screens; [kind] picks the behaviour:
 * - 4: the reset button of the ad debug screen ([first] its DebugPrefs): the splash ad delay
 *   check goes back to its default of 500 ms.
 * - 5: the clear icon of the security question dialog ([second] the DialogBase): empties the
 *   custom question field; the field's text watcher then hides the icon again.
 */
class DebugClearClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val prefs = (first as DebugPrefs).prefs
                prefs.edit().putLong("debugAdDelayTime", DEFAULT_AD_DELAY_MS).apply()
                Toast.makeText(v.context, "splash ad delay = ${DEFAULT_AD_DELAY_MS}ms", Toast.LENGTH_SHORT).show()
            }
            5 -> (second as DialogBase).questionBinding().confirmEditText.setText("")
            else -> throw IllegalStateException("DebugClearClickListener: no behaviour for kind $kind")
        }
    }

    companion object {
        const val DEFAULT_AD_DELAY_MS = 500L
    }
}
