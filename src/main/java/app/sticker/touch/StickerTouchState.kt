package app.sticker.touch

import android.graphics.Matrix
import android.view.ViewConfiguration
import app.dispatch.AroundImageView
import app.dispatch.StickerData
import app.sticker.StickerHelper
import me.selnotec.imaging.view.IMGStickerView

/**
 * Mutable touch-tracking state for a sticker's resize handle.
 * Holds last-known touch coordinates, start scale values, and the drag-report flag.
 */
class StickerTouchState(
    val mode: Int,
    val stickerView: IMGStickerView,
    self: AroundImageView,
    val stickerHelper: StickerHelper<StickerData>
) {
    var lastRawX: Float = 0f
    var lastRawY: Float = 0f
    var dragReported: Boolean = false
    var startScaleX: Float = 0f
    var startScaleY: Float = 0f
    val rotationMatrix: Matrix = Matrix()

    /**
     * Constructing the state registers the listener on self, so the handle is live as soon as this
     * object exists.
     */
    init {
        // The start scales are seeded here so that a gesture missing ACTION_DOWN still reports
        // deltas against real values.
        startScaleX = stickerView.scaleX
        startScaleY = stickerView.scaleY
        val config = ViewConfiguration.get(stickerView.context)
        config.scaledTouchSlop
        self.setOnTouchListener(StickerTouchListener(this))
    }
}
