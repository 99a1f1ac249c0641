/*
 * Holds the state of one brush stroke and commits it to the renderer. When the renderer's two
 * serials differ, commit marks the stroke unrendered and requests a render. Otherwise it draws the
 * stroke directly on the front canvas. Either way it then signals redrawEvents.
 */
package app.drawing.editor

import android.graphics.Matrix
import app.brush.BaseBrush
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class StrokeTracker(
    val drawContext: DrawingRenderer,
) {
    var brush: BaseBrush? = null
    var action: DrawingAction? = null
    var lastTime: Long = 0
    var lastX: Float = 0F
    var lastY: Float = 0F
    val inverseMatrix: Matrix = Matrix()

    /**
     * There is no replay and a buffer of one; while that slot is full, further emissions are
     * dropped, so tryEmit never suspends.
     */
    val redrawEvents = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_LATEST)
    val redrawFlow = redrawEvents.asSharedFlow()

    /**
     * This does nothing unless both brush and action are set.
     */
    fun commit() {
        val r = brush ?: return
        val stroke = action ?: return
        val edRendered = drawContext.renderSerial != drawContext.renderedSerial
        val style = stroke.style
        if (edRendered) {
            stroke.rendered = false
            style.name
            drawContext.requestRender()
        } else {
            val outerCanvas = drawContext.frontCanvas
            // Each save is restored in a finally block, so any canvas changes made by brush.draw
            // are undone even if it throws.
            val outerSave = outerCanvas.save()
            try {
                val innerCanvas = drawContext.frontCanvas
                val innerSave = innerCanvas.save()
                try {
                    r.draw(innerCanvas, stroke)
                } finally {
                    innerCanvas.restoreToCount(innerSave)
                }
            } finally {
                outerCanvas.restoreToCount(outerSave)
            }
            // This marks the stroke as already drawn on the front canvas.
            stroke.rendered = true
            style.name
            drawContext.visibleActions.value.size
        }
        redrawEvents.tryEmit(true)
    }
}
