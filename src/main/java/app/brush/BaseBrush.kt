/*
 * Base of every brush: a subclass builds its Paint from a BrushConfig and draws one DrawingAction;
 * preparePaint only forwards to createPaint.
 */
package app.brush

import android.graphics.Canvas
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction

abstract class BaseBrush {
    abstract fun createPaint(config: BrushConfig, isPreview: Boolean): Paint
    abstract fun draw(canvas: Canvas, action: DrawingAction)

    fun preparePaint(config: BrushConfig, isPreview: Boolean): Paint {
        return createPaint(config, isPreview)
    }

}
