/*
 * Draws an action's path as one stroke using the paint from action.realBrush rather than from this
 * brush; normalPaint and selectedPaint keep live and redrawn settings apart.
 */
package app.drawing.brush

import android.graphics.Canvas
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.DrawingAction

abstract class PaintBrush : BaseBrush() {
    protected val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, action: DrawingAction) {
        action.realBrush.paintFor(action.config, action.reRender).apply {
            canvas.drawPath(action.path, this)
        }
    }
}
