package ui.animated

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.animation.DecelerateInterpolator

/**
 * The colour listener of [PixelPickerView]. When the finger lifts, the lens fades out over 300 ms;
 * at the end [HideOnAnimationEnd] hides it and reports the colour under it, which goes to the
 * view's callback (a fully transparent pixel as -1000000, "no colour"). While the finger is down
 * or moving, a running fade-out is stopped and the lens stays fully shown.
 */
internal class PickerColorListener(private val view: PixelPickerView) : ColorFadeView.ColorListener {

    private var fadeOut: ObjectAnimator? = null

    override fun onStart() {
        fadeOut?.cancel()
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(HideOnAnimationEnd(view, animator))
        fadeOut = animator
        animator.start()
    }

    override fun onStop() {
        fadeOut?.cancel()
        fadeOut = null
        view.alpha = 1f
    }

    override fun onColorChanged(color: Int) {
        view.callback.invoke(if (Color.alpha(color) == 0) -1000000 else color)
    }
}
