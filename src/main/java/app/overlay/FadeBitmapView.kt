/*
 * A view that fades itself in or out with 300 ms decelerating alpha animations, and keeps a
 * bitmap, a color and a listener for subclasses. fadeOut stores its animator, and the end handler
 * checks the touch flag. With touch set, the view stays visible and the listener is not told;
 * otherwise the view becomes GONE and onFadeFinished fires.
 */
package app.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.DecelerateInterpolator

abstract class FadeBitmapView(private val context: Context) : View(context) {

    /**
     * Holds the most recent fadeOut animator and is replaced on each call; the fadeIn animator is
     * not kept.
     */
    var alpha: ObjectAnimator? = null

    var mOriginBitmap: Bitmap? = null

    var mListener: ColorChangedListener? = null
    /**
     * Set through setTouch and read only when a fade-out ends.
     */
    private var touch = false
    var color = 0


    fun fadeOut() {
        // 使用属性动画
        alpha = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F).apply {
            this.duration = 300L
            this.interpolator = DecelerateInterpolator()
            // 添加动画监听器
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (touch) {
                        alpha?.cancel()
                    } else {
                        // fadeIn does not change visibility, so it does not undo this GONE.
                        this@FadeBitmapView.visibility = GONE
                        mListener?.onFadeFinished()
                    }

                }
            })
        }
        alpha?.start()
    }


    fun fadeIn() {
        ObjectAnimator.ofFloat(this, "alpha", 0F, 1F).apply {
            this.duration = 300L
            this.interpolator = DecelerateInterpolator()
            this.start()
        }

    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }


    /**
     * Left open for subclasses, and it stores the reference as given.
     */
    open fun setBitmap(mBitmapBack: Bitmap) {
        this.mOriginBitmap = mBitmapBack
    }

    fun setTouch(touch: Boolean) {
        this.touch = touch
    }


    /**
     * 颜色值发生变化的回调
     */
    interface ColorChangedListener {
        fun onColorChanged(color: Int)
        fun onFadeFinished()
        fun onColorSelected(color: Int)
    }

    /**
     * Passing null clears the listener, and the safe call in the end handler then skips
     * notification.
     */
    fun setOnColorChangedListener(d: ColorChangedListener?) {

        mListener = d
    }

}
