/*
 * After drawing, keeps a sibling view scaled and translated to the visible bitmap frame, using
 * viewRect from onLayout as the center reference.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.view.View
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustImageView

class LocalAdjustView(context: Context) : LocalAdjustImageView(context) {
    var brotherView: View? = null
    val viewRect = RectF()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On API 24 and below, alignment is skipped.
        if (Build.VERSION.SDK_INT <= 24) {
            return
        }
        // Any failure is printed so the draw still completes.
        try {
            val brotherView = brotherView
            val srcRect = bitmapVisibleFrame
            val drawF2 = EditorFunction2(this, 0)
            if (brotherView != null && srcRect != null) {
                // For example, an 1000x800 sibling with a 500x400 frame centred at (600,400) and a
                // viewRect centred at (500,400) gets scale 0.5 and translation (100,0).
                drawF2.also { it.invoke(brotherView, srcRect) }
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        viewRect.set(0f,0f,measuredWidth.toFloat(),measuredHeight.toFloat())

    }
}
