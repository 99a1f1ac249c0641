/*
 * Holds the machinery shared by mask-driven filters: one full-screen quad, the simple and mask
 * programs, a mask texture and three input slots. Inputs arrive through setInputTexture and
 * setMaskBitmap. On its first call, draw creates the programs; on every call it switches to
 * screen-style blending, runs the subclass's applyFilter and then restores the blend function.
 * Subclasses render their effect offscreen and call blend to combine the original, the effect and
 * the mask. release frees the GL objects, and reset also empties the slots and the ready flag so
 * the next draw rebuilds the programs.
 */
package app.glfilter

import android.graphics.Bitmap
import android.opengl.GLES20
import glcore.QuadCoords
import glcore.ShaderProgram
import glcore.Texture
import gl.geometry.VertexBuffers
import shaders.ShaderSources
import loader.TextureLoader
import app.gl.GlContext
import java.nio.ByteBuffer
import java.nio.ByteOrder

abstract class GlFilter protected constructor(protected val glContext: GlContext) {
    /**
     * Stays false until the first draw, so programs are built lazily on that call rather than in
     * the constructor.
     */
    private var programsReady = false

    val buffers = VertexBuffers()

    private var simpleProgram: ShaderProgram? = null
    private var maskProgram: ShaderProgram? = null

    protected var maskTexture: Texture? = null

    // 等待处理图像
    protected val textures: Array<Texture?> = arrayOfNulls(3)
    protected val useMaskProgram: Boolean = true

