/*
 * Keeps a companion brotherView visually aligned with the image drawn by LocalAdjustImageView.
 * After each draw it scales the brother so its measured size matches the visible bitmap frame,
 * then shifts it by the offset between that frame's centre and the view's centre. viewBounds is
 * refreshed in onLayout and supplies that view centre.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustImageView
import com.lanbetec.photoeditor.util.letBoth

class PartScaleImageView internal constructor(
    context: Context,
    attrs: AttributeSet?
) : LocalAdjustImageView(context, attrs) {

    val viewBounds = RectF()
    var brotherView: View? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On API 24 and below, the brother view is left untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return
        try {
            letBoth(brotherView, bitmapVisibleFrame) { brotherView, bitmapVisibleFrame ->
                brotherView.scaleX = bitmapVisibleFrame.width() / brotherView.measuredWidth
                brotherView.scaleY = bitmapVisibleFrame.height() / brotherView.measuredHeight
                brotherView.translationX = bitmapVisibleFrame.centerX() - viewBounds.centerX()
                brotherView.translationY = bitmapVisibleFrame.centerY() - viewBounds.centerY()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds start at the origin, so centerX is half the measured width.
        viewBounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
