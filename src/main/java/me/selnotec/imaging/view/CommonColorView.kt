/*
 * Draws a circular colour swatch that a picker switches between checked and unchecked states.
 * setCheckColor and setUnCheckColor store the colour in colorDraw and the fill paint, set the ring
 * paint's colour and width, then call invalidate, and onDraw reads that state. The radii come from
 * onSizeChanged, so they stay zero until the view is laid out. The mosaic marker value, and a
 * black colour under a font with needsWrap, each take their own drawing branches. onDraw may
 * change strokePaint's width while drawing, but it sets it back to dp3 before returning.
 */
package me.selnotec.imaging.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import me.selnotec.imaging.FontProvider2
import me.selnotec.imaging.R
import bj.EditorConfig

/**
 * 圆形取色块，颜色可变
 */
class CommonColorView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Outer radius in pixels, half the shorter side of the view, set in onSizeChanged.
     */
    private var radius = 0f
    /**
     * Radius of the checked ring, which is radius minus two dp2 steps: a 48×48 px view at density
     * 2 gives 24 - 4 - 4 = 16.
     */
    private var innerRadius = 0f
    /**
     * Set by setCheckColor and cleared by setUnCheckColor. onDraw draws the inner ring only when
     * it is true.
     */
    private var checked = false
    /**
     * onDraw compares this with the mosaic marker to choose mosaicPaint over paint.
     */
    private var colorDraw = Color.WHITE

    private val mosaicPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    /**
     * Fills the inner circle of a checked mosaic swatch before the ring is stroked over it.
     */
    private val whitePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    /**
     * Sizes scaled by screen density, in pixels. The init block forces dp3 to set the starting
     * stroke width.
     */
    private val dp1 by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    }

    private val dp2 by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    }

    private val dp3 by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    }

    /**
     * Read once per view. When it or its font is null, or needsWrap is false, every needsWrap
     * check takes its else branch.
     */
    private val textFunction:FontProvider2? by lazy {
        EditorConfig.textFontProvider
    }

    /**
     * Fill paint for the swatch. Both setters set its colour, and onDraw tests it for Color.BLACK.
     */
    private val paint = Paint()
    private val strokePaint: Paint

    init {
        paint.isAntiAlias = true
        // -1 is the ARGB int for opaque white, which matches colorDraw's starting value.
        paint.color = -1
        paint.style = Paint.Style.FILL

        val strokeWidth = dp3
        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.color = ContextCompat.getColor(getContext(), R.color.yellow_19)
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
    }

    fun getColorDraw(): Int {
        return colorDraw
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //-1000000 表示马赛克
        if(colorDraw == -1000000){
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                radius,
                mosaicPaint
            )
        }else{
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                radius,
                paint
            )
        }
        // The ring must be drawn after the fill so that it sits on top of it.
        if (checked) {
            if(colorDraw == -1000000){
                canvas.drawCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    innerRadius,
                    whitePaint
                )
                canvas.drawCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    innerRadius,
                    strokePaint
                )
            }else{
                // With needsWrap and a black fill, onDraw draws an outer ring and a thinner inner
                // ring. Otherwise it draws a single ring at innerRadius.
                if(textFunction?.getFont(context)?.needsWrap == true){
                    if(paint.color== Color.BLACK){
                        // A stroke is centred on the circle's path, so pulling in by half the dp3
                        // width keeps the whole outer ring inside the view bounds.
                        canvas.drawCircle(
                            (width / 2).toFloat(),
                            (height / 2).toFloat(),
                            radius-strokePaint.strokeWidth/2,
                            strokePaint
                        )
                        strokePaint.strokeWidth = dp1
                        canvas.drawCircle(
                            (width / 2).toFloat(),
                            (height / 2).toFloat(),
                            innerRadius-dp2,
                            strokePaint
                        )
                        // Sets the width back to the value setCheckColor chose, so the next draw
                        // starts from dp3.
                        strokePaint.strokeWidth = dp3
                    }else{
                        canvas.drawCircle(
                            (width / 2).toFloat(),
                            (height / 2).toFloat(),
                            innerRadius,
                            strokePaint
                        )
                    }
                }else{
                    canvas.drawCircle(
                        (width / 2).toFloat(),
                        (height / 2).toFloat(),
                        innerRadius,
                        strokePaint
                    )
                }
            }
        } else {
            // Unchecked swatches get a border only for a black fill under needsWrap. Every other
            // case draws the fill alone.
            if(textFunction?.getFont(context)?.needsWrap == true) {
                if(paint.color== Color.BLACK){
                    // A thin dp1 border, pulled in by half its width so that its outer edge meets
                    // the view edge.
                    strokePaint.strokeWidth = dp1
                    canvas.drawCircle(
                        (width / 2).toFloat(),
                        (height / 2).toFloat(),
                        radius-strokePaint.strokeWidth/2,
                        strokePaint
                    )
                    strokePaint.strokeWidth = dp3
                }
            }
        }
    }

    override fun onSizeChanged(i: Int, i1: Int, i2: Int, i3: Int) {
        super.onSizeChanged(i, i1, i2, i3)
        // The integer division runs before toFloat, so odd sizes lose half a pixel: a minimum side
        // of 49 gives 24.
        radius = (Math.min(width, height) / 2).toFloat()
        innerRadius = (Math.min(width, height) / 2).toFloat() - dp2 - dp2
    }

    fun setCheckColor(color: Int) {
        checked = true
        colorDraw = color
        paint.color = color
        // Set again here because setUnCheckColor may have left the width at dp1.
        strokePaint.strokeWidth = dp3
        if(textFunction?.getFont(context)?.needsWrap == true) {
            if(color==Color.BLACK){
                strokePaint.color = context.resources.getColor(R.color.ic_editor_bg_3)
            }else{
                strokePaint.color = ContextCompat.getColor(context, R.color.yellow_19)
            }
        }else{
            strokePaint.color = ContextCompat.getColor(context, R.color.style_blue_primary)
        }
        invalidate()
    }

    /**
     * Changes only colorDraw. paint keeps its colour and nothing is invalidated, so the value only
     * decides between mosaicPaint and paint on the next draw.
     */
    fun setColorDraw(colorDraw: Int) {
        this.colorDraw = colorDraw
    }

    /**
     * Does the same colour bookkeeping as setCheckColor but clears checked. Its ring settings only
     * show in onDraw's black needsWrap border.
     */
    fun setUnCheckColor(color: Int) {
        checked = false
        paint.color = color
        colorDraw = color
        if(textFunction?.getFont(context)?.needsWrap == true) {
            if(color==Color.BLACK){
                strokePaint.strokeWidth = dp1
                strokePaint.color = context.resources.getColor(R.color.ic_editor_bg_3)
            }else{
                strokePaint.strokeWidth = dp3
                strokePaint.color = color
            }
        }else{
            strokePaint.strokeWidth = dp3
            strokePaint.color = color
        }
        invalidate()
    }

    companion object {
        const val m = 0
    }
}
