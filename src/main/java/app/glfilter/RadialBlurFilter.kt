package app.glfilter

import android.opengl.GLES20
import android.text.TextUtils
import glcore.ShaderProgram
import glcore.Texture
import offscreen.OffscreenPool
import render.shader.ShaderSource
import app.gl.GlContext
import kotlin.math.min

/**
 * Blurs the input toward its centre (a zoom blur), then blends it with the original through the
 * mask; with inverted = 1 the blur shows where the mask is empty instead.
 */
class RadialBlurFilter(glContext: GlContext) : GlFilter(glContext) {

    private var radialProgram: ShaderProgram? = null

    /** Scales the sample step together with strength; 0 leaves the input unblurred. */
    var amount: Float = 0f

    /** Blur strength, 0..1. */
    var strength: Float = 0f

    /** The largest short side, in pixels, that the blur pass renders at. */
    var radius: Float = 0f

    /** 1 puts the blur outside the mask, 0 inside it. */
    var inverted: Int = 0

    override fun applyFilter(): Boolean {
        val inTexture = textures[0]
        if (null == inTexture || !inTexture.isValid()) {
            TextUtils.isEmpty("inTexture 0 is inValid")
            return false
        }
        val maskTexture = maskTexture
        if (null == maskTexture || !maskTexture.isValid()) {
            TextUtils.isEmpty("maskTexture is inValid")
            return false
        }
        var width = inTexture.width
        var height = inTexture.height
        val shortSide = min(width, height)
        if (radius > 0 && shortSide > radius) {
            val f = radius / shortSide
            width = (width * f).toInt()
            height = (height * f).toInt()
        }
        width = width / 2 * 2
        height = height / 2 * 2

        val renderTarget = OffscreenPool.obtain(glContext.offscreenPool(), width, height)
        // 15 samples reach 14 steps toward the centre: strength 1 and amount 1 give 0.04 a step.
        val step = strength * amount * 0.04f
        val renderTexture: Texture
        if (step > 0) {
            val framebuffer = renderTarget.framebuffer
            framebuffer.bind()
            radialProgram?.use()
            Texture.bind(inTexture, 0)
            radialProgram?.setInt(0, "uTexture")
            radialProgram?.setFloat(step, "uStep")
            buffers.positionHandle = GLES20.glGetAttribLocation(radialProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(radialProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (radialProgram != null) ShaderProgram.unuse()
            Texture.unbind(inTexture, 0)
            framebuffer.unbind()
            renderTexture = framebuffer.texture!!
        } else {
            renderTexture = inTexture
        }

        if (inverted == 1) {
            blend(renderTexture, inTexture, maskTexture)
        } else {
            blend(inTexture, renderTexture, maskTexture)
        }
        glContext.offscreenPool().release(renderTarget)
        return true
    }

    override fun createPrograms() {
        super.createPrograms()
        radialProgram = ShaderProgram(ShaderSource.radialBlur)
    }

    override fun release() {
        radialProgram?.delete()
        radialProgram = null
        super.release()
    }
}
