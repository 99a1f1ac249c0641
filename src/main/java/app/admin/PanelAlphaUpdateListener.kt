/*
 * Animator update listener that, by kind, either scales a CurvePanelView and redraws it or sets
 * the alpha of an EditorCurvePanelBinding's fadeView to the animator's Float value.
 */
package app.admin

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding

// CurvePanelView AnimListener // 0
// EditorCurvePanelBinding AnimListener // 1
class PanelAlphaUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as CurvePanelView).scale = valueAnimator.animatedValue as Float
                // invalidate schedules a redraw so the new scale shows on the next frame.
                target.invalidate()
            }
            else -> {
                (target as EditorCurvePanelBinding).fadeView.alpha = valueAnimator.animatedValue as Float
            }
        }
    }

}
