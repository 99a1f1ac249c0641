/*
 * Moves the editor's vexposE view vertically as a float animation advances. The offset comes from
 * the measured height of the container held in the shared reference, so the view travels exactly
 * one container height.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import kotlin.jvm.internal.Ref

class PanelTranslateListener(
    val editorBinding: ActivityEditorBinding,
    val containerRef: Ref.ObjectRef<ConstraintLayout>,
    val mode: Int
)  : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val current = valueAnimator.animatedValue as Float
                // containerRef.element is read on every frame, so it must be set before the
                // animator starts; height 600 at value 0.5 puts the view 300 px down.
                val y = (1 - current) * (containerRef.element.measuredHeight)
                editorBinding.vexposE.translationY = y
            }
            else -> {
                // This uses the same formula as mode 0: value 1 gives offset 0, and value 0 gives
                // the full height.
                val current = valueAnimator.animatedValue as Float
                val y = (1 - current) * (containerRef.element.measuredHeight)
                editorBinding.vexposE.translationY = y
            }
        }
    }
}
