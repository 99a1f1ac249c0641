package app.filter

import android.graphics.Bitmap
import app.gl.GlContext
import app.glfilter.GlFilter as EffectFilter
import app.glfilter.GlowFilter
import app.task.MultiActionRunnable
import app.tasks4.GlFilter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

/**
 * The glow is drawn only after a mask has been set. Until then the base pass draws the input
 * unchanged.
 */
class MaskGlowFilter : GlFilter(), MaskFilter {
    val effect: GlowFilter
    var hasMask = false

    init {
        effect = GlowFilter(GlContext(false)).apply {
            strength = 0.5f
            radius = 720.0f
        }
    }

    override fun setRadius(radius: Int) {
        // Non-positive radii are ignored, which keeps 720 or the last valid radius.
        if (radius <= 0) {
            return
        }
        effect.radius = radius.toFloat()
    }

    override fun setStrength(strength: Float) {
        // Clamped to [0, 1], so 1.5 becomes 1.0.
        effect.strength = max(0.0f, min(1.0f, strength))
    }

    override fun setMask(mask: Bitmap) {
        // The mask is handed over through a runnable queued on the GL thread.
        runOnDraw(MultiActionRunnable(5, this, mask))
    }

    override fun setAmount(amount: Float) {
        // Amount is passed through unclamped, unlike strength.
        effect.amount = amount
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

        if (!hasMask) {
            super.draw(textureId, cubeBuffer, textureBuffer)
            return
        }

        EffectFilter.setInputTexture(effect, textureId, outputWidth, outputHeight)
        effect.draw()
    }
}
