/*
 * Drives a MotionBlurFilter through the MaskFilter setters. Radius sets maxSize, strength sets
 * blurStrength clamped to [0, 1], amount sets the blur angle and inversion sets the effect's mask
 * flag. setMask passes the bitmap to a MultiActionRunnable of type 5 through runOnDraw. draw uses
 * the effect only while hasMask is true.
 */
package app.filter

import android.graphics.Bitmap
import gl.context.FilterContext
import effect.GlFilter as EffectFilter
import effect.MotionBlurFilter
import app.task.MultiActionRunnable
import app.tasks4.GlFilter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

class MaskGlowFilter : GlFilter(), MaskFilter {
    val effect: MotionBlurFilter
    var hasMask = false

    init {
        effect = MotionBlurFilter(FilterContext(false)).apply {
            blurStrength = 0.5f
            maxSize = 720.0f
        }
    }

    override fun setRadius(radius: Int) {
        // A radius of zero or below keeps the current maxSize, which starts at 720.
        if (radius <= 0) {
            return
        }
        effect.maxSize = radius.toFloat()
    }

    override fun setStrength(strength: Float) {
        effect.blurStrength = max(0.0f, min(1.0f, strength))
    }

    override fun setMask(mask: Bitmap) {
        runOnDraw(MultiActionRunnable(5, this, mask))
    }

    override fun setAmount(amount: Float) {
        // Passed through unclamped, unlike strength, so any float becomes the angle.
        effect.angle = amount
    }

    override fun setInverted(inverted: Boolean) {
        // Encoded for the effect as 1 for true and 0 for false.
        effect.useMask = if (inverted) 1 else 0
    }

    override fun release() {
        effect.reset()
    }

    override fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        // Initialisation must come before either path; if it does not complete, the frame is
        // skipped.
        ifNeedInit()
        if (!isInitialized) {
            return
        }

        if (!hasMask) {
            super.draw(textureId, cubeBuffer, textureBuffer)
            return
        }

        EffectFilter.prepareInputTexture(effect, textureId, outputWidth, outputHeight)
        effect.drawQuad()
    }
}
