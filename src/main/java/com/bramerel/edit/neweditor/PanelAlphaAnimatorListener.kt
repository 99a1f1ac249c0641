/*
 * Fades an editor panel by copying the animated float into the alpha of its root view. The kind
 * value decides whether the binding is read as the adjust panel or the curve panel.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding

class PanelAlphaAnimatorListener(
    val panel: ViewBinding,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        when (kind) {
            // Kind 0 means the adjust panel; any other kind casts to the curve binding.
            0 -> (panel as EditorAdjustPanelBinding).root.alpha = alpha
            else -> (panel as EditorCurvePanelBinding).root.alpha = alpha
        }
    }
}
