package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key handling of [BrightnessDialog]: while the dialog has focus the player screen does not get
 * the volume keys, so in volume mode (type other than 1) each press moves the bar one step, which
 * reports the new volume through the bar's change listener. Other keys (back) keep their default.
 */
class BrightnessKeyListener(private val dialog: BrightnessDialog) : DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false
        }
        // In brightness mode the volume keys go on to the system as usual.
        if ((dialog.arguments?.getInt("type", 1) ?: 1) == 1) {
            return false
        }
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val seekBar = dialog.getBinding().seekBar
            val step = if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) 1 else -1
            seekBar.progress = (seekBar.progress + step).coerceIn(0, seekBar.max)
        }
        return true
    }
}
