package gallery.hidepictures.photovault.lockgallery.biz.story.player

import app.tasks4.GlFilter
import java.nio.FloatBuffer
import app.dispatch6.PostRunnable

/**
 * OpenGL Filter để CHẠY CÁC RUNNABLE TRONG LÚC DRAW
 */
open class RunnableListFilter(vertextShader: String, fragmentShader: String) : GlFilter(vertextShader, fragmentShader) {

    /**
     * Guarded by its own monitor, because tasks may be added from any thread while onDraw drains
     * them on the GL thread.
     */
    private val runOnDrawList = ArrayList<Runnable>()

    constructor(): this (
    vertextShader = """uniform mat4 uMVPMatrix;attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = uMVPMatrix * position;
    textureCoordinate = inputTextureCoordinate.xy;
}""",
    fragmentShader = """varying highp vec2 textureCoordinate;
 
uniform sampler2D inputImageTexture;
 
void main()
{
     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
}""");

    override fun onDraw(
        cur: Int,
        cubeBuffer: FloatBuffer?,
        textureBuffer: FloatBuffer?
    ) {
        // Queued tasks run after super.onDraw has drawn this frame.
        super.onDraw(cur, cubeBuffer, textureBuffer)
        // Snapshot tasks under lock, then run them outside the lock
        val tasks: List<Runnable>
        synchronized(runOnDrawList) {
            // Copy-and-clear under the lock lets a running task enqueue more without holding the
            // lock. Those new tasks wait for the next onDraw.
            tasks = ArrayList(runOnDrawList)
            runOnDrawList.clear()
        }
        // Run all queued tasks on the GL thread
        for (runnable in tasks) {
            runnable.run()
        }
    }

    /**
     * Thêm một Runnable để chạy trên GL Thread trong lúc draw.
     * 
     * @param runnable Code cần chạy trên GL Thread
     */
    fun addRunOnDraw(runnable: PostRunnable) {
        synchronized(runOnDrawList) {
            runOnDrawList.add(runnable)
        }
    }
}
