/*
 * Softens the first input texture with a two-pass blur, then picks out bright areas with a
 * threshold pass and spreads them through a shape texture to get a bokeh look, and blends the
 * result with the original through the mask. process needs a valid input 0, mask and shape
 * texture, and works in two pooled textures at a reduced, even size. It ping-pongs between them,
 * so each pass reads one texture and draws into the other. The shader programs only exist after
 * GlFilter.drawQuad has called createPrograms, so process must run from drawQuad. Each stage is
 * skipped when its strength is zero or below.
 */
package effect

import android.opengl.GLES20
import android.text.TextUtils
import gl.context.FilterContext
import norlator.TexturePool
import gl.render.ShaderProgram
import gl.render.Texture
import kotlin.math.max
import kotlin.math.pow
import render.shader.ShaderSource

/**
 * 高斯模糊 + 散景
 */
class BokehFilter(context: FilterContext) : GlFilter(context) {
    /**
     * Built in createPrograms on the first drawQuad; null before that.
     */
    private var thresholdProgram: ShaderProgram? = null
    private var blurProgram: ShaderProgram? = null
    private var bokehProgram: ShaderProgram? = null

    var blurRadius: Float = 0.0f // 高斯模糊
    var bokehStrength: Float = 0.0f // 散景强度
    /**
     * release() releases this texture and clears the field, so once a texture is assigned here the
     * filter owns it.
     */
    var bokehShapeTexture: Texture? = null
    /**
     * Upper bound on the longer side of the working textures; larger inputs are scaled down to fit
     * it.
     */
    var maxSize: Float = 0f
    /**
     * Passed unchanged to the bokeh shader as uUseMaskFilter.
     */
    var useMask: Int = 0


    /**
     * Returns false without drawing if a required texture is missing or invalid; otherwise draws
     * the composite into whatever target is bound and returns true.
     */
    override fun process(): Boolean {
        val inTexture = inputTextures.getOrNull(0)
        if (inTexture == null || !inTexture.isValid()) {
            TextUtils.isEmpty("inTexture 0 is inValid")
            return false
        }
        val maskTexture = maskTexture
        if (maskTexture == null || !maskTexture.isValid()) {
            TextUtils.isEmpty("maskTexture is inValid")
            return false
        }

        val bokehTexture = bokehShapeTexture
        if (bokehTexture == null || !bokehTexture.isValid()) {
            TextUtils.isEmpty("bokehTexture is inValid")
            return false
        }

        // Scales by the longer side. For 1920x1080 with maxSize 1000: l = 1920, p ≈ 0.5208, so w =
        // 1000 and h = 562.
        var w = inTexture.width
        var h = inTexture.height
        val l = max(w, h).toFloat()
        if (l > maxSize) {
            val p = maxSize / l
            w = (w * p).toInt()
            h = (h * p).toInt()
        }

        // Rounds each side down to an even number, so 1001 becomes 1000.
        w = w / 2 * 2
        h = h / 2 * 2

        // Both textures are returned to the pool at the end of process; they are reused in turn by
        // the blur and bokeh stages.
        val tempTextureA = TexturePool.acquire(context.texturePool(), w, h)
        val tempTextureB = TexturePool.acquire(context.texturePool(), w, h)
        // blurSource tracks the latest stage output; composeEffect is what gets blended, and it
        // stays the raw input when both stages are skipped.
        var blurSource = inTexture
        var composeEffect = inTexture
        // Horizontal pass from the input into A, then vertical pass from A into B, leaving the
        // blurred image in B.
        if (blurRadius > 0) {
            tempTextureA.target.bind()
            blurPass(inTexture, true)
            tempTextureA.target.unbind()
            blurSource = tempTextureA.target.texture!!

            tempTextureB.target.bind()
            blurPass(blurSource, false)
            tempTextureB.target.unbind()
            blurSource = tempTextureB.target.texture!!
            composeEffect = blurSource
        }
        // The threshold pass reads from blurSource (B, or the input if blur was skipped) and
        // writes into A, so it never samples its own target.
        if (bokehStrength > 0) {
            tempTextureA.target.bind()

            // Maps strength to a brightness threshold via sqrt(1 - strength): strength 0.75 gives
            // sqrt(0.25) = 0.5, and 0.36 gives 0.8, so a higher strength lowers the threshold.
            val pow = 1.0 - bokehStrength
            val threshold = pow.pow(0.5).toFloat()
            thresholdProgram?.compileAndUse()
            // 绑定纹理到指定的纹理单元
            Texture.bind(blurSource, 0)        // 绑定输入纹理到纹理单元0
            thresholdProgram?.setIntUniform(0, "uTexture")
            thresholdProgram?.setFloatUniform(threshold, "uThreshold")
            thresholdProgram?.setFloatUniform(1.0f, "uRange")
            vertexBuffer.positionLocation =
                GLES20.glGetAttribLocation(thresholdProgram!!.programId, "aPos")
            vertexBuffer.texCoordLocation =
                GLES20.glGetAttribLocation(thresholdProgram!!.programId, "aTexCoord")
            vertexBuffer.draw()
            if (thresholdProgram != null) {
                ShaderProgram.unuse()
            }
            Texture.unbind(blurSource, 0)


            tempTextureA.target.unbind()
            blurSource = tempTextureA.target.texture!!

            // The bokeh pass reads the thresholded image from A and writes into B.
            tempTextureB.target.bind()

            // Uses the size of the working texture, not of the original input.
            val resolutionX = blurSource.width.toFloat()
            val resolutionY = blurSource.height.toFloat()
            bokehProgram?.compileAndUse()
            // 绑定纹理到指定的纹理单元
            Texture.bind(blurSource, 0)        // 绑定输入纹理到纹理单元0
            bokehProgram?.setIntUniform(0, "uTexture")
            Texture.bind(bokehTexture, 1)        // 绑定散景形状纹理到纹理单元1
            bokehProgram?.setIntUniform(1, "uBokehShape")
            Texture.bind(maskTexture, 2)        // 绑定遮罩纹理到纹理单元2
            bokehProgram?.setIntUniform(2, "uTextureMask")
            bokehProgram?.setIntUniform(useMask, "uUseMaskFilter")
            bokehProgram?.setFloatUniform(bokehStrength, "uBokehStrength")
            bokehProgram?.setVec2Uniform("uResolution", resolutionX, resolutionY)
            vertexBuffer.positionLocation =
                GLES20.glGetAttribLocation(bokehProgram!!.programId, "aPos")
            vertexBuffer.texCoordLocation =
                GLES20.glGetAttribLocation(bokehProgram!!.programId, "aTexCoord")
            vertexBuffer.draw()
            if (bokehProgram != null) {
                ShaderProgram.unuse()
            }
            Texture.unbind(blurSource, 0)
            Texture.unbind(bokehTexture, 1)
            Texture.unbind(maskTexture, 2)


            tempTextureB.target.unbind()
            blurSource = tempTextureB.target.texture!!
            composeEffect = blurSource
        }
        // Blends the untouched input with the effect result, using the mask as the weight.
        composite(inTexture, composeEffect, maskTexture)

        context.texturePool().release(tempTextureA)
        context.texturePool().release(tempTextureB)
        return true
    }

