/*
 * Intercepts taps on the story player while leaving a strip along the bottom of the screen to the
 * children. When the content view is visible, touches inside that strip go to FrameLayout's
 * default handling and never reach the gesture detector. Other touches are fed to a
 * GestureDetector with a TapGestureListener. The layout claims the touch only when the detector
 * consumes it and a player activity is set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.display.ActivitySize
import app.cache.util.ColorResolver
import app.display.ScreenSize
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity

class GestureInterceptLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var playerActivity: StoryPlayerActivity? = null
    var contentView: View? = null
    /**
     * The strip spans the full screen width and the bottom dp_px_102 of the activity height. The
     * context must be an Activity, or the cast fails on construction.
     */
    val interceptRect = Rect(0, ActivitySize.height(context as Activity) - ColorResolver.getDimen(R.dimen.dp_px_102), ScreenSize.width(context), ActivitySize.height(context)
    )

    val gestureDetector: GestureDetector = GestureDetector(context, TapGestureListener(this))

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val contentView = contentView

        if (contentView != null && contentView.visibility == View.VISIBLE) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            if (interceptRect.contains(x, y)) return super.onInterceptTouchEvent(ev)
        }

        return if (gestureDetector.onTouchEvent(ev) && playerActivity != null) true else super.onInterceptTouchEvent(ev)
    }
}
