package app.intent

import android.app.Dialog
import android.view.ViewGroup

object DialogWidthHelper {
    /** Gives the dialog's window [width] pixels and lets its height follow the content. */
    @JvmStatic
    fun setWidth(dialog: Dialog, width: Int) {
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
