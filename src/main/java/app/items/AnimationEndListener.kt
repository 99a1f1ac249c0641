package app.items

import android.animation.Animator
import app.cache.util.ColorResolver
import app.intent.ViewUtils

/**
 * Added to the slide that hides the [PlayListView] (back key, close button, a pick, a touch
 * outside). When the slide ends and the screen is still alive, the list is hidden and its close
 * callback runs. [playAnim] and [isBgView] tell which way the list was closed; the end is the
 * same for all of them.
 */
class AnimationEndListener(
    private val playListView: PlayListView,
    private val playAnim: Boolean,
    private val isBgView: Boolean,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Nothing is touched once the activity is finishing or gone.
        if (ColorResolver.isActivityAlive(playListView.activity)) {
            ViewUtils.hide(playListView)
            playListView.currentValue?.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
