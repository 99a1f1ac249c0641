package app.tasks4

import android.opengl.GLES20
import android.opengl.Matrix
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.nio.FloatBuffer

/**
 * The base of the app's GPUImage filters. It adds named hooks to GPUImageFilter's life cycle:
 * [onInitialized] runs once the program exists (uniform look-ups, texture uploads), [onDrawStart]
 * right after it (queue uniform values), [bindLutTextures] before each draw call, and
 * [releaseTextures] when the filter is destroyed. A `uMVPMatrix` uniform, when the vertex shader
 * has one, is fed [mvpMatrix] (identity unless changed), so such shaders draw the full quad.
 */
open class GlFilter(
    vertexShader: String = NO_FILTER_VERTEX_SHADER,
    fragmentShader: String = NO_FILTER_FRAGMENT_SHADER,
) : GPUImageFilter(vertexShader, fragmentShader) {

    /** The matrix given to the shader's `uMVPMatrix`, if it declares one. */
    @JvmField
    val mvpMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    private var mvpMatrixLocation = -1

    override fun onInit() {
        super.onInit()
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix")
    }

    /** Builds the program (on the GL thread) on first use, then runs [onDrawStart] once. */
    override fun ifNeedInit() {
        val wasReady = isInitialized
        super.ifNeedInit()
        if (!wasReady && isInitialized) {
            onDrawStart()
        }
    }

    /** Called once after [onInitialized]; subclasses queue their uniform values here. */
    open fun onDrawStart() {
    }

    /** Called before each draw call with the program in use; subclasses bind extra textures here. */
    open fun bindLutTextures() {
    }

    /** Called when the filter is destroyed; subclasses delete the textures they made. */
    open fun releaseTextures() {
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (mvpMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        }
        bindLutTextures()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseTextures()
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer?, textureBuffer: FloatBuffer?) {
        if (cubeBuffer == null || textureBuffer == null) {
            return
        }
        draw(textureId, cubeBuffer, textureBuffer)
    }

    /** Draws [textureId] through the program over the quad in [cubeBuffer] / [textureBuffer]. */
    open fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }

    /** Frees the program and everything the filter made on the GL thread. */
    open fun release() {
        destroy()
    }
}
