package me.selnotec.imaging.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A colour swatch of a colour group: a filled circle of [color]; when checked, a ring in
 * [strokeColor] is drawn around it.
 */
class IMGColorRadio @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var color: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    init {
        buttonDrawable = null
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(width, height) / 2f
        if (isChecked) {
            paint.style = Paint.Style.FILL
            paint.color = strokeColor
            canvas.drawCircle(cx, cy, radius * 0.9f, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawCircle(cx, cy, radius * if (isChecked) 0.72f else 0.6f, paint)
    }
}
