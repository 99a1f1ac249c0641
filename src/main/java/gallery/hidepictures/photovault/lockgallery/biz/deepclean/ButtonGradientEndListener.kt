/*
 * Drives the second half of a two-stage button color change: on each animation frame it blends the
 * top and bottom colors of gradients[1] toward gradients[2] by the animated fraction. It then
 * installs a new top-to-bottom GradientDrawable as the layout background.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout

/**
 * Second leg of the button color transition: blends gradient pair 1 into pair 2.
 * spec.gradients needs at least three entries.
 */
class ButtonGradientEndListener(
    val spec: DCGradientAnimState,
    val layout: LinearLayout
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(param: ValueAnimator) {
        val it = param
        val animFraction = it.animatedFraction
        val evaluator = ArgbEvaluator()
        val newStart = evaluator.evaluate(
            animFraction,
            spec.gradients[1].start,
            spec.gradients[2].start
        )
        val newEnd = ArgbEvaluator().evaluate(
            animFraction,
            spec.gradients[1].end,
            spec.gradients[2].end
        )
        // ArgbEvaluator returns Any, so both results are cast back to Int; at fraction 0.5 each
        // color channel sits halfway between pair 1 and pair 2.
        val newColors = intArrayOf(newStart as Int, newEnd as Int)
        layout.background =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, newColors)
    }
}
