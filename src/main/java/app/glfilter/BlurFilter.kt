/*
 * Blurs the input texture into a pooled offscreen target, then hands the input, the blurred result
 * and the mask to the base class blend, so the mask decides where the blur shows. The target size
 * is the input scaled so its shorter side fits maxSize, then rounded down to even numbers. With
 * radius at or below zero the blur pass is skipped and the input is blended against itself.
 */
package app.glfilter

import android.opengl.GLES20
import android.text.TextUtils
import glcore.ShaderProgram
import glcore.Texture
import offscreen.OffscreenPool
import shaders.ShaderSources
import app.gl.GlContext
import kotlin.math.min

class BlurFilter(glContext: GlContext) :
    GlFilter(glContext) {

    // 模糊程序
    private var blurProgram: ShaderProgram? = null
    /**
     * 传给 uUseMaskFilter 的值
     */
    var useMaskFilter: Int = 0

    var radius: Float = 0f // 模糊度
    var maxSize: Float = 0f // 最短边的最大尺寸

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
        // 限制分辨率
        var width = inTexture.width
        var height = inTexture.height
        val min = min(width, height)
        // Both sides are scaled by one factor, which keeps the aspect ratio: 1920x1080 with
        // maxSize 720 gives f 0.667 and a 1280x720 target.
        if (min > maxSize) {
            val f = maxSize / min
            width = (width * f).toInt()
            height = (height * f).toInt()
        }
        // 保证为偶数
        width = width / 2 * 2
        height = height / 2 * 2

        val renderTarget = OffscreenPool.obtain(glContext.offscreenPool(), width, height)
        val renderTexture: Texture
        if (radius > 0) {
            val framebuffer = renderTarget.framebuffer
            framebuffer.bind()

            val texWidth = inTexture.width.toFloat()
            val texHeight = inTexture.height.toFloat()
            // The step is derived from the input's shorter side, not the target size: radius 10 on
            // a 1920x1080 input gives 60/1080, about 0.056.
            val step = radius * 6f / min(texWidth, texHeight)
            blurProgram?.use()
            Texture.bind(inTexture, 0)
            blurProgram?.setInt(0, "uTexture")
            blurProgram?.setInt(useMaskFilter, "uUseMaskFilter")
            blurProgram?.setFloat(step, "uStep")
            // Attribute locations are looked up on every pass because blend later overwrites these
            // shared handles with the mask program's locations.
            buffers.positionHandle = GLES20.glGetAttribLocation(blurProgram?.programId!!, "aPos")
            buffers.texCoordHandle =
                GLES20.glGetAttribLocation(blurProgram?.programId!!, "aTexCoord")
            buffers.bind()
            if (blurProgram != null) ShaderProgram.unuse()
            Texture.unbind(inTexture, 0)

            framebuffer.unbind()
            renderTexture = framebuffer.texture!!
        } else {
            renderTexture = inTexture
        }

        blend(inTexture, renderTexture, maskTexture)
        // The target goes back to the pool only after blend, since renderTexture may be this
        // target's framebuffer texture.
        glContext.offscreenPool().release(renderTarget)

        return true
    }

    override fun createPrograms() {
        super.createPrograms()
        blurProgram = ShaderProgram(ShaderSources.BLUR)
    }

    override fun release() {
        blurProgram?.delete()
        blurProgram = null

        super.release()
    }
}
