package app.items

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Puts the dimmed backdrop behind the play list on screen when the list starts to slide. */
class AnimationStartListener(private val playListView: PlayListView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        playListView.bgView?.visibility = View.VISIBLE
    }
}
