/*
 * Runs the first leg of the transition that ButtonGradientEndListener finishes: each frame mixes
 * gradients[0] into gradients[1] by the animated fraction and replaces the layout background. The
 * layout therefore ends on pair 1, which is where the end listener starts; spec.gradients needs at
 * least two entries.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout

class ButtonGradientStartListener(
    val spec: DCGradientAnimState,
    val layout: LinearLayout
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(param: ValueAnimator) {
        val it = param
        val animFraction = it.animatedFraction
        val evaluator = ArgbEvaluator()
        val newStart = evaluator.evaluate(
            animFraction,
            spec.gradients[0].start,
            spec.gradients[1].start
        )
        val newEnd = ArgbEvaluator().evaluate(
            animFraction,
            spec.gradients[0].end,
            spec.gradients[1].end
        )
        val newColors = intArrayOf(newStart as Int, newEnd as Int)
        layout.background =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, newColors)
    }
}
