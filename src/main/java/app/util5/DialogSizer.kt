package app.util5

import android.app.Dialog
import android.view.WindowManager

/** Sets the width of a shown dialog's window; the height wraps its content. */
object DialogSizer {

    @JvmStatic
    fun setDialogWidth(dialog: Dialog, width: Int) {
        val window = dialog.window ?: return
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /** The app's usual dialog width: seven ninths of the screen width (840 px on a 1080 px screen). */
    @JvmStatic
    fun applySize(dialog: Dialog) = setDialogWidth(dialog, dialog.context.resources.displayMetrics.widthPixels * 7 / 9)
}
