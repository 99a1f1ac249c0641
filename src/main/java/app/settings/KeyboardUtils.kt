package app.settings

import android.view.View
import app.intent.ViewUtils

/** The soft keyboard, called statically. */
object KeyboardUtils {

    /** Focuses the view and opens the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) = ViewUtils.showKeyboard(view)
}
