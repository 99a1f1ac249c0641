/*
 * Key handler whose behaviour depends on kind. Kind 0 expects a StoryCloseDialog: it calls
 * onCancel on back key down and returns false, so the dialog's own back handling still runs. Any
 * other kind expects a PickDirectoryDialog: it dismisses that dialog on back key up and returns
 * true, consuming every key.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.content.DialogInterface
import android.view.KeyEvent
import extensions.config

class DialogKeyListener2(private val target: Any, private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.getAction() == KeyEvent.ACTION_DOWN) {
                    val shutdownDialog = target as StoryCloseDialog
                    shutdownDialog.onCancel.invoke()
                }
                return false
            }
            else -> {
                if (event!!.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    val addPasswordDialog = target as PickDirectoryDialog
                    addPasswordDialog.activity.config
                    addPasswordDialog.dialog.dismiss()
                }
                return true
            }
        }
    }
}
