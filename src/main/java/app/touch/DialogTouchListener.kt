/*
 * Handles a touch according to kind. Kind 0, and any kind other than 0 or 1, dismisses a dialog
 * and returns false, so the event is not consumed. Kind 1 returns the fragment's handleTouch
 * result.
 */
package app.touch

import android.view.MotionEvent
import android.view.View

/**
 * target must match the type that kind's branch casts to, or the first touch throws
 * ClassCastException.
 */
class DialogTouchListener(val target: Any, val kind: Int) : android.view.View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                (target as me.selnotec.imaging.dialog.PaletteDialog2).dismiss()
                return false
            }
1 -> {
                val fragment = (target as com.bramerel.edit.neweditor.blureffect.BlurEffectHelper).areaFragment
                
                return fragment.handleTouch()
            }
            else -> {
                (target as gallery.hidepictures.photovault.lockgallery.ui.dialogs.EmailCheckDialog).dismiss()
                return false
            }
        }
    }
}
