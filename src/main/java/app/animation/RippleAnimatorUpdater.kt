/*
 * Applies per-frame animator values by tag. Tag 0 expands a WaterRippleButton's ripple rectangle
 * from its inner area while fading its bubble paint. Tags 1 and 2 set the root alpha of a
 * fix-range or adjust panel binding, and any other tag sets a FloatDataView's alpha; target must
 * match its tag's type or the cast fails.
 */
package app.animation

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.WaterRippleButton
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView

class RippleAnimatorUpdater(val target: Any,
                            val tag: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            0 -> {
                val currentValue = animation.animatedValue.toString().toFloat()
                val button = target as WaterRippleButton
                // At value v each edge sits v times the offset outside the inset. At v 0 the
                // rectangle is the inner area at alpha 255, and at v 1 it reaches the full offset
                // at alpha 0.
                val deltaX = button.offsetX * currentValue
                button.rippleLeft = button.offsetX + 0f - deltaX
                val deltaY = button.offsetY * currentValue
                button.rippleTop = button.offsetY + 0f - deltaY
                button.rippleRight = button.innerWidth + button.offsetX + deltaX
                button.rippleBottom = button.innerHeight + button.offsetY + deltaY
                button.bubblePaint.alpha = ((1 - currentValue) * 255).toInt()
                button.invalidate()
            }
            1 -> {
                val alpha1 = animation.animatedValue as Float
                (target as EditorFixRangePanelBinding).root.alpha = alpha1
            }
            2 -> {
                val alpha = animation.animatedValue as Float
                (target as EditorAdjustPanelBinding).root.alpha = alpha
            }
            
            else -> {
                // The value goes straight into alpha, and any non-Float animated value fails the
                // cast.
                val transY = animation.animatedValue as Float
                (target as FloatDataView).alpha = transY
            }
        }
    }
}
