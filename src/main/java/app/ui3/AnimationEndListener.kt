package app.ui3

import android.view.animation.Animation

/**
 * Fade-out of the [ImagePickerView] after a folder was picked: the view's hide-start hook runs as
 * the animation begins, and the view is hidden when it ends.
 */
class AnimationEndListener(private val view: ImagePickerView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        view.hideAnimStart.invoke()
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = android.view.View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
