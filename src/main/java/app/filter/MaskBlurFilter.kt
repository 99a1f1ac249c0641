package app.filter

import android.graphics.Bitmap
import app.gl.GlContext
import app.glfilter.GlFilter as EffectFilter
import app.glfilter.RadialBlurFilter
import app.tasks4.GlFilter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

/**
 * The radial blur is drawn only when a mask is set and inverted is true. In every other case the
 * plain base pass draws.
 */
class MaskBlurFilter : GlFilter(), MaskFilter {
    val effect: RadialBlurFilter
    var hasMask = false
    var inverted = false

    init {
        effect = RadialBlurFilter(GlContext(false)).apply {
            amount = 0.5f
            strength = 0.5f
            radius = 720.0f
        }
    }

    override fun setRadius(radius: Int) {
        // Non-positive radii are ignored and the previous value is kept, which starts at 720.
        if (radius <= 0) {
            return
        }
        effect.radius = radius.toFloat()
    }

    override fun setStrength(strength: Float) {
        // Clamped to [0, 1], so 1.4 becomes 1.0 and -0.2 becomes 0.0.
        effect.strength = max(0.0f, min(1.0f, strength))
    }

    override fun setMask(mask: Bitmap) {
        runOnDraw(TaskRunnable(0, this, mask))
    }

    /**
     * Amount stays at the 0.5 set in init.
     */
    override fun setAmount(amount: Float) {
    }

    override fun setInverted(inverted: Boolean) {
        effect.inverted = if (inverted) 1 else 0
    }

    override fun release() {
        effect.reset()
    }

    override fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        ifNeedInit()
        if (!isInitialized) {
            return
        }

        if (hasMask && inverted) {
            EffectFilter.setInputTexture(effect, textureId, outputWidth, outputHeight)
            effect.draw()
            return
        }

        super.draw(textureId, cubeBuffer, textureBuffer)
    }
}
