package app.ui.callbacks

import android.animation.Animator
import android.view.View
import app.util5.ViewUtils

/**
 * Added to every slide of the speed popup: a popup left GONE by an earlier hide is made visible
 * again when the next animation starts.
 */
class CacheFileFilter(private val popup: SpeedPopupView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (popup.visibility == View.GONE) {
            ViewUtils.show(popup)
        }
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
