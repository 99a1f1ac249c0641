/*
 * When an animation ends, the target view becomes GONE if its alpha is exactly 0 and VISIBLE if
 * exactly 1. Any other alpha, or a null target, leaves visibility unchanged.
 */
package app.util3

import android.animation.Animator
import android.view.View

class ViewHideListener(
    private val target: View?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        target?.let { view ->
            when (view.alpha) {
                0f -> view.visibility = View.GONE
                1f -> view.visibility = View.VISIBLE
            }
        }
    }
}
