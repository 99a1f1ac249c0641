/*
 * Horizontal scroll view whose scrolling can be switched off at runtime: while canScroll is false
 * it neither intercepts touches from its children nor handles them itself, so drags never scroll
 * it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class EnableScrollScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {
    var canScroll: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = if (!this.canScroll) {
        false
    } else {
        super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean = if (!this.canScroll) {
        false
    } else {
        super.onTouchEvent(event)
    }
}
