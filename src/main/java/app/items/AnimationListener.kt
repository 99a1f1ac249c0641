package app.items

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends a slide of the play list: after sliding out ([isShow] false) the list and its backdrop
 * leave the screen; either way the finished animation is forgotten, so the next one may start.
 */
class AnimationListener(
    private val playListView: PlayListView,
    private val isShow: Boolean,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!isShow) {
            playListView.visibility = View.GONE
            playListView.bgView?.visibility = View.GONE
        }
        if (playListView.animatorSet === animation) {
            playListView.animatorSet = null
        }
    }
}
