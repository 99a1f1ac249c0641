package menubar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import app.dispatch7.ActionRunnable

/**
 * Holds the views of a menu bar whose leading items move into a "more" overflow panel when the row
 * is too narrow: the container, the row of essential items (its last child always stays in the row),
 * the overflow panel (its last child always stays last), the search view, the more button, and a
 * mask overlay that fades out once the row fits. [requestLayoutSplit] posts the re-split
 * (ActionRunnable kind 18) after the container has been laid out.
 */
class ViewHolderController(
    @JvmField val containerView: ViewGroup,
    @JvmField var cachedEssentialLayoutView: ViewGroup?,
    @JvmField var moreView: ViewGroup?,
    @JvmField val searchView: View?,
    @JvmField var showMoreImageView: View?,
    @JvmField var overlayView: View?,
) {

    /** Fades the overlay out and hides it at the end. */
    @JvmField
    val overlayAnimator: Animator = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 1f, 0f).apply {
        duration = OVERLAY_FADE_MS
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                overlayView?.visibility = View.GONE
                overlayView?.alpha = 1f
            }
        })
    }

    /** Starts the overlay fade after [OVERLAY_SHOW_MS] if the split has not started it before. */
    @JvmField
    val hideTimer: CountDownTimer = object : CountDownTimer(OVERLAY_SHOW_MS, OVERLAY_SHOW_MS) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            if (overlayView?.visibility == View.VISIBLE && !overlayAnimator.isStarted) {
                overlayAnimator.start()
            }
        }
    }

    /** Shows the overlay and arms its hide timer. */
    fun showOverlay() {
        val view = overlayView ?: return
        overlayAnimator.cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
        hideTimer.cancel()
        hideTimer.start()
    }

    /** Re-splits the row between the bar and the overflow panel once the container is laid out. */
    fun requestLayoutSplit() {
        containerView.post(ActionRunnable(this, 18))
    }

    /** Stops the timer and the fade, e.g. when the bar's screen goes away. */
    fun release() {
        hideTimer.cancel()
        overlayAnimator.cancel()
    }

    companion object {
        private const val OVERLAY_FADE_MS = 300L
        private const val OVERLAY_SHOW_MS = 3000L

        /**
         * The horizontal space a view takes in its row: its measured width (measured unbounded
         * when it has not been measured yet) plus its left and right margins; 0 for null or GONE.
         */
        @JvmStatic
        fun measureViewWidth(view: View?): Int {
            if (view == null || view.visibility == View.GONE) return 0
            if (view.measuredWidth == 0) {
                val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(spec, spec)
            }
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return view.measuredWidth + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
        }
    }
}
