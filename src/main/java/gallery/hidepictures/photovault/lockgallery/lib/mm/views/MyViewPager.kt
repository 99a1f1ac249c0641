/*
 * An RtlViewPager whose paging can be switched off with setScrollAble. When scrollable is false,
 * the pager neither intercepts nor handles touches, so events reach the page's children. An
 * exception thrown by the superclass during dispatch, interception or touch handling becomes a
 * false return.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.RtlViewPager

class `MyViewPager`(context: Context, attrs: AttributeSet) : RtlViewPager(context, attrs) {
    var scrollable: Boolean

    init {
        this.scrollable = true
    }

    public override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(motionEvent)
        } catch (e: Exception) {
            false
        }
    }

    public override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return try {
            this.scrollable && super.onInterceptTouchEvent(motionEvent)
        } catch (e: Exception) {
            false
        }
    }

    public override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        try {
            if (this.scrollable) {
                return super.onTouchEvent(motionEvent)
            }
        } catch (e: Exception) {
            return false
        }

        // This line is reached when paging is off, and the event is reported as unhandled.
        return false
    }

    fun setScrollAble(scrollAble: Boolean) {
        this.scrollable = scrollAble
    }
}