    init {
        buffers.positionHandle = -1
        // Twelve floats hold four vertices as x, y, z; QuadCoords.POSITIONS supplies only x and y,
        // so the loop below fills z with 0.
        buffers.positionArray = FloatArray(3 * 4)
        buffers.positionVbo = IntArray(1)
        buffers.texCoordHandle = -1
        // Eight floats give one u, v pair for each of the four vertices.
        buffers.texCoordArray = FloatArray(2 * 4)
        buffers.texCoordVbo = IntArray(1)

        // 设置坐标数组
        for (i in 0..3) {
            val f1 = QuadCoords.POSITIONS[i * 2]
            val f2 = QuadCoords.POSITIONS[i * 2 + 1]
            buffers.positionArray?.set(i * 3, f1)
            buffers.positionArray?.set(i * 3 + 1, f2)
            buffers.positionArray?.set(i * 3 + 2, 0f)
        }

        // 坐标 buffer
        var fb = buffers.positionBuffer
        if (null == fb) {
            // Four bytes per float, in native byte order, as GL reads from a direct buffer.
            fb = ByteBuffer.allocateDirect(buffers.positionArray!!.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
            buffers.positionBuffer = fb
        }
        fb.clear()
        fb.put(buffers.positionArray)
        fb.position(0)

        // uv 坐标
        for (i in 0..3) {
            buffers.texCoordArray?.set(
                i * 2,
                QuadCoords.TEX_COORDS[i * 2],
            )
            buffers.texCoordArray?.set(
                i * 2 + 1,
                QuadCoords.TEX_COORDS[i * 2 + 1],
            )
        }
        // Buffer
        var fb2 = buffers.texCoordBuffer
        if (null == fb2) {
            fb2 = ByteBuffer.allocateDirect(buffers.texCoordArray!!.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
            buffers.texCoordBuffer = fb2
        }
        fb2.clear()
        fb2.put(buffers.texCoordArray)
        fb2.position(0)
    }


    protected open fun createPrograms() {
        simpleProgram = ShaderProgram(ShaderSources.SIMPLE)
        maskProgram = ShaderProgram(ShaderSources.MASK)
    }

    fun draw() {
        // 首次绘制时创建 program
        if (!programsReady) {
            createPrograms()
            programsReady = true
        }
        // 开启
        GLES20.glEnable(GLES20.GL_BLEND)
        // Colour blending is ONE, ONE_MINUS_SRC_COLOR, which gives src + dst * (1 - src), a screen
        // blend; alpha blending is ONE, ONE_MINUS_SRC_ALPHA.
        GLES20.glBlendFuncSeparate(
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_COLOR,
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA
        )
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        // 禁用深度测试
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        // The Boolean result is ignored, so the blend state below is restored even when an input
        // was missing.
        applyFilter()
        // 图像混合后恢复混合模式
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        GLES20.glBlendFuncSeparate(
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA,
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA
        )
        // 禁用深度测试
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        // 关闭
        GLES20.glDisable(GLES20.GL_BLEND)
    }


    protected abstract fun applyFilter(): Boolean

    protected fun blend(
        src: Texture, dst: Texture, maskTexture: Texture
    ) {
        // useMaskProgram is declared true, so this branch runs: src, dst and mask go to texture
        // units 0, 1 and 2, and the sampler uniforms are set to match.
        if (useMaskProgram) {
            // 使用 mask
            maskProgram?.use()
            Texture.bind(src, 0)
            maskProgram?.setInt(0, "uTextureSrc")
            Texture.bind(dst, 1)
            maskProgram?.setInt(1, "uTextureDst")
            Texture.bind(maskTexture, 2)
            maskProgram?.setInt(2, "uTextureMask")
            buffers.positionHandle = GLES20.glGetAttribLocation(maskProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(maskProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (maskProgram != null) ShaderProgram.unuse()
            Texture.unbind(src, 0)
            Texture.unbind(dst, 1)
            Texture.unbind(maskTexture, 2)
        } else {
            simpleProgram?.use()
            Texture.bind(dst, 0)
            simpleProgram?.setInt(0, "uTexture")
            simpleProgram?.setFloat(1.0f, "uAlpha")
            buffers.positionHandle = GLES20.glGetAttribLocation(simpleProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(simpleProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (simpleProgram != null) ShaderProgram.unuse()
            Texture.unbind(dst, 0)
        }
    }

    /**
     * 释放
     */
    open fun release() {
        // Vbos
        if (0 != buffers.positionVbo!![0]) {
            // Ids are zeroed after deletion so that a second release skips glDeleteBuffers.
            GLES20.glDeleteBuffers(1, buffers.positionVbo, 0)
            buffers.positionVbo!![0] = 0;
        }
        if (0 != buffers.texCoordVbo!![0]) {
            GLES20.glDeleteBuffers(1, buffers.texCoordVbo, 0)
            buffers.texCoordVbo!![0] = 0;
        }
        maskTexture?.delete()
        simpleProgram?.delete()
        maskProgram?.delete()

        maskTexture = null
        maskProgram = null
        simpleProgram = null
    }

    fun reset() {
        release()
        // 重置输入图片
        textures[0] = null
        textures[1] = null
        textures[2] = null

        // Clearing the flag makes the next draw call createPrograms again, because release has
        // deleted the programs.
        programsReady = false
        if (!glContext.isReady) {
            glContext.makeCurrent()
        }
    }

    fun setMaskBitmap(image: Bitmap, makeMirror: Boolean) {
        // The new texture is loaded before the old one is deleted, so each call replaces and frees
        // the previous mask.
        val texture = TextureLoader.load(image, -1, -1, makeMirror)
        maskTexture?.delete()
        maskTexture = texture
    }

    companion object {

        fun setInputTexture(
            filter: GlFilter, textureId: Int, width: Int, height: Int
        ) {
            // Slot 0 is the filter's input. An existing Texture object is retargeted rather than
            // replaced: if it holds id 5 and id 7 arrives, texture 5 is deleted and the object
            // takes id 7, the new size and deleted false. If id 5 arrives again, nothing is
            // deleted.
            val destTexture = filter.textures[0]
            if (null == destTexture) {
                filter.textures[0] = Texture(width, height, textureId, false)
            } else {
                if (destTexture.id != textureId) destTexture.delete()
                destTexture.width = width
                destTexture.height = height
                destTexture.id = textureId
                destTexture.deleted = false
            }
        }
    }
}
