package app.ui.callbacks

import android.animation.Animator
import app.util5.ViewUtils

/**
 * Added to every slide of the speed popup: when the slide opens the popup ([open] true) the popup
 * is shown as the animation starts; a closing slide leaves it as it is.
 */
class AdPlaylistFactory(
    private val open: Boolean,
    private val popup: SpeedPopupView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (open) {
            ViewUtils.show(popup)
        }
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
