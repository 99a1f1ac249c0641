/*
 * Extends the subsampling image view so that, when cutout is on, a tiled mosaic or a solid colour
 * is painted behind the visible image before the image draws. After drawing, it reports the
 * visible bitmap frame and the original frame to onDrawCallback. Setting backColor keeps the
 * colour paint and the mosaic flag in step and requests a redraw. Clicks go to
 * performClickCallback first.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.util.drawVisibleBackground
import gallery.hidepictures.photovault.lockgallery.R
import kotlin.LazyThreadSafetyMode

class PartScaleAndMosaicView internal constructor(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs) {
    var onDrawCallback: ((currentDrawBitmapFrame: RectF, currentDrawOriginFrame: RectF) -> Unit)? = null
    var performClickCallback: (() -> Boolean)? = null


    /**
     * 是否需要抠出功能
     */
    var cutout = false

    var needMosaicBackground = true

    /**
     * 背景颜色，-1000000 表示使用马赛克背景
     */
    var backColor: Int = -1000000
        set(value) {
            field = value
            // Because the paint is lazy, the first set also creates it, seeded from the field
            // already updated on the line above.
            paintBackgroundColor.color = value
            needMosaicBackground = value == -1000000
            postInvalidate()
        }

    /**
     * The drawable is decoded only on the first mosaic draw and tiled in both directions, so it
     * covers a background of any size.
     */
    private val paintMosaic by lazy(LazyThreadSafetyMode.NONE) {
        val mosaicPaint = Paint()
        mosaicPaint.isAntiAlias = true
        mosaicPaint.isDither = true
        mosaicPaint.shader =
            BitmapShader(
                BitmapFactory.decodeResource(
                    resources, R.drawable.mosaic_bg
                ), Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT,
            )
        mosaicPaint
    }

    private val paintBackgroundColor by lazy(LazyThreadSafetyMode.NONE) {
        val backgroundPaint = Paint()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.isDither = true
        backgroundPaint.color = backColor
        backgroundPaint
    }

    override fun onDraw(canvas: Canvas) {
        A(j1)

        if (cutout) {
            // The sentinel -1000000 selects the mosaic, and any other value draws the solid
            // colour.
            if (backColor == -1000000) {
                drawVisibleBackground(this, canvas, paintMosaic)
            } else {
                drawVisibleBackground(this, canvas, paintBackgroundColor)
            }
        }

        // The background is drawn before super, so the image lands on top of it.
        super.onDraw(canvas)

        // Both frames stay null until the image is ready, which skips the callback, and anything
        // thrown here is printed rather than rethrown.
        try {
            val currentDrawBitmapFrame = bitmapVisibleFrame
            val currentDrawOriginFrame = bitmapOriginalVisibleFrame
            if (currentDrawBitmapFrame != null && currentDrawOriginFrame != null) {
                onDrawCallback?.invoke(currentDrawBitmapFrame, currentDrawOriginFrame)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun performClick(): Boolean {
        // A callback that returns true consumes the click, while false or a null callback falls
        // back to the default click handling.
        return if (performClickCallback?.invoke() == true) true else super.performClick()
    }
}
