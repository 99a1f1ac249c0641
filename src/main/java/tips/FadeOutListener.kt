package tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

/**
 * Ends a tip's fade-out (MultiTaskRunnable kind 1): once [animator] has run, the tip is taken off
 * the screen, as HintOverlayView.dismiss() does after its own fade, and the listener lets go of the
 * animator.
 */
class FadeOutListener(val tipView: TipView, val animator: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeListener(this)
        (tipView.parent as? ViewGroup)?.removeView(tipView)
    }
}
