/*
 * Puts a MosaicFilter behind the MaskFilter interface. Only strength and the mask reach the
 * effect; radius, amount and inversion calls do nothing. setMask passes the bitmap to a
 * DispatchRunnable of type 1 through runOnDraw. draw switches from the base pass to the effect
 * once hasMask is true.
 */
package app.filter

import android.graphics.Bitmap
import app.dispatch6.DispatchRunnable
import gl.context.FilterContext
import effect.GlFilter as EffectFilter
import effect.MosaicFilter
import app.tasks4.GlFilter
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

class MaskEdgeFilter : GlFilter(), MaskFilter {
    val effect: MosaicFilter
    var hasMask = false

    init {
        effect = MosaicFilter(FilterContext(false)).apply {
            strength = 0.5f
        }
    }

    override fun setRadius(radius: Int) {
    }

    override fun setStrength(strength: Float) {
        // Clamped to [0, 1]: 0.75 stays 0.75 and 3 becomes 1.
        effect.strength = max(0.0f, min(1.0f, strength))
    }

    override fun setMask(mask: Bitmap) {
        runOnDraw(DispatchRunnable(1, this, mask))
    }

    override fun setAmount(amount: Float) {
    }

    override fun setInverted(inverted: Boolean) {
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
            // Without a mask, the base pass draws with the given buffers.
            super.draw(textureId, cubeBuffer, textureBuffer)
            return
        }

        // The effect is bound to the current texture and output size before it draws its own quad.
        EffectFilter.prepareInputTexture(effect, textureId, outputWidth, outputHeight)
        effect.drawQuad()
    }
}
