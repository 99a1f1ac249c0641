/*
 * Scales and shifts up to two sibling views on every draw so they match the visible bitmap frame
 * of this local-adjust view. onLayout stores this view's bounds in frameRect. onDraw uses the
 * centre of frameRect as the reference point for the siblings' translation.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustImageView
import com.lanbetec.photoeditor.util.DrawUtils

class BlurPartScaleImageView(
    context: Context,
    attrs: AttributeSet?,
) : LocalAdjustImageView(context, attrs) {

    var brotherView: View? = null
    var noBlurBrotherView: View? = null
    var duration: Long = 200L

    private val frameRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The siblings are adjusted only above API level 24; on older versions they keep their
        // current transform.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return

        try {
            DrawUtils.withViewFrame(brotherView, bitmapVisibleFrame) { view, frame ->
                 view.scaleX = frame.width() / view.measuredWidth
                 view.scaleY = frame.height() / view.measuredHeight
                 // The offset is the frame centre minus this view's centre, so a frame centred at
                 // 600 in a 1000-wide view gives translationX 100.
                 view.translationX = frame.centerX() - frameRect.centerX()
                 view.translationY = frame.centerY() - frameRect.centerY()
            }

            DrawUtils.withViewFrame(noBlurBrotherView, bitmapVisibleFrame) { view, frame ->
                view.scaleX = frame.width() / view.measuredWidth
                view.scaleY = frame.height() / view.measuredHeight
                view.translationX = frame.centerX() - frameRect.centerX()
                view.translationY = frame.centerY() - frameRect.centerY()
            }

        } catch (e: Throwable) {
            // Errors are only logged, so the draw pass does not crash.
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        frameRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
