package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A confirm popup of the organize screens: a focusable popup over [contentView] whose confirm
 * action (DispatchLambda kind 8) dismisses it and then tells [callback].
 */
class OrganizePopup(contentView: View, val callback: Callback) :
    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    /** Told when the user confirms in the popup. */
    fun interface Callback {
        fun onConfirm()
    }
}
