package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import java.util.WeakHashMap

/**
 * The looping hand animations of the story player's guide: step one swipes the hand sideways (the
 * page swipe hint), step two taps it in place (the indicator hint). Starting a step cancels the
 * animation the view was running before.
 */
object GuideAnimations {

    private const val SWIPE_DURATION_MS = 1200L
    private const val TAP_DURATION_MS = 600L

    /** The animator each hand view runs, so a new step can stop the old one. */
    private val running = WeakHashMap<View, ValueAnimator>()

    @JvmStatic
    fun showFirstGuideStep(hand: View) {
        cancel(hand)
        val distance = hand.resources.displayMetrics.density * 80f
        // In RTL layouts the page swipe runs the other way.
        val direction = if (hand.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1f else -1f
        start(hand, ObjectAnimator.ofFloat(hand, View.TRANSLATION_X, 0f, direction * distance).apply {
            duration = SWIPE_DURATION_MS
            repeatMode = ValueAnimator.RESTART
        })
    }

    @JvmStatic
    fun showSecondGuideStep(hand: View) {
        cancel(hand)
        hand.translationX = 0f
        start(hand, ObjectAnimator.ofFloat(hand, View.SCALE_X, 1f, 0.85f).apply {
            duration = TAP_DURATION_MS
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { hand.scaleY = hand.scaleX }
        })
    }

    private fun start(hand: View, animator: ObjectAnimator) {
        animator.repeatCount = ValueAnimator.INFINITE
        running[hand] = animator
        // Stop the loop once the hand leaves the window, so it does not outlive the guide.
        val detach = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                if (running[v] === animator) cancel(v)
            }
        }
        hand.addOnAttachStateChangeListener(detach)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(a: Animator) {
                hand.removeOnAttachStateChangeListener(detach)
            }
        })
        animator.start()
    }

    private fun cancel(hand: View) {
        running.remove(hand)?.cancel()
    }
}
