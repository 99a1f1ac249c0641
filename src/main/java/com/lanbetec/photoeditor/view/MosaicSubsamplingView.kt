/*
 * A subsampling image view that, in cutout mode, paints a backdrop under the image's visible frame
 * before the image tiles are drawn, then reports the visible and original frames to a listener.
 * The backdrop is a plain color when backColor is set, otherwise the mosaic paint, and a callback
 * can take over click handling.
 */
package com.lanbetec.photoeditor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.util.FilterUtils2
import kotlin.LazyThreadSafetyMode

@SuppressLint("ViewConstructor")
class MosaicSubsamplingView(context: Context, originWidth: Int) :
    SubsamplingScaleImageView(context, null) {

    private val mosaicPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val backgroundColorPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }


    var needMosaicBackground = true

    // -1000000 means no background color is set and the mosaic is drawn instead.
    var backColor = -1000000
        set(value) {
            field = value
            getPaintBackgroundColor().color = value
            needMosaicBackground = value == -1000000
            postInvalidate()
        }

    private fun getPaintMosaic(): Paint {
        return mosaicPaint
    }

    private fun getPaintBackgroundColor(): Paint {
        return backgroundColorPaint
    }

    var cutout = false

    var onDrawCallback: ((visibleFrame: RectF, originFrame: RectF) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        buildMatrix(displayMatrix)
        if (cutout) {
            if (backColor == -1000000) {
                FilterUtils2.drawVisibleFrame(this, canvas, getPaintMosaic())
            } else {
                FilterUtils2.drawVisibleFrame(this, canvas, getPaintBackgroundColor())
            }
        }
        // Runs after the backdrop so the image is drawn on top of it.
        super.onDraw(canvas)
        try {
            val visibleFrame = bitmapVisibleFrame
            val originFrame = bitmapOriginalVisibleFrame
            if (visibleFrame != null && originFrame != null) {
                // Called on every draw where both frames exist; a throwing callback is logged and
                // does not break drawing.
                onDrawCallback?.invoke(visibleFrame, originFrame)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    var performClickCallback: (() -> Boolean)? = null

    override fun performClick(): Boolean {
        // A callback returning true consumes the click; a null callback or false falls back to the
        // default handling.
        if (performClickCallback?.invoke() == true) {
            return true
        }
        return super.performClick()
    }
}
