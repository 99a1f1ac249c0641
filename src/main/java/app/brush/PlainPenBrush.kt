/*
 * Plain round-capped stroke paint built from the config.
 */
package app.brush

import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig

class PlainPenBrush : StrokeBrush() {
    override fun createPaint(config: BrushConfig, selected: Boolean): Paint {
        val paint =
            (if (selected) selectedPaint else normalPaint).also {
                // The paint object is shared across calls, so it is reset before width, color and
                // alpha are applied.
                it.reset()
                it.isAntiAlias = true
                it.isDither = true
                it.style = Paint.Style.STROKE
                it.strokeJoin = Paint.Join.ROUND
                it.strokeCap = Paint.Cap.ROUND
                it.strokeWidth = config.strokeWidth
                it.color = config.color
                it.alpha = config.alpha
            }
        return paint
    }
}
