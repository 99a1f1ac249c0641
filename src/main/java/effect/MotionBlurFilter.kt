/*
 * Blurs the first input along a direction set by an angle with one shader pass into a pooled
 * texture, then blends that result with the original through the mask. process needs a valid input
 * 0 and mask, reduces the working size like the other filters, and skips the blur pass when
 * blurStrength is zero or below. The pooled texture is always acquired and returned within the
 * call.
 */
package effect

import android.opengl.GLES20
import android.text.TextUtils
import gl.context.FilterContext
import norlator.TexturePool
import gl.render.ShaderProgram
import gl.render.Texture
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import render.shader.ShaderSource

/**
 * 按角度方向的模糊
 */
class MotionBlurFilter(context: FilterContext) : GlFilter(context) {
    private var motionProgram: ShaderProgram? = null

    var blurStrength: Float = 0.0f
    /**
     * Given in degrees and converted to radians before it reaches the shader.
     */
    var angle: Float = 0.0f
    var maxSize: Float = 0f
    var useMask: Int = 0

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

        var w = inTexture.width
        var h = inTexture.height
        // Caps the shorter side, as in the multi-level blur.
        val l = min(w, h).toFloat()
        if (l > maxSize) {
            val p = maxSize / l
            w = (w * p).toInt()
            h = (h * p).toInt()
        }

        w = w / 2 * 2
        h = h / 2 * 2

        // Acquired even when the blur is skipped, and released after compositing.
        val tempTexture = TexturePool.acquire(context.texturePool(), w, h)
        val blurSource = if (blurStrength > 0) {
            tempTexture.target.bind()

            // The step uses the original input size, not the reduced working size.
            val sx = inTexture.width.toFloat()
            val sy = inTexture.height.toFloat()
            // Normalizes the strength by the longer side: blurStrength 1 on a 1920x1080 input
            // gives 6 / 1920 = 0.003125.
            val strength = blurStrength * 6.0f / max(sx, sy)
            // Degrees to radians: 90 becomes about 1.5708.
            val radian = angle * PI.toFloat() / 180

            motionProgram?.compileAndUse()
            // 绑定纹理到指定的纹理单元
            Texture.bind(inTexture, 0)        // 绑定输入纹理到纹理单元0
            motionProgram?.setIntUniform(0, "uTexture")
            Texture.bind(maskTexture, 1)        // 绑定遮罩纹理到纹理单元1
            motionProgram?.setIntUniform(1, "uTextureMask")
            motionProgram?.setIntUniform(useMask, "uUseMaskFilter")
            motionProgram?.setVec2Uniform("uStep", strength, strength)
            motionProgram?.setFloatUniform(radian, "uRadian")
            vertexBuffer.positionLocation =
                GLES20.glGetAttribLocation(motionProgram!!.programId, "aPos")
            vertexBuffer.texCoordLocation =
                GLES20.glGetAttribLocation(motionProgram!!.programId, "aTexCoord")
            vertexBuffer.draw()
            if (motionProgram != null) {
                ShaderProgram.unuse()
            }

            Texture.unbind(inTexture, 0)
            // The mask bound on unit 1 is unbound here.
            Texture.unbind(maskTexture, 1)
            tempTexture.target.unbind()
            tempTexture.target.texture!!
        } else {
            inTexture
        }
        // blurSource is the pooled result when the pass ran, otherwise the input itself.
        composite(inTexture, blurSource, maskTexture)

        context.texturePool().release(tempTexture)
        return true
    }

    override fun createPrograms() {
        super.createPrograms()
        motionProgram = ShaderProgram(ShaderSource.spinBlur)
    }


    override fun release() {
        motionProgram?.destroy()
        motionProgram = null
        super.release()
    }
}
