/*
 * GL filter that lets other threads queue work to run right after each draw. It defaults to a
 * pass-through shader pair that places vertices with uMVPMatrix and samples inputImageTexture
 * unchanged. Callers enqueue through addRunOnDraw, and onDraw drains the queue on the drawing
 * thread, so a runnable queued now runs after the next frame is drawn.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import app.tasks4.GlFilter
import gallery.hidepictures.photovault.lockgallery.ss.extensions.CallbackRunnable
import java.nio.FloatBuffer

open class RunOnDrawFilter(
    vertexShader: String = "" +
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = uMVPMatrix * position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}",
    fragmentShader: String = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}"
) : GlFilter(vertexShader, fragmentShader) {

    val runOnDraw = arrayListOf<Runnable>()

    /**
     * Final so subclasses cannot skip the drain. Queued work runs only after the parent draw has
     * finished.
     */
    final override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer?, textureBuffer: FloatBuffer?) {
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        // Copies and clears under the lock, then runs the copy outside it. A runnable that calls
        // addRunOnDraw therefore neither blocks nor changes the list being iterated, and its
        // addition waits for the following draw.
        val list = synchronized(runOnDraw) {
            ArrayList(runOnDraw).apply { runOnDraw.clear() }
        }
        list.forEach { it.run() }
    }

    /**
     * Adds under the same lock onDraw uses. Each runnable runs once and is then dropped.
     */
    fun addRunOnDraw(runnable: CallbackRunnable) {
        synchronized(runOnDraw) {
            this.runOnDraw.add(runnable)
        }
    }
}
