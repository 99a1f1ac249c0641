/*
 * Arrow-style pen paint that matches PlainPenBrush's settings plus bitmap filtering.
 */
package app.brush

import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig

class FilteredPenBrush : ArrowBrush() {
    override fun createPaint(config: BrushConfig, selected: Boolean): Paint {
        val paint =
            (if (selected) selectedPaint else normalPaint).also {
                it.reset()
                it.isAntiAlias = true
                it.isDither = true
                // This is the only setting that differs from PlainPenBrush. It is applied after
                // reset, so it is set again on every call.
                it.isFilterBitmap = true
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
