package intent

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog

/** Set-up shared by the app's custom-layout dialogs. */
object DialogHelper {

    /**
     * Readies a dialog built on an inflated layout before it is shown: the window's own frame is
     * made transparent, so only the layout's background shows.
     */
    // GUESS: the one caller (HighlightsTintAction, ProgressDialog3's progress dialog) says no more
    // than the name; the twin that builds the same dialog (ActivityAction kind 1) does no set-up.
    @JvmStatic
    fun prepare(dialog: AlertDialog) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
