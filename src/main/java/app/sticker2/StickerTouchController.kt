/*
 * Holds the state that StickerTouchListener reads and updates during a stretch gesture, and
 * attaches that listener to the touch view on construction. The listener, not this class, resets
 * the last raw position and the start scales on each ACTION_DOWN.
 */
package app.sticker2

import android.graphics.Matrix
import android.view.ViewConfiguration
import app.imageeditor.view.AroundDrawImageView
import app.imageeditor.view.BaseStickerView
import app.sticker.StickerHelper
import me.selnotec.imaging.view.IMGStickerView

class StickerTouchController(
    val mode: Int,
    val sticker: IMGStickerView,
    touchView: AroundDrawImageView,
    val stickerHelper: StickerHelper<BaseStickerView>
) {
    var dragLogged = false

    init {
        ViewConfiguration.get(sticker.context).scaledTouchSlop
        touchView.setOnTouchListener(StickerTouchListener(this))
    }

    var lastRawX = 0f
    var lastRawY = 0f
    var startScaleX = sticker.scaleX
    var startScaleY = sticker.scaleY
    val matrix = Matrix()
}
