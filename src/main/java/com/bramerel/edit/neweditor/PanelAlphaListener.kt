/*
 * Applies a float animator to one of two targets chosen by kind. Kind 0 sets the adjust panel
 * root's alpha; any other kind hands the target and the animator to
 * ColorPickerLoupe.moveOuterRect.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import com.bramerel.edit.neweditor.draw.ColorPickerLoupe
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding

class PanelAlphaListener(
    val target: Any, 
    val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The target is cast without a check, so a kind that does not match the target's type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                (target as EditorAdjustPanelBinding).root.alpha = animator.animatedValue as Float
            }

            else -> {
                ColorPickerLoupe.moveOuterRect(target as ColorPickerLoupe, animator)
            }
        }
    }
}
