/*
 * Holds what the effect filters share: up to three input textures, a mask texture, a full-screen
 * quad and two programs for blending the effect back over the source. drawQuad builds the programs
 * on first use through createPrograms, sets blend state, runs the subclass process, then restores
 * blending to premultiplied-alpha over and turns blending off. Subclasses render their effect into
 * pooled textures and finish by calling composite, which weights source against effect with the
 * mask. release frees GL objects; reset additionally drops the inputs so the next drawQuad
 * rebuilds everything.
 */
package effect

import android.graphics.Bitmap
import android.opengl.GLES20
import gl.context.FilterContext
import gl.render.QuadGeometry
import gl.render.ShaderProgram
import gl.render.Texture
import gl.render.VertexBuffer
import gl.texture.BitmapTextures
import java.nio.ByteBuffer
import java.nio.ByteOrder
import render.shader.ShaderSource

/**
 * 效果滤镜基类
 * 执行具体效果，并按遮罩把效果结果与原图合成
 */
abstract class GlFilter(val context: FilterContext) {

    /**
     * Cleared by reset so the next drawQuad calls createPrograms again.
     */
    protected var initialized = false
    var copyProgram: ShaderProgram? = null
    var blendProgram: ShaderProgram? = null
    var maskTexture: Texture? = null
    /**
     * Index 0 is the main input that every subclass reads; prepareInputTexture fills it from an
     * external texture id.
     */
    val inputTextures = arrayOfNulls<Texture>(3)
    /**
     * Holds one quad: 4 vertices as x, y, z (12 floats) and 4 texture coordinates as u, v (8
     * floats), copied into direct native-order buffers of 4 bytes per float. Each VBO id array
     * holds one id, where 0 means no buffer.
     */
    protected val vertexBuffer = VertexBuffer().apply {
        positionLocation = -1
        positions = FloatArray(12)
        positionVboIds = IntArray(1)
        texCoordLocation = -1
        texCoords = FloatArray(8)
        texCoordVboIds = IntArray(1)
        // 二维顶点坐标扩展为 z = 0 的三维坐标
        val quadVertices = QuadGeometry.vertices
        // QuadGeometry.vertices is read as 4 pairs, so vertex i's x, y land at positions[3i] and
        // positions[3i + 1].
        for (i in 0 until 4) {
            positions[i * 3] = quadVertices[i * 2]
            positions[i * 3 + 1] = quadVertices[i * 2 + 1]
            positions[i * 3 + 2] = 0.0f
        }
        // The buffer is only allocated when absent; it is then rewound with clear, filled, and
        // reset to position 0 so draw reads it from the start.
        if (positionBuffer == null) {
            positionBuffer = ByteBuffer.allocateDirect(positions.size * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer()
        }
        positionBuffer!!.clear()
        positionBuffer!!.put(positions)
        positionBuffer!!.position(0)
        val quadTexCoords = QuadGeometry.texCoords
        for (i in 0 until 4) {
            texCoords[i * 2] = quadTexCoords[i * 2]
            texCoords[i * 2 + 1] = quadTexCoords[i * 2 + 1]
        }
        if (texCoordBuffer == null) {
            texCoordBuffer = ByteBuffer.allocateDirect(texCoords.size * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer()
        }
        texCoordBuffer!!.clear()
        texCoordBuffer!!.put(texCoords)
        texCoordBuffer!!.position(0)
    }
    /**
     * Chooses the masked blend path in composite; with this set to true the copy path is not
     * taken.
     */
    protected val multiInput: Boolean = true

    // 首次绘制时创建着色器程序，随后在混合状态下执行效果处理，结束后恢复 GL 状态
    fun drawQuad() {
        // Programs need a current GL context, so they are created on the first draw rather than in
        // the constructor.
        if (!initialized) {
            createPrograms()
            initialized = true
        }
        // 1. 启用 OpenGL 混合功能。
        GLES20.glEnable(GLES20.GL_BLEND)
        // 2. RGB 混合函数为 (ONE, ONE_MINUS_SRC_COLOR)，Alpha 混合函数为 (ONE, ONE_MINUS_SRC_ALPHA)。
        GLES20.glBlendFuncSeparate(
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_COLOR,
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA
        )
        // 3. 设置混合方程为 GL_FUNC_ADD，表示源颜色×源权重 + 目标颜色×目标权重。
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        // 4. 关闭深度测试。
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        process()
        // Puts blending back to (ONE, ONE_MINUS_SRC_ALPHA) for both color and alpha before turning
        // it off, whatever process returned.
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD)
        GLES20.glBlendFuncSeparate(
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA,
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA
        )
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    protected abstract fun process(): Boolean

    /**
     * Subclasses override this to add their own programs and must call super so the blend and copy
     * programs exist.
     */
    protected open fun createPrograms() {
        copyProgram = ShaderProgram(ShaderSource.opacityPass)
        blendProgram = ShaderProgram(ShaderSource.maskBlend)
    }

    /**
     * Each VBO is deleted only when its id is nonzero and is then zeroed, so a second release does
     * not delete it again.
     */
    open fun release() {
        vertexBuffer.positionVboIds.takeIf { it[0] != 0 }?.let {
            GLES20.glDeleteBuffers(1, it, 0)
            it[0] = 0
        }
        vertexBuffer.texCoordVboIds.takeIf { it[0] != 0 }?.let {
            GLES20.glDeleteBuffers(1, it, 0)
            it[0] = 0
        }
        maskTexture?.release()
        copyProgram?.destroy()
        blendProgram?.destroy()
        maskTexture = null
        copyProgram = null
        blendProgram = null
    }

    /**
     * Unlike release, this also drops the input textures and clears initialized, and it prepares
     * the context if it is not ready.
     */
    fun reset() {
        release()
        inputTextures[0] = null
        inputTextures[1] = null
        inputTextures[2] = null
        initialized = false
        if (!context.ready) {
            context.prepare()
        }
    }

    /**
     * The new mask is uploaded before the old one is released, so on success the field never
     * points at a released texture.
     */
    fun setMaskBitmap(image: Bitmap, recycleInputAfterUpload: Boolean) {
        val mask = BitmapTextures.upload(image, -1, -1, recycleInputAfterUpload)
        maskTexture?.release()
        maskTexture = mask
    }

    /**
     * Blend path: binds source, effect and mask to units 0, 1 and 2 for the mask blend shader.
     * Copy path: draws only the effect at alpha 1.0.
     */
    protected fun composite(source: Texture, effect: Texture, maskTexture: Texture) {
        val tVertices = vertexBuffer
        if (multiInput) {
            blendProgram?.compileAndUse()
            // 绑定纹理到指定的纹理单元
            Texture.bind(source, 0)        // 绑定输入纹理到纹理单元0
            blendProgram?.setIntUniform(0, "uTextureSrc")
            Texture.bind(effect, 1)        // 绑定效果纹理到纹理单元1
            blendProgram?.setIntUniform(1, "uTextureDst")
            Texture.bind(maskTexture, 2)        // 绑定遮罩纹理到纹理单元2
            blendProgram?.setIntUniform(2, "uTextureMask")
            tVertices.positionLocation = GLES20.glGetAttribLocation(blendProgram!!.programId, "aPos")
            tVertices.texCoordLocation =
                GLES20.glGetAttribLocation(blendProgram!!.programId, "aTexCoord")
            tVertices.draw()
            if (blendProgram != null) {
                ShaderProgram.unuse()
            }

            Texture.unbind(source, 0)
            Texture.unbind(effect, 1)
            Texture.unbind(maskTexture, 2)
        } else {
            copyProgram?.compileAndUse()
            // 绑定纹理到指定的纹理单元
            Texture.bind(effect, 0)        // 绑定效果纹理到纹理单元0
            copyProgram?.setIntUniform(0, "uTexture")
            copyProgram?.setFloatUniform(1.0f, "uAlpha")
            tVertices.positionLocation = GLES20.glGetAttribLocation(copyProgram!!.programId, "aPos")
            tVertices.texCoordLocation =
                GLES20.glGetAttribLocation(copyProgram!!.programId, "aTexCoord")
            tVertices.draw()
            if (copyProgram != null) {
                ShaderProgram.unuse()
            }
            Texture.unbind(effect, 0)
        }
    }

    companion object {
        // 将外部纹理 id 包装为滤镜的第 0 个输入纹理
        fun prepareInputTexture(
            glFilter: GlFilter,
            textureId: Int,
            width: Int,
            height: Int
        ) {
            // The first call creates the wrapper; later calls release it and overwrite its size
            // and id in place, so the same object stays in slot 0 and ownsTexture is set to false.
            var inputTexture = glFilter.inputTextures[0]
            if (inputTexture == null) {
                inputTexture = Texture(width, height, textureId, false)
                glFilter.inputTextures[0] = inputTexture
            } else {
                inputTexture.release()
                inputTexture.width = width
                inputTexture.height = height
                inputTexture.textureId = textureId
                inputTexture.ownsTexture = false
            }
        }
    }
}
