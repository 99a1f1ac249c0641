/*
 * Abstract base view that holds a current color, a source bitmap, a color listener and a touch
 * flag, and can fade itself in. HideOnAnimationEnd reads the flag, listener and color when an
 * animation finishes.
 */
package ui.animated

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.DecelerateInterpolator

abstract class ColorFadeView(private val context: Context?) : View(context) {
    var color = 0
    var mOriginBitmap: Bitmap? = null
    var mListener: ColorListener? = null
    /**
     * When true, HideOnAnimationEnd cancels its animator instead of hiding this view.
     */
    var touchable = false
    fun setOnColorChangedListener(colorListener: ColorListener?) {
        mListener = colorListener
    }

    fun setTouch(t: Boolean) {
        touchable = t
    }

    fun fadeIn() {
        // Animates alpha from 0 to 1 over 300 ms, slowing toward the end.
        val anim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        anim.duration = 300
        anim.interpolator = DecelerateInterpolator()
        anim.start()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    open fun setBitmap(mBitmapBack: Bitmap) {
        mOriginBitmap = mBitmapBack
    }


    interface ColorListener {
        fun onStart()
        fun onColorChanged(color: Int)
        fun onStop()
    }
}
