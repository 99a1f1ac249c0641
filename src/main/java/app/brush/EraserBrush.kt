/*
 * Stroke brush that erases: its paint uses PorterDuff CLEAR, so pixels under the stroke become
 * transparent whatever the colour or alpha, which is why neither is set.
 */
package app.brush

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.lanbetec.photoeditor.drawing.BrushConfig

class EraserBrush : StrokeBrush() {

    override fun createPaint(config: BrushConfig, isPreview: Boolean): Paint {
        val target = when (isPreview) {
            true -> selectedPaint
            false -> normalPaint
        }
        return target.apply {
            // Reset first, so nothing from an earlier use of this Paint carries over.
            reset()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = config.strokeWidth
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
}
