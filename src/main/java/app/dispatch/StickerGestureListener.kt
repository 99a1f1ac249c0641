/*
 * Hides the sticker view's rectangle border when a touch goes down, and shows it again when that
 * touch ends as a single tap.
 */
package app.dispatch

import android.view.GestureDetector
import android.view.MotionEvent
import me.selnotec.imaging.view.IMGStickerView

class StickerGestureListener(val view: IMGStickerView) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        view.isShowRectBorder = false
        return super.onDown(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.isShowRectBorder = true
        // Returns false, so the tap is reported as not consumed.
        return false
    }
}
