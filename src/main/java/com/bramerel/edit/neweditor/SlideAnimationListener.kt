/*
 * Slides a panel vertically as the animated fraction runs. Kind 0 moves the binding's
 * panelContainer by the height of the layout held in source's AtomicReference, and any other kind
 * moves a DrawingOperatorPanelView by source's measured height.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import java.util.concurrent.atomic.AtomicReference

class SlideAnimationListener(
    val kind: Int,
    val target: Any,
    val source: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val degrees = animator.animatedValue as Float
                val binding = target as ActivityEditorBinding
                // The offset is (1 - value) times the height, so 1 leaves the panel in place and 0
                // puts it one full height down.
                binding.panelContainer.translationY =
                    (1 - degrees) * ((source as AtomicReference<*>).get() as ConstraintLayout).measuredHeight
            }
            else -> {
                val degrees = animator.animatedValue as Float
                val panelView = target as DrawingOperatorPanelView
                panelView.translationY =
                    (source as DrawingOperatorPanelView).measuredHeight * (1 - degrees)
            }
        }
    }
}
