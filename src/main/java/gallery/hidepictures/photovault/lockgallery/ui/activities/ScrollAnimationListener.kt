/*
 * Turns animator values into fake-drag steps on the pager. Each update drags by the negated change
 * since the previous value. The previous value starts at 0, or at the pager width in right-to-left
 * layouts.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.animation.ValueAnimator
import com.ga.editor.basecommon.language.LanguageUtils

/**
 * 滚动动画监听。
 */
class ScrollAnimationListener(
    private val activity: ViewPagerActivity,
) : ValueAnimator.AnimatorUpdateListener {
    private var lastOffset = 0

    init {
        val isRtl = LanguageUtils.isRtl(activity)
        lastOffset = if (!isRtl) 0 else activity.binding.viewPager.width
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val activity = activity
        if (activity.binding.viewPager.isFakeDragging) {
            // For example, values 0 then 120 give a step of 120 and call fakeDragBy(-120). Updates
            // arriving while no fake drag is active are ignored.
            val offsetPx = animation.animatedValue as Int - lastOffset
            lastOffset = animation.animatedValue as Int
            try {
                activity.binding.viewPager.fakeDragBy(offsetPx * -1.0f)
            } catch (e: Exception) {
                // A drag that throws is passed to onFakeDragFailed, and the exception does not
                // propagate.
                activity.onFakeDragFailed()
            }
        }
    }
}
