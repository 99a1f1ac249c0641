/*
 * Wraps a BokehFilter so a GlFilter pipeline can draw it under a mask. Radius and strength are
 * written straight into the effect, with strength clamped and non-positive radius ignored. setMask
 * goes through runOnDraw to a TaskRunnable of type 0, which sets hasMask and passes the bitmap to
 * the effect. draw initialises first, then picks the effect or the base pass from the two flags.
 */
package app.filter

import android.graphics.Bitmap
import gl.context.FilterContext
import effect.GlFilter as EffectFilter
import effect.BokehFilter
import app.tasks4.GlFilter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

/**
 * The bokeh effect is drawn only when a mask is set and inverted is true. In every other case the
 * plain base pass draws.
 */
class MaskBlurFilter : GlFilter(), MaskFilter {
    val effect: BokehFilter
    /**
     * Only TaskRunnable type 0 sets this, and only to true, once the mask bitmap has been handed
     * to the effect.
     */
    var hasMask = false
    /**
     * The property's JVM setter is renamed because setInverted(Boolean) from MaskFilter would
     * otherwise have the same JVM signature.
     */
    @set:JvmName("setInvertedFlag")
    var inverted = false

    init {
        // maxSize starts at 720 and stays there until setRadius gets a positive value.
        effect = BokehFilter(FilterContext(false)).apply {
            blurRadius = 0.5f
            bokehStrength = 0.5f
            maxSize = 720.0f
        }
    }

    override fun setRadius(radius: Int) {
        // Zero or negative radius leaves maxSize unchanged; 300 sets it to 300.0.
        if (radius <= 0) {
            return
        }
        effect.maxSize = radius.toFloat()
    }

    override fun setStrength(strength: Float) {
        // Clamped to [0, 1]: 1.4 becomes 1.0 and -0.2 becomes 0.0.
        effect.bokehStrength = max(0.0f, min(1.0f, strength))
    }

    override fun setMask(mask: Bitmap) {
        // The bitmap is not given to the effect here; hasMask turns true only when the queued
        // runnable runs.
        runOnDraw(TaskRunnable(0, this, mask))
    }

    /**
     * Amount has no use for this effect and is ignored.
     */
    override fun setAmount(amount: Float) {
    }

    override fun setInverted(inverted: Boolean) {
        this.inverted = inverted
        // The flag is kept twice: here for draw's choice, and in the effect as 1 or 0.
        effect.useMask = if (inverted) 1 else 0
    }

    override fun release() {
        effect.reset()
    }

    override fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        // If ifNeedInit leaves the filter uninitialised, nothing is drawn this frame.
        ifNeedInit()
        if (!isInitialized) {
            return
        }

        if (hasMask && inverted) {
            // Binds the incoming texture at the output size, then draws the effect's quad; the
            // cube and texture buffers are not used on this path.
            EffectFilter.prepareInputTexture(effect, textureId, outputWidth, outputHeight)
            effect.drawQuad()
            return
        }

        super.draw(textureId, cubeBuffer, textureBuffer)
    }
}
