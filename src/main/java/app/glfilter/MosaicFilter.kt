/*
 * Runs the MOSAIC shader over the input texture in a pooled offscreen target, then blends the
 * input, the mosaic result and the mask through the base class, so the mask limits where the
 * effect appears. Unlike the blur filter there is no downscaling. With strength at or below zero
 * the effect pass is skipped and the input is blended against itself.
 */
package app.glfilter

import android.opengl.GLES20
import android.text.TextUtils
import glcore.ShaderProgram
import glcore.Texture
import offscreen.OffscreenPool
import shaders.ShaderSources
import app.gl.GlContext

class MosaicFilter(glContext: GlContext) : GlFilter(glContext) {

    var mosaicProgram: ShaderProgram? = null

    var strength = 0f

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
        // 保证为偶数
        var width = inTexture.width / 2 * 2
        var height = inTexture.height / 2 * 2

        val renderTarget = OffscreenPool.obtain(glContext.offscreenPool(), width, height)
        val renderTexture: Texture
        if (strength > 0) {
            val framebuffer = renderTarget.framebuffer
            framebuffer.bind()

            val texWidth = inTexture.width.toFloat()
            val texHeight = inTexture.height.toFloat()
            mosaicProgram?.use()
            Texture.bind(inTexture, 0)
            mosaicProgram?.setInt(0, "uTexture")
            // The mosaic type is fixed at 0, and strength is passed through unchanged.
            mosaicProgram?.setInt(0, "uMosaicType")
            mosaicProgram?.setFloat(strength, "uStrength")
            // uResolution gets the full input size, which can be one pixel larger per side than
            // the target.
            mosaicProgram?.setVec2("uResolution", texWidth, texHeight)
            buffers.positionHandle =
                GLES20.glGetAttribLocation(mosaicProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(mosaicProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (mosaicProgram != null) ShaderProgram.unuse()
            Texture.unbind(inTexture, 0)

            framebuffer.unbind()
            renderTexture = framebuffer.texture!!
        } else {
            renderTexture = inTexture
        }

        blend(inTexture, renderTexture, maskTexture)
        // The target is released after blend because renderTexture may be this target's
        // framebuffer texture.
        glContext.offscreenPool().release(renderTarget)

        return true
    }

    override fun createPrograms() {
        super.createPrograms()
        mosaicProgram = ShaderProgram(ShaderSources.MOSAIC)
    }

    override fun release() {
        mosaicProgram?.delete()
        mosaicProgram = null

        super.release()
    }
}
