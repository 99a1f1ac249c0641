package app.filter

import android.graphics.Bitmap
import java.nio.FloatBuffer

/**
 * A GL effect applied through a mask: the mask bitmap selects where the effect shows (or, when
 * inverted, where it does not), and radius, strength and amount tune it.
 */
interface MaskFilter {
    fun setRadius(radius: Int)
    fun setStrength(strength: Float)
    fun setMask(mask: Bitmap)
    fun setAmount(amount: Float)
    fun setInverted(inverted: Boolean)

    /** Frees the GL programs and textures. */
    fun release()

    /** Draws the texture [textureId] through the effect with the given vertex and texture coordinates. */
    fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer)
}
