/*
 * Fades one of two editor panels with a Float animator value: mode 0 sets the alpha of the curve
 * panel's curveLayout, and any other mode sets the adjust panel's root alpha.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding

/**
 * panelBinding must be an EditorCurvePanelBinding for mode 0 and an EditorAdjustPanelBinding
 * otherwise, or the cast fails.
 */
class PanelFadeListener(val panelBinding: ViewBinding, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val it = animation.animatedValue as Float
                (panelBinding as EditorCurvePanelBinding).curveLayout.alpha = it
            }

            else -> {
                val it = animation.animatedValue as Float
                (panelBinding as EditorAdjustPanelBinding).root.alpha = it
            }
        }
    }

}
