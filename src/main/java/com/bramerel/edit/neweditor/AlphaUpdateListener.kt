/*
 * Copies each frame's animated Float straight onto the adjust panel root's alpha, so a float
 * ValueAnimator added with this listener fades the whole panel in or out.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding

class AlphaUpdateListener(
    val panelBinding: EditorAdjustPanelBinding,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // animatedValue is cast to Float, so the animator must be built from float values;
                // an int animator would throw ClassCastException here.
                val current = animation.animatedValue as Float
                panelBinding.root.alpha = current
            }
            else -> {
                val current = animation.animatedValue as Float
                panelBinding.root.alpha = current
            }
        }
    }
}