    override fun createPrograms() {
        super.createPrograms()
        thresholdProgram = ShaderProgram(ShaderSource.highlightDim)
        blurProgram = ShaderProgram(ShaderSource.gaussianBlur)
        bokehProgram = ShaderProgram(ShaderSource.bokeh)
    }


    /**
     * Releases the shape texture and the three programs before the base class releases its own
     * resources.
     */
    override fun release() {
        bokehShapeTexture?.release()
        blurProgram?.destroy()
        thresholdProgram?.destroy()
        bokehProgram?.destroy()
        bokehShapeTexture = null
        blurProgram = null
        bokehProgram = null
        super.release()
    }

    /**
     * Draws one direction of the separable blur from source into the currently bound target.
     */
    private fun blurPass(source: Texture, horizontal: Boolean) {
        val resolutionX = source.width.toFloat()
        val resolutionY = source.height.toFloat()
        val resolution = max(resolutionX, resolutionY)
        // The step is three times blurRadius in texels, expressed in texture coordinates:
        // blurRadius 4 on a 1000-wide source gives stepX = 0.012, and the other axis gets 0.
        val stepX = if (horizontal) blurRadius * 3f / resolutionX else 0f
        val stepY = if (horizontal) 0f else blurRadius * 3f / resolutionY

        blurProgram?.compileAndUse()
        // 绑定纹理到指定的纹理单元
        Texture.bind(source, 0)        // 绑定输入纹理到纹理单元0
        blurProgram?.setIntUniform(0, "uTexture")
        blurProgram?.setVec2Uniform("uStep", stepX, stepY)
        vertexBuffer.positionLocation = GLES20.glGetAttribLocation(blurProgram!!.programId, "aPos")
        vertexBuffer.texCoordLocation =
            GLES20.glGetAttribLocation(blurProgram!!.programId, "aTexCoord")
        vertexBuffer.draw()
        if (blurProgram != null) {
            ShaderProgram.unuse()
        }
        Texture.unbind(source, 0)
    }
}
