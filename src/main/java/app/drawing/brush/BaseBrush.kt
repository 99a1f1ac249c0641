/*
 * Brush contract: draw renders one action on a canvas, and paintFor simply forwards to the
 * subclass's createPaint.
 */
package app.drawing.brush

import android.graphics.Canvas
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction

abstract class BaseBrush {
    fun paintFor(config: BrushConfig, reRender: Boolean): Paint {
        return createPaint(config, reRender)
    }

    abstract fun draw(canvas: Canvas, action: DrawingAction)

    abstract fun createPaint(config: BrushConfig, reRender: Boolean): Paint
}
