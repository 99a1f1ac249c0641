/*
 * A subsampling image view that, in cutout mode, fills the canvas behind the image with a mosaic
 * paint or a solid colour before the image draws, then reports the visible bitmap frames to a
 * listener. Both paints are created lazily on first use without locking, so they are meant for a
 * single thread. setBackColor switches between the two backgrounds and requests a redraw.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.util.BitmapScaler
import app.factory.DispatchFactory
import app.factory.DispatchSupplier
import kotlin.LazyThreadSafetyMode

class MosaicScaleImageView(context: Context, attrSet: Int) : SubsamplingScaleImageView(context, null) {

    var cutout: Boolean = false
    var needMosaicBackground = true

    // -1000000 means no background color is set, the mosaic paint is used instead
    var backColor = -1000000

    private val backgroundColorPaintLazy = lazy(LazyThreadSafetyMode.NONE, DispatchFactory(this, 10))

    private val mosaicPaintLazy = lazy(LazyThreadSafetyMode.NONE, DispatchSupplier(this, 11))

    private fun getPaintBackgroundColor(): Paint {
        return backgroundColorPaintLazy.value as Paint
    }

    private fun getPaintMosaic(): Paint {
        return mosaicPaintLazy.value as Paint
    }

    /**
     * 绘制完成后回调边界信息
     */
    var onDrawCallback: ((RectF, RectF) -> Unit)? = null

    var performClickCallback: (() -> Boolean)? = null

    override fun performClick(): Boolean {
        // A callback that returns true consumes the click, while a null callback or a false result
        // falls through to the default click handling.
        val processed = performClickCallback?.invoke() ?: false
        if (processed) {
            return true
        }
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        B(N0)
        if (cutout) {
            // The sentinel value of backColor selects the mosaic paint, and any other colour uses
            // the solid colour paint.
            if (backColor == -1000000) {
                BitmapScaler.drawBackground(this, canvas, this.getPaintMosaic())
            } else {
                BitmapScaler.drawBackground(this, canvas, this.getPaintBackgroundColor())
            }
        }

        super.onDraw(canvas)

        try {
            val visibleFrame = this.bitmapVisibleFrame
            val originVisibleFrame = this.bitmapOriginalVisibleFrame
            // Both frames must be available before the listener is called, and otherwise it is
            // skipped for this draw.
            if (visibleFrame == null || originVisibleFrame == null) return
            onDrawCallback?.invoke(visibleFrame, originVisibleFrame)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun setBackColor(color: Int) {
        backColor = color
        getPaintBackgroundColor().color = color
        needMosaicBackground = backColor == -1000000
        postInvalidate()
    }
}
