/*
 * A single-sibling variant of the clip overlay: after each draw of the local-adjust view, the
 * sibling's clip bounds are set to the visible bitmap frame rounded outward, so the sibling shows
 * only over the image.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView

class SingleBrotherViewOverlay(context: Context) : LocalAdjustView(context) {

    var brotherView: View? = null
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On API level 24 and below the sibling is left unclipped.
        if (Build.VERSION.SDK_INT <= 24) return
        try {
            // Keep the brother view clipped to the visible part of the bitmap.
            val brother = brotherView
            val visibleFrame = bitmapVisibleFrame
            if (brother != null && visibleFrame != null) {
                val clip = Rect()
                visibleFrame.roundOut(clip)
                brother.clipBounds = clip
            }
        } catch (e: Throwable) {
            // Any failure while clipping is logged and does not stop the draw.
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
