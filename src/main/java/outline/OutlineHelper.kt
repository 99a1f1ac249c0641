package outline

import android.view.View
import app.dialogs.RoundedOutlineProvider

/** Gives a popup's container the rounded outline of the app's drop-down lists and clips it to it. */
object OutlineHelper {
    @JvmStatic
    fun apply(view: View) {
        view.outlineProvider = RoundedOutlineProvider(view.context)
        view.clipToOutline = true
    }
}
