/*
 * Holds the gesture values shared with StickerTouchListener and attaches that listener to the
 * given view when created.
 */
package app.sticker

import android.graphics.Matrix
import app.dispatch.AroundImageView
import me.selnotec.imaging.view.IMGStickerView

internal class StickerTouchState(
    val sticker: IMGStickerView,
    self: AroundImageView
) {
    val matrix: Matrix = Matrix()
    var startX = 0f
    var startY = 0f
    var lastDistance = 0f
    var baseWidth = 0
    var firstMove = true

    init {
        self.setOnTouchListener(StickerTouchListener(this))
    }
}
