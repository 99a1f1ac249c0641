/*
 * Base for brushes that draw the action's path as one stroke; draw asks the action's realBrush,
 * not necessarily this brush, for the paint.
 */
package app.brush

import android.graphics.Canvas
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.DrawingAction

sealed class StrokeBrush : BaseBrush() {

    protected val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, action: DrawingAction) {
        val paint = action.realBrush.preparePaint(action.config, action.reRender)
        canvas.drawPath(action.path, paint)
    }
}
