/*
 * An animator listener that, when an animation ends, hides the view at alpha exactly 0 and shows
 * it at exactly 1.
 */
package app.helpers

import android.animation.Animator
import android.view.View

class ViewVisibilityListener(val view: View?):Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (view == null){
            return
        }
        // Any alpha in between, such as 0.5, leaves visibility as it was.
        if (view.alpha == 0f){
            view.visibility = View.GONE
        }else if (view.alpha == 1f){
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
