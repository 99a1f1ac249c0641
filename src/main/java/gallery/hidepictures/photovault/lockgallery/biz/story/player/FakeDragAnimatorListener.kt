package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class FakeDragAnimatorListener(val viewPager: ViewPager2) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // ViewPager2's fake drag, which the shrunk code had inlined: it starts only when the pager
        // is not being dragged, resets the drag bookkeeping and seeds the velocity tracker with a
        // down event at 0,0.
        viewPager.beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
