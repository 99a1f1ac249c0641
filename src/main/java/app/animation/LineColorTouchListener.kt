package app.animation

import android.view.MotionEvent
import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.LineColorPicker

/**
 * Touch handling of [LineColorPicker] (kind 0): a press or drag over the colour strip picks the
 * stripe under the finger, each colour taking an equal share of the picker's width.
 */
class LineColorTouchListener(private val picker: LineColorPicker, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (kind != 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val count = picker.colors.size
                val width = picker.width
                if (count == 0 || width == 0) return true
                val stripeWidth = width.toFloat() / count
                picker.index = (event.x / stripeWidth).toInt().coerceIn(0, count - 1)
            }
        }
        return true
    }
}
