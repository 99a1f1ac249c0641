package tasks

import android.graphics.PorterDuff
import androidx.core.graphics.withSave
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import java.util.concurrent.atomic.AtomicReference

/**
 * A render request of a [DrawingRenderer] run on its render thread (kind 3): draws the snapshot of
 * actions into the back buffer and swaps it to the front, unless a newer request (a higher serial)
 * came in meanwhile; then it stops and leaves the frame to the newer one.
 */
class RenderTask(
    @JvmField val serial: AtomicReference<Int?>,
    @JvmField val kind: Int,
    @JvmField val snapshot: AtomicReference<List<DrawingAction>?>,
    @JvmField val renderer: DrawingRenderer
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> render()
            else -> throw IllegalArgumentException("RenderTask: unknown kind $kind")
        }
    }

    private fun render() {
        val requested = serial.get() ?: return
        val actions = snapshot.get() ?: return
        val r = renderer
        val canvas = synchronized(r.lock) {
            if (requested != r.renderSerial) return
            r.backCanvas
        } ?: return
        synchronized(r.lock) { canvas.drawColor(0, PorterDuff.Mode.CLEAR) }
        for (action in actions) {
            // A newer request redraws everything anyway.
            if (requested != r.renderSerial) return
            action.reRender = true
            canvas.withSave { action.realBrush.draw(this, action) }
        }
        synchronized(r.lock) {
            if (requested != r.renderSerial) return
            val front = r.frontBitmap
            val back = r.backBitmap ?: return
            r.frontBitmap = back
            r.backBitmap = front
            r.frontCanvas = android.graphics.Canvas(back)
            r.backCanvas = android.graphics.Canvas(front)
            r.renderedSerial = requested
        }
        actions.forEach { it.rendered = true }
        r.renderingState.value = false
    }
}
