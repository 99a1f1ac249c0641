package app.dispatch

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.bramerel.edit.EditorActivity

/**
 * Animation update callback whose body is chosen by [selector].
 */
class ScrollAnimationListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val selector: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (selector) {
            // Selector 0 drives the crop rectangle; every other value scrolls the editor list.
            0 -> (target as MosaicCropView).applySlideOffset(target, animation)
            else -> {
                val activity = target as EditorActivity
                // Scroll by the distance between the animated offset and the current one.
                val currentScrollX = (animation.animatedValue as Int) -
                    activity.binding.recyclerView.computeHorizontalScrollOffset()
                // Scrolling by the difference rather than to an absolute position keeps the list
                // in step with the animated value on every frame; a frame at 300 with the list at
                // 280 scrolls by 20.
                activity.binding.recyclerView.scrollBy(currentScrollX, 0)
            }
        }
    }
}
