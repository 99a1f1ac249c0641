/*
 * Blurs the first input by running a dual-filter shader down a chain of three pooled textures,
 * each half the size of the one before, and then back up to the largest. Down passes use sample
 * type 0 and up passes sample type 1; each pass reads the previous output, and the largest level
 * holds the final result. That result is blended with the original through the mask, and every
 * pooled texture goes back to the pool before process returns.
 */
package effect

import android.opengl.GLES20
import android.text.TextUtils
import gl.context.FilterContext
import norlator.TexturePool
import gl.render.ShaderProgram
import gl.render.Texture
import kotlin.math.min
import render.shader.ShaderSource

/**
 * 多级模糊滤镜
 * 先逐级降采样，再逐级升采样回第一级，得到模糊结果
 */
class MipBlurFilter(context: FilterContext) : GlFilter(context) {
    private var blurProgram: ShaderProgram? = null

    /**
     * Filled and emptied within one process call; it is empty between calls.
     */
    var passes = ArrayList<TexturePool.PooledTexture>()

    // 模糊参数
    var blurStrength: Float = 0.0f   // 模糊强度
    /**
     * Unlike the bokeh filter, this caps the shorter side of the working size.
     */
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
        // For 1920x1080 with maxSize 540: l = 1080, p = 0.5, giving 960x540.
        val l = min(w, h).toFloat()
        if (l > maxSize) {
            val p = maxSize / l
            w = (w * p).toInt()
            h = (h * p).toInt()
        }

        w = w / 2 * 2
        h = h / 2 * 2

        // Allocates three levels by halving and rounding each side to even. From 960x540 that
        // gives 960x540, 480x270 and 240x134. They are acquired even when blurStrength is zero.
        for (i in 0 until 3) {
            val texWidth = (w shr i) / 2 * 2
            val texHeight = (h shr i) / 2 * 2
            val tempTexture = TexturePool.acquire(context.texturePool(), texWidth, texHeight)
            passes.add(tempTexture)
        }

        // With zero or negative strength the input itself is composited, so the output matches the
        // input.
        val blurSource = if (blurStrength > 0) {
            var source: Texture = inTexture
            for (i in 0 until passes.size) {
                val pass = passes[i]
                pass.target.bind()
                samplePass(source, maskTexture, 0)
                pass.target.unbind()
                source = pass.target.texture!!
            }
            // Walks back up from level 1 to level 0, each pass reading the smaller level just
            // written; level 2 is read but never written on the way up.
            for (i in passes.size - 2 downTo 0) {
                val pass = passes[i]
                pass.target.bind()
                samplePass(source, maskTexture, 1)
                pass.target.unbind()
                source = pass.target.texture!!
            }
            passes[0].target.texture!!
        } else {
            inTexture
        }
        composite(inTexture, blurSource, maskTexture)

        // Returns all levels to the pool and empties the list for the next call.
        for (pass in passes) {
            context.texturePool().release(pass)
        }
        passes.clear()
        return true
    }

    override fun createPrograms() {
        super.createPrograms()
        blurProgram = ShaderProgram(ShaderSource.dualFilter)
    }


    override fun release() {
        blurProgram?.destroy()
        blurProgram = null
        super.release()
    }

    /**
     * sampleType selects downsampling (0) or upsampling (1) in the shader; the mask goes to unit
     * 1.
     */
    private fun samplePass(source: Texture, mask: Texture, sampleType: Int) {
        val resolutionX = source.width.toFloat()
        val resolutionY = source.height.toFloat()

        // Uses the same offset on both axes: blurStrength 0.5 gives a step of 2.0.
        val step = blurStrength * 4f

        blurProgram?.compileAndUse()
        // 绑定纹理到指定的纹理单元
        Texture.bind(source, 0)        // 绑定输入纹理到纹理单元0
        blurProgram?.setIntUniform(0, "uTexture")
        Texture.bind(mask, 1)        // 绑定遮罩纹理到纹理单元1
        blurProgram?.setIntUniform(1, "uTextureMask")
        blurProgram?.setIntUniform(sampleType, "uSampleType")
        blurProgram?.setIntUniform(useMask, "uUseMaskFilter")

        blurProgram?.setVec2Uniform("uStep", step, step)
        // Resolution is the source size, which differs from the target size on each pass.
        blurProgram?.setVec2Uniform("uResolution", resolutionX, resolutionY)
        vertexBuffer.positionLocation = GLES20.glGetAttribLocation(blurProgram!!.programId, "aPos")
        vertexBuffer.texCoordLocation =
            GLES20.glGetAttribLocation(blurProgram!!.programId, "aTexCoord")
        vertexBuffer.draw()
        if (blurProgram != null) {
            ShaderProgram.unuse()
        }
        Texture.unbind(source, 0)
        // Unit 1 holds the mask and is unbound here.
        Texture.unbind(mask, 1)
    }
}
