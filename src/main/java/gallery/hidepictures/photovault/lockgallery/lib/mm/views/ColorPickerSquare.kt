/*
 * Paints the saturation/value square of an HSV picker for the hue held in color[0]. A horizontal
 * gradient from white to the fully saturated hue is multiplied by a vertical gradient from white
 * (-1) to black (-16777216). The top-left corner is white, the top-right corner is the pure hue,
 * and the bottom edge is black. setHue stores the hue and invalidates the view, and onDraw
 * rebuilds the horizontal gradient on every pass.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class `ColorPickerSquare`(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var paint: `Paint`? = null
    /**
     * This gradient is built at construction, when the measured height is still 0. On its first
     * pass, onDraw replaces it with one that spans the measured height.
     */
    var luar: `Shader` = LinearGradient(
        0F,
        0F,
        0F,
        this.getMeasuredHeight().toFloat(),
        -1,
        -16777216,
        Shader.TileMode.CLAMP
    )
    val color = floatArrayOf(1.0F, 1.0F, 1.0F)

    fun `setHue`(hue: Float) {
        this.color[0] = hue
        this.invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.`onDraw`(canvas)
        if (this.paint == null) {
            this.paint = Paint()
            this.luar = LinearGradient(
                0F,
                0F,
                0F,
                this.getMeasuredHeight().toFloat(),
                -1,
                -16777216,
                Shader.TileMode.CLAMP
            )
        }

        val rgb = Color.HSVToColor(this.color)
        val saturation = LinearGradient(
            0F,
            0F,
            this.getMeasuredWidth().toFloat(),
            0F,
            -1,
            rgb,
            Shader.TileMode.CLAMP
        )
        val composeShader = ComposeShader(this.luar, saturation, PorterDuff.Mode.MULTIPLY)
        this.paint!!.setShader(
            composeShader
        )
        canvas.drawRect(
            0F,
            0F,
            this.getMeasuredWidth().toFloat(),
            this.getMeasuredHeight().toFloat(),
            this.paint!!
        )
    }
}
