/*
 * Draws a local-adjust image and, after each draw on API levels above N, scales and shifts up to
 * two sibling views so each covers the bitmap's currently visible frame. onLayout keeps viewBounds
 * equal to the view's own measured size, and the per-draw callbacks position the siblings relative
 * to its centre.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.view.View
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustImageView

class BrotherAwareImageView(context: Context) : LocalAdjustImageView(context) {

    var brotherView: View? = null
    var noBlurBrotherView: View? = null
    var duration = 200L
    val viewBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Sibling syncing is skipped on N and older, but the image itself has already been drawn
        // by super.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return

        try {
            val onDraw = ViewFrameCallback(this, 0)
            val visibleFrame = this.bitmapVisibleFrame
            if (!(brotherView == null || visibleFrame == null)) {
                onDraw(brotherView!!, visibleFrame)
            }

            val onDraw2 = SetupCallbackAdapter(this, 0)
            val visibleFrame2 = this.bitmapVisibleFrame
            if (!(noBlurBrotherView == null || visibleFrame2 == null)) {
                onDraw2(noBlurBrotherView!!, visibleFrame2)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewBounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
