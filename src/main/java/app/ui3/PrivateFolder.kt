package app.ui3

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * Touch interceptor of the [PhotoPickerPopup] window. A touch outside the window that lands on the
 * anchor (the view that opened the list) or on the area beside it is consumed while the popup
 * shows, so that tap only closes the popup instead of also reaching the anchor and opening the
 * list again. Every other touch goes on to normal handling.
 */
class PrivateFolder(
    private val anchorRect: Rect,
    private val rightRect: Rect,
    private val popup: PhotoPickerPopup
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Raw coordinates are screen based, so both rects must be in screen space.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        if (anchorRect.contains(x, y) || rightRect.contains(x, y)) {
            if (popup.isShowing() && event.action == MotionEvent.ACTION_OUTSIDE) {
                return true
            }
        }
        return false
    }
}
