/*
 * Applies per-frame animator values to one of four targets, picked by tag. Tag 0 grows a
 * WaterRippleButtonForPinSet's ripple bounds while fading its gradient paint. Tag 1 sets an editor
 * adjust panel root's alpha, tag 2 slides a ViewGroup by a fraction of its measured height, and
 * any other tag sets a HollowView's progress.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.ViewGroup
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.WaterRippleButtonForPinSet

/**
 * The tag fixes the type that target is cast to, so a mismatched pair throws ClassCastException on
 * the first frame.
 */
class PinSetAnimatorUpdater(val target: Any,
                            val tag: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            0 -> {
                // Parsing through toString accepts any numeric animated value, while the other
                // branches need a Float.
                val currentValue = animation.animatedValue.toString().toFloat()
                val button = target as WaterRippleButtonForPinSet
                // Each edge moves outward from the offset inset by offset times the value. For
                // example, offsetX 10 at 0.5 gives left 5 and right trackWidth+15, and alpha drops
                // to 127.
                val deltaX = button.offsetX * currentValue
                button.rippleLeft = button.offsetX + 0f - deltaX
                val deltaY = button.offsetY * currentValue
                button.rippleTop = button.offsetY + 0f - deltaY
                button.rippleRight = button.trackWidth + button.offsetX + deltaX
                button.rippleBottom = button.trackHeight + button.offsetY + deltaY
                button.gradientPaint.alpha = ((1 - currentValue) * 255).toInt()
                button.invalidate()
            }
            1 -> {
                val alpha = animation.animatedValue as Float
                (target as EditorAdjustPanelBinding).root.alpha = alpha
            }
            2 -> {
                val transY = animation.animatedValue as Float
                val root = target as ViewGroup
                // The value is a fraction of the measured height, so 0.5 on a 400 px root shifts
                // it 200 px. An unmeasured root has height 0 and does not move.
                root.translationY = transY * root.measuredHeight
            }
            
            else -> {
                // Every tag other than 0, 1 and 2 lands here, and invalidate redraws the view with
                // the new progress.
                val alpha = animation.animatedValue as Float
                (target as StoryFilterSelectorView.HollowView).progress = alpha
                (target).invalidate()
            }
        }
    }
}
