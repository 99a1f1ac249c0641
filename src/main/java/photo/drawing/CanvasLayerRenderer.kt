/*
 * Draws the current stroke with the chosen brush onto the editor's front canvas and signals each
 * attempt on a shared flow. render needs both renderer and currentStroke set; when the editor's
 * render serials differ it only marks the stroke unrendered and requests a render.
 */
package photo.drawing

import android.graphics.Matrix
import androidx.core.graphics.withSave
import app.brush.BaseBrush
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CanvasLayerRenderer(
    val editor: DrawingRenderer
) {
    /**
     * With no replay and one slot that drops new values when full, tryEmit never suspends and a
     * slow collector sees at most one pending true.
     */
    val events = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    val eventFlow: SharedFlow<Boolean> = events.asSharedFlow()

    var renderer: BaseBrush? = null
    var pivotX: Float = 0f
    var pivotY: Float = 0f
    val matrix: Matrix = Matrix()
    var currentStroke: DrawingAction? = null
    var timestamp: Long = 0

    fun render() {
        val renderer = renderer ?: return
        val action = currentStroke ?: return

        with(editor) {
            if (renderSerial != renderedSerial) {
                // no match, schedule render request
                action.rendered = false
                requestRender()
            } else {
                val frontCanvas = frontCanvas
                frontCanvas.withSave {
                    frontCanvas.withSave {
                        renderer.draw(frontCanvas, action)
                    }
                }
                action.rendered = true
            }
            // Emitted on both branches, so collectors learn of every attempt, not only finished
            // draws.
            events.tryEmit(true)
        }
    }
}
