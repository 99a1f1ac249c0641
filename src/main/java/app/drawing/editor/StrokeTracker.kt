package app.drawing.editor

import android.graphics.Matrix
import app.brush.BaseBrush
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class StrokeTracker(
    val editor: DrawingRenderer,
) {
    var renderer: BaseBrush? = null
    var currentStroke: DrawingAction? = null
    var strokeStartTime: Long = 0
    var touchX: Float = 0F
    var touchY: Float = 0F
    val matrix: Matrix = Matrix()

    val redrawEvents = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_LATEST)
    val redrawFlow = redrawEvents.asSharedFlow()

    fun redraw() {
        // Without both a renderer and a stroke, nothing is drawn and no event is sent.
        val r = renderer ?: return
        val stroke = currentStroke ?: return
        // If the editor has a pending render, the stroke is marked unrendered and left to that
        // render instead of being drawn now.
        val edRendered = editor.renderSerial != editor.renderedSerial
        val style = stroke.style
        if (edRendered) {
            stroke.rendered = false
            style.name
            editor.requestRender()
        } else {
            val outerCanvas = editor.frontCanvas
            // restoreToCount in finally brings the canvas back to its saved state even if draw
            // throws.
            val outerSave = outerCanvas.save()
            try {
                val innerCanvas = editor.frontCanvas
                val innerSave = innerCanvas.save()
                try {
                    r.draw(innerCanvas, stroke)
                } finally {
                    innerCanvas.restoreToCount(innerSave)
                }
            } finally {
                outerCanvas.restoreToCount(outerSave)
            }
            stroke.rendered = true
            style.name
            editor.visibleActions.value.size
        }
        redrawEvents.tryEmit(true)
    }
}
