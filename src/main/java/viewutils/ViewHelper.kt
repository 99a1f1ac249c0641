package viewutils

import android.view.View

object ViewHelper {
    /** Runs [action] on the UI thread once [view] is attached and its current layout pass is done. */
    @JvmStatic
    fun postOnView(action: Runnable, view: View) {
        view.post(action)
    }
}
