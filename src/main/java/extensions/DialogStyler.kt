package extensions

import android.app.Dialog
import android.view.WindowManager

/** Window styling of dialogs. */
object DialogStyler {
    /** Makes [dialog]'s window [width] pixels wide; call it once the dialog is created. */
    @JvmStatic
    fun setWidth(dialog: Dialog, width: Int) {
        val window = dialog.window ?: return
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        params.width = width
        window.attributes = params
    }
}
