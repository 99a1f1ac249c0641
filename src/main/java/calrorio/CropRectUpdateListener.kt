/*
 * Animator update listener that ignores the animator's value and on every frame calls the stored
 * callback with the same AnimatableRectF instance.
 */
package calrorio

import android.animation.ValueAnimator

import app.dispatch.SwitchLambda

import com.lanbetec.photoeditor.croprotateperspective.crop.model.AnimatableRectF

class CropRectUpdateListener(
    val onUpdate: SwitchLambda,
    val rect: AnimatableRectF
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        onUpdate(rect)
    }
}
