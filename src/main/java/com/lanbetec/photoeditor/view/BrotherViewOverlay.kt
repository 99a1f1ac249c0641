/*
 * Extends the local-adjust view so that after each of its own draws, up to two sibling views get
 * clip bounds matching the visible bitmap frame. This keeps the siblings from drawing outside the
 * shown image, and because the clip is set in onDraw it follows every redraw.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView

class BrotherViewOverlay(context: Context) : LocalAdjustView(context) {

    var brotherView: View? = null
    var noBlurBrotherView: View? = null

    var duration = 200L
    val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On API level 24 and below no clip is applied at all.
        if (Build.VERSION.SDK_INT <= 24) return
        try {
            // Keep both brother views clipped to the visible part of the bitmap.
            val brother = brotherView
            val visibleFrame = bitmapVisibleFrame
            if (brother != null && visibleFrame != null) {
                val clip = Rect()
                // roundOut rounds outward, so a frame of 10.2..99.6 becomes 10..100 and the clip
                // never cuts visible pixels.
                visibleFrame.roundOut(clip)
                brother.clipBounds = clip
            }
            val noBlurBrother = noBlurBrotherView
            val noBlurVisibleFrame = bitmapVisibleFrame
            if (noBlurBrother != null && noBlurVisibleFrame != null) {
                val clip = Rect()
                noBlurVisibleFrame.roundOut(clip)
                noBlurBrother.clipBounds = clip
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }

}
