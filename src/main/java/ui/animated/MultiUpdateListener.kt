/*
 * One animator update listener that sends each frame's float value to a target chosen by kind: 0
 * to a pixel picker's rect update, 1 to a hint overlay's scrim alpha, anything else to a binding
 * root's alpha.
 */
package ui.animated

import android.animation.ValueAnimator
import app.admin.HintOverlayView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding

class MultiUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must yield Float values and the target must match its kind, or a cast
        // throws ClassCastException.
        when (kind) {
            0 -> (target as PixelPickerView).onRectAnimationUpdate(animation.animatedValue as Float)
            1 -> {
                val alpha = animation.animatedValue as Float
                val v = target as HintOverlayView
                v.scrimAlpha = alpha
                // Redraw so the new scrim alpha shows.
                v.invalidate()
            }
            else -> {
                val alpha = animation.animatedValue as Float
                (target as EditorAdjustPanelBinding).root.alpha = alpha
            }
        }
    }
}
