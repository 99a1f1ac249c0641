/*
 * When an animation ends, cancels the given animator if the view is touchable; otherwise hides the
 * view and passes its color to the listener, if one is set.
 */
package ui.animated

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class HideOnAnimationEnd(
    private val view: ColorFadeView,
    private val animator: ObjectAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (view.touchable) {
            animator.cancel()
        } else {
            view.visibility = View.GONE
            view.mListener?.onColorChanged(view.color)
        }
    }
}
