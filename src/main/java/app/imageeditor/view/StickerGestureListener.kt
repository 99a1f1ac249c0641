/*
 * Hides the sticker's rectangle border when a touch goes down and shows it on a single tap up.
 * onSingleTapUp returns false, so it does not consume the tap.
 */
package app.imageeditor.view

import android.view.GestureDetector
import android.view.MotionEvent
import me.selnotec.imaging.view.IMGStickerView

class StickerGestureListener(val stickerView:IMGStickerView) : GestureDetector.SimpleOnGestureListener(){
    @Override
    override fun onDown(e:MotionEvent):Boolean{
        stickerView.isShowRectBorder = false
        return super.onDown(e)
    }

    @Override
    override fun onSingleTapUp(e:MotionEvent):Boolean{
        stickerView.isShowRectBorder = true
        return false

    }
}
