/*
 * Blurs the first input texture with the radial blur shader into a pooled offscreen surface, then
 * blends the result with the source through the mask texture. The surface's short side is capped
 * by maxSize. process returns false when the source or mask texture is null or invalid.
 * createPrograms must have run before any process with positive strength. At zero or negative
 * strength the blur pass is skipped and the source is composited with itself. release destroys the
 * program before the base class cleanup.
 */
package effect

import android.opengl.GLES20
import android.text.TextUtils
import gl.render.ShaderProgram
import gl.render.Texture
import norlator.TexturePool
import gl.context.FilterContext
import render.shader.ShaderSource

class StepBlurFilter : GlFilter {

    @JvmField
    var program: ShaderProgram? = null
    @JvmField
    var strength = 0.0f
    @JvmField
    var maxSize = 0.0f//输出尺寸的短边上限
    @JvmField
    var useMaskFilter = 0

    constructor(context: FilterContext) : super(context)

    override fun createPrograms() {
        super.createPrograms()
        program = ShaderProgram(ShaderSource.radialBlur)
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

        // 短边超过maxSize时按比例缩小
        var surfaceWidth = srcTexture.width
        var surfaceHeight = srcTexture.height
        val minSize = Math.min(surfaceWidth, surfaceHeight).toFloat()
        // For example, a 2000x1000 source with maxSize 500 scales by 0.5 to 1000x500. With maxSize
        // left at its default of 0, the rate is 0 and the surface size becomes 0x0.
        if (minSize > maxSize) {
            val minRate = maxSize / minSize
            surfaceWidth = (surfaceWidth * minRate).toInt()
            surfaceHeight = (surfaceHeight * minRate).toInt()
        }

        // Rounding to even sizes happens after scaling, so 1001x501 becomes 1000x500.
        surfaceWidth = surfaceWidth / 2 * 2
        surfaceHeight = surfaceHeight / 2 * 2
        val offScreenSurface = TexturePool.obtain(context.texturePool(), surfaceWidth, surfaceHeight)

        val blurTexture = if (strength > 0) {
            val fbo = offScreenSurface.textureTarget
            fbo.bind()
            val width = srcTexture.width
            val height = srcTexture.height
            val minSide = Math.min(width, height)
            // The step uses the source's short side rather than the possibly reduced surface size.
            // For example, strength 10 on a 1080-pixel short side gives 60/1080, about 0.0556.
            val scale: Float = strength * 6f / minSide
            program?.compileAndUse()
            Texture.bind(srcTexture, 0) //第一张是背景图
            program?.setIntUniform(0, "uTexture")
            program?.setIntUniform(useMaskFilter, "uUseMaskFilter")
            program?.setFloatUniform(scale, "uStep")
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

        // composite reads the FBO texture, so the surface is recycled only after it.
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
