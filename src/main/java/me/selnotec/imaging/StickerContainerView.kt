/*
 * A StickerLayout that reports its child count as the sticker count and tracks one ImageSticker as
 * current, forgetting it once that child is removed. Drawing and measuring defer to the parent.
 * When measuring, a null child is skipped. When drawing, a null child is drawn only while the
 * current sticker exists and is shown; otherwise drawChild returns false.
 */
package me.selnotec.imaging

import android.content.Context
import android.graphics.Canvas
import android.view.View
import app.sticker2.ImageSticker
import app.dispatch.StickerLayout

class StickerContainerView(context: Context, attrs: Int) : StickerLayout(context, attrs) {

    var currentSticker: ImageSticker? = null

    override val stickerCount: Int get() = childCount

    public override fun drawChild(canvas: Canvas, view: View?, time: Long): Boolean {
        if (view == null) {
            val sticker: ImageSticker? = currentSticker
            return sticker != null && sticker.isShown && super.drawChild(canvas, view, time)
        }
        return super.drawChild(canvas, view, time)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Clearing the reference keeps currentSticker from pointing at a view that is no longer in
        // the layout, so later null-child draws stop.
        if (child != null && child == currentSticker) {
            currentSticker = null
        }
    }

    fun setNegativeViewVisibility(count: Int) {
    }

    public override fun measureChild(child: View?, parentWidthSpec: Int, parentHeightSpec: Int) {
        if (child == null) return
        super.measureChild(child, parentWidthSpec, parentHeightSpec)
    }

    public override fun measureChildWithMargins(
        child: View?,
        parentWidthSpec: Int,
        widthUsed: Int,
        parentHeightSpec: Int,
        heightUsed: Int
    ) {
        if (child == null) return
        super.measureChildWithMargins(child, parentWidthSpec, widthUsed, parentHeightSpec, heightUsed)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
