package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.content.DialogInterface
import android.view.KeyEvent

import me.selnotec.imaging.utils.KeyboardUtils

class PickDirectoryKeyListener(
    val dialog: PickDirectoryDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // The back key acts on release only, so one press dismisses once. Only back key events
        // return true; other keys pass on to the views.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.apply {
                KeyboardUtils.hideKeyboard(activity)
                dialog.dismiss()
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
