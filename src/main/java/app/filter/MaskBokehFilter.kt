/*
 * Wraps a MipBlurFilter built on a FilterContext that this class creates and owns, and exposes it
 * through the MaskFilter setters. Radius and strength go into the effect, and setMask passes the
 * bitmap to a MultiTaskRunnable of type 2 through runOnDraw. draw uses the effect whenever hasMask
 * is true, whatever the inversion, and otherwise falls back to the base pass.
 */
package app.filter

import android.graphics.Bitmap
import gl.context.FilterContext
import effect.MipBlurFilter
import effect.GlFilter as EffectFilter
import app.tasks4.GlFilter
import app.task.MultiTaskRunnable
import java.nio.FloatBuffer
import kotlin.math.max

/**
 * This filter keeps its own FilterContext, so release frees the context as well as the effect.
 */
class MaskBokehFilter : GlFilter(), MaskFilter {
    /**
     * release resets the effect before releasing this context, the effect having been built on it.
     */
    val source: FilterContext
    val effect: MipBlurFilter
    var hasMask = false

    init {
        source = FilterContext(true)
        effect = MipBlurFilter(source).apply {
            // The effect starts with an empty pass list.
            passes = ArrayList()
            blurStrength = 0.5f
            maxSize = 720.0f
        }
    }

    override fun setRadius(radius: Int) {
        if (radius <= 0) {
            return
        }
        // Non-positive radius is ignored; 480 sets maxSize to 480.0.
        effect.maxSize = radius.toFloat()
    }

    override fun setStrength(strength: Float) {
        // Only the lower bound is clamped, unlike the sibling filters: 2.5 passes through
        // unchanged and -1 becomes 0.
        effect.blurStrength = max(0.0f, strength)
    }

    override fun setMask(mask: Bitmap) {
        // This class never sets hasMask; until it is true, draw keeps using the base pass.
        runOnDraw(MultiTaskRunnable(2, this, mask))
    }

    override fun setAmount(amount: Float) {
    }

    override fun setInverted(inverted: Boolean) {
        // Stored only in the effect, as 1 or 0; draw does not read it.
        effect.useMask = if (inverted) 1 else 0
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

        if (!hasMask) {
            super.draw(textureId, cubeBuffer, textureBuffer)
            return
        }

        // Binds the incoming texture at the output size, then draws the effect's quad in place of
        // the base pass.
        EffectFilter.prepareInputTexture(effect, textureId, outputWidth, outputHeight)
        effect.drawQuad()
    }
}
