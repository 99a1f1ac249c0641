/*
 * Abstract view that hides itself with a 300 ms alpha fade from 1 to 0 and shows itself with the
 * reverse fade. fadeOut keeps its animator in alphaAnimator so the end callback can reach it. When
 * that fade ends, the view becomes GONE and the listener's onFadeEnd is called, unless touching
 * was set true through setTouch. In that case the view is left in place and no listener is told.
 */
package fade

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.DecelerateInterpolator

abstract class FadeView(context: Context?) : View(context) {

    private val mContext: Context? = context

    /**
     * Holds the last bitmap passed to setBitmap, which subclasses may override.
     */
    var mOriginBitmap: Bitmap? = null

    var color = 0
    var mListener: FadeListener? = null
    var alphaAnimator: ObjectAnimator? = null
    var touching = false
        private set

    fun setTouch(touch: Boolean) {
        touching = touch
    }

    fun setOnColorChangedListener(l: FadeListener?) {
        mListener = l
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    open fun setBitmap(mBitmapBack: Bitmap) {
        mOriginBitmap = mBitmapBack
    }

    fun fadeOut() {
        // Each call builds a new animator and replaces the stored reference, and an earlier
        // animator is not cancelled here.
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        alphaAnimator?.duration = 300
        alphaAnimator?.interpolator = DecelerateInterpolator()
        alphaAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Stay visible while the user is touching the view
                if (touching) {
                    alphaAnimator?.cancel()
                    return
                }
                // Only reached when no touch is active, so listeners hear onFadeEnd just after the
                // view is gone.
                visibility = GONE
                mListener?.onFadeEnd()
            }
        })
        alphaAnimator?.start()

    }

    fun fadeIn() {
        // The animator is not stored, and the fade always starts from alpha 0 whatever the current
        // alpha is.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Receives the start colour, each step's alpha and the end of a fade. Within this class, only
     * onFadeEnd is called.
     */
    interface FadeListener {
        fun onFadeStart(color: Int)
        fun onFadeStep(alpha: Int)
        fun onFadeEnd()
    }
}
