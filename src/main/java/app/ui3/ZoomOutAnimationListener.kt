package app.ui3

import android.view.animation.Animation

/**
 * The zoom-out that brings an [ImagePickerView] on screen: only its start matters, when the view's
 * show-start hook runs.
 */
class ZoomOutAnimationListener(private val view: ImagePickerView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        view.showAnimStart.invoke()
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
