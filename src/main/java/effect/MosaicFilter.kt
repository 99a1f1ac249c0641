/*
 * Renders a mosaic pass of the first input texture into a pooled offscreen surface, then blends
 * that result with the original through the mask texture. process returns false when the source or
 * mask texture is null or invalid. createPrograms must have run before any process with positive
 * strength, because the program is force-unwrapped there. At zero or negative strength no shader
 * pass runs, and the source is composited with itself. release destroys the program before the
 * base class cleanup.
 */
package effect

import android.opengl.GLES20
import android.text.TextUtils
import gl.render.ShaderProgram
import gl.render.Texture
import norlator.TexturePool
import gl.context.FilterContext
import render.shader.ShaderSource

class MosaicFilter : GlFilter {

    @JvmField
    var program: ShaderProgram? = null
    @JvmField
    var strength = 0.0f

    constructor(context: FilterContext) : super(context)

    override fun createPrograms() {
        super.createPrograms()
        program = ShaderProgram(ShaderSource.mosaic)
    }

    override fun process(): Boolean {
        val srcTexture = inputTextures[0]
        if (srcTexture == null || !srcTexture.isValid()) {
            TextUtils.isEmpty("inTexture 0 is inValid")
            return false
        }

        val maskTexture = maskTexture
        if (maskTexture == null || !maskTexture.isValid()) {
            TextUtils.isEmpty("maskTexture is inValid")
            return false
        }

        // Sizes are rounded down to even values, so 1081x721 becomes 1080x720. The surface is
        // obtained even when strength is zero.
        val surfaceWidth = srcTexture.width / 2 * 2
        val surfaceHeight = srcTexture.height / 2 * 2

        val offScreenSurface = TexturePool.obtain(context.texturePool(), surfaceWidth, surfaceHeight)

        val blurTexture = if (strength > 0) {
            // The shader gets the source on unit 0, mosaic type 0, the strength, and the full
            // source resolution. Attribute locations are looked up on every call before the quad
            // is drawn into the FBO.
            val fbo = offScreenSurface.textureTarget
            fbo.bind()
            val width = srcTexture.width
            val height = srcTexture.height
            program?.compileAndUse()
            Texture.bind(srcTexture, 0) //第一张是背景图
            program?.setIntUniform(0, "uTexture")
            program?.setIntUniform(0, "uMosaicType")
            program?.setFloatUniform(strength, "uStrength")
            program?.setVec2Uniform("uResolution", width.toFloat(), height.toFloat())
            vertexBuffer.positionHandle = GLES20.glGetAttribLocation(program!!.programId, "aPos")
            vertexBuffer.texCoordHandle =
                GLES20.glGetAttribLocation(program!!.programId, "aTexCoord")
            vertexBuffer.draw()
            if (program != null) {
                ShaderProgram.unuse()
            }
            Texture.unbind(srcTexture, 0)
            fbo.unbind()
            fbo.texture!!
        } else {
            srcTexture
        }

        // composite reads the FBO texture, so the surface can only be returned to the pool after
        // compositing.
        composite(srcTexture, blurTexture, maskTexture)
        context.texturePool().recycle(offScreenSurface)
        return true
    }

    override fun release() {
        program?.destroy()
        program = null
        super.release()
    }

}
