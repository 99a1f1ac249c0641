/*
 * Loading overlay inflated from my_loading_layout. It is shown and hidden with dialog-style
 * animations and carries a tip text that callers can replace.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import app.email.LoadingViewAnimationListener
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog

class MyLoadingView : FrameLayout {
    companion object { const val DEFAULT_VALUE = 0 }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.my_loading_layout, this)
    }

    fun isShowing(): Boolean {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not showing.
        return visibility == View.VISIBLE
    }

    /**
     * true 显示
     * false 隐藏
     */
    fun animateShow(show: Boolean) {
        val animation: Animation
        animation = if (show) {
            // Made visible before the show animation starts so the fade-in is seen. The hide
            // branch leaves visibility as it is and hands the show flag and this view to
            // LoadingViewAnimationListener.
            setVisibility(View.VISIBLE)
            AnimationUtils.loadAnimation(context, R.anim.custom_dialog_show)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.custom_dialog_hide)
        }
        animation.setAnimationListener(LoadingViewAnimationListener(show, this))
        startAnimation(animation)
    }

    fun setTips(tips: CharSequence) {
        // Looks the TextView up by id on every call rather than keeping a reference.
        findViewById<TextView>(NPFog.d(2124665424)).text = tips
    }
}
