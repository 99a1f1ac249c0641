/*
 * Slides a panel up from below by the measured height of a container held in a shared Ref. The
 * container is read on every frame, so its current height is used.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import kotlin.jvm.internal.Ref

class PanelTranslationAnimatorListener(
    val target: Any?,
    val containerRef: Ref.ObjectRef<ConstraintLayout>,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // Kind 0 moves the given FrameLayout, and any other kind moves the binding's
        // panelContainer; value 0 offsets by the full container height, and value 1 offsets by
        // none.
        if (kind == 0) {
            (target as FrameLayout).translationY =
                (1 - value) * containerRef.element.measuredHeight
        } else {
            (target as ActivityEditorBinding).panelContainer.translationY =
                (1 - value) * containerRef.element.measuredHeight
        }
    }
}
