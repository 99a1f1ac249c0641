/*
 * Copies each animated Float onto the root alpha of the adjust-panel binding, so the whole panel
 * fades in step with the animator.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding

class AdjustPanelAlphaListener(
    val binding: EditorAdjustPanelBinding,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Every kind takes the same path, and an animated value that is not a Float throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val alpha = animator.animatedValue as Float
                binding.root.alpha = alpha
            }
            else -> {
                val alpha = animator.animatedValue as Float
                binding.root.alpha = alpha
            }
        }
    }
}
