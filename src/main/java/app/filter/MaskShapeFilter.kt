/*
 * Puts a StepBlurFilter behind the MaskFilter interface, starting at half strength and a maxSize
 * of 540. Radius and strength are written into the effect, inversion goes to the effect's
 * useMaskFilter field, and amount is ignored. setMask passes the bitmap to a DispatchRunnable of
 * type 4 through runOnDraw. draw renders the effect only once hasMask is true.
 */
package app.filter

import android.graphics.Bitmap
import gl.context.FilterContext
import effect.StepBlurFilter
import effect.GlFilter as EffectFilter
import app.task.DispatchRunnable
import app.tasks4.GlFilter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

/**
 * setRadius drives effect.maxSize and setStrength drives effect.strength, so the names do not line
 * up with the effect's fields.
 */
class MaskShapeFilter : GlFilter(), MaskFilter {
    val effect: StepBlurFilter
    var hasMask = false

    init {
        effect = StepBlurFilter(FilterContext(false)).apply {
            strength = 0.5f
            maxSize = 540.0f
        }
    }

    override fun setRadius(radius: Int) {
        // Non-positive radius is ignored, so 540 stays until a positive value such as 360 replaces
        // it with 360.0.
        if (radius <= 0) {
            return
        }
        effect.maxSize = radius.toFloat()
    }

    override fun setStrength(strength: Float) {
        // Clamped to [0, 1], so a strength of 0.3 sets effect.strength to 0.3.
        effect.strength = max(0.0f, min(1.0f, strength))
    }

    override fun setMask(mask: Bitmap) {
        runOnDraw(DispatchRunnable(4, this, mask))
    }

    override fun setAmount(amount: Float) {
    }

    override fun setInverted(inverted: Boolean) {
        // For this effect the field is useMaskFilter rather than useMask; true writes 1 and false
        // writes 0.
        effect.useMaskFilter = if (inverted) 1 else 0
    }

    override fun release() {
        effect.reset()
    }

    override fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        ifNeedInit()
        if (!isInitialized) {
            return
        }

        // This class never sets hasMask, so draw stays on the base pass until hasMask is set from
        // outside.
        if (!hasMask) {
            super.draw(textureId, cubeBuffer, textureBuffer)
            return
        }

        // Each frame rebinds the current texture and output size before the effect's quad is
        // drawn.
        EffectFilter.prepareInputTexture(effect, textureId, outputWidth, outputHeight)
        effect.drawQuad()
    }
}
