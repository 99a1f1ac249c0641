package app.filter

import android.graphics.Bitmap
import app.gl.GlContext
import app.glfilter.BokehFilter
import app.glfilter.GlFilter as EffectFilter
import app.tasks4.GlFilter
import app.task.MultiTaskRunnable
import java.nio.FloatBuffer
import kotlin.math.max

/**
 * This filter keeps its own GlContext, so release frees the context as well as the effect.
 */
class MaskBokehFilter : GlFilter(), MaskFilter {
    val source: GlContext
    val effect: BokehFilter
    var hasMask = false

    init {
        source = GlContext(true)
        effect = BokehFilter(source).apply {
            samples = ArrayList()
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
        // Only the lower bound is enforced: -0.3 becomes 0.0, while 2.5 passes through unchanged.
        effect.strength = max(0.0f, strength)
    }

    override fun setMask(mask: Bitmap) {
        // The mask is handed over through a runnable queued on the GL thread.
        runOnDraw(MultiTaskRunnable(2, this, mask))
    }

    override fun setAmount(amount: Float) {
    }

    override fun setInverted(inverted: Boolean) {
        effect.inverted = if (inverted) 1 else 0
    }

    override fun release() {
        effect.reset()
        source.release()
    }

    override fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        ifNeedInit()
        if (!isInitialized) {
            return
        }

        // With no mask, the input is drawn unchanged by the base pass.
        if (!hasMask) {
            super.draw(textureId, cubeBuffer, textureBuffer)
            return
        }

        EffectFilter.setInputTexture(effect, textureId, outputWidth, outputHeight)
        effect.draw()
    }
}
