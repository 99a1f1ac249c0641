package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.Animator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2

class FakeDragAnimatorListener(val viewPager: ViewPager2) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        viewPager.n.apply {
            // Runs only when the pager is not in state 1. It resets the drag bookkeeping and seeds
            // the velocity tracker with a down event.
            if (b.f != 1) {
                g = 0
                f = 0
                h = SystemClock.uptimeMillis()
                // The velocity tracker is created once and cleared on later drags. The maximum
                // fling velocity is read only when the tracker is created.
                if (d == null) {
                    d = VelocityTracker.obtain()
                    e = ViewConfiguration.get(a.context).scaledMaximumFlingVelocity
                } else d!!.clear()
                b.e = 4
                b.d(true)
                if (b.f != 0) c.B0()
                // Action 0 is ACTION_DOWN at position 0,0, with the down time and event time both
                // set to the stored start time.
                val event = MotionEvent.obtain(h, h, 0, 0f, 0f, 0)
                d!!.addMovement(event)
                // The obtained event comes from a pool and is returned once it has been passed to
                // the tracker.
                event.recycle()
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.a()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
