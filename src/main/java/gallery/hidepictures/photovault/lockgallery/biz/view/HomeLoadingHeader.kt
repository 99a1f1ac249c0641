/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows a looping Lottie animation
 * centered horizontally. The animation resource is loaded on attach, and playback starts when the
 * refresh state becomes PullDownToRefresh. While the header moves, it shifts an optional
 * empty-state view, registered through setEmptyLayout, by the same offset so that view follows the
 * drag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import app.intent.ViewUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import com.scwang.smart.refresh.layout.simple.SimpleComponent as RefreshHeaderComponent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.constant.RefreshState
import gallery.hidepictures.photovault.lockgallery.R

class HomeLoadingHeader(
    context: Context,
    attrs: AttributeSet?
) : RefreshHeaderComponent(context, attrs, 0), RefreshHeader {
    val loadingAnimation: LottieAnimationView
    var emptyLayout: View? = null
        private set

    init {
        loadingAnimation = LottieAnimationView(context).apply {
            // INFINITE keeps the animation repeating for as long as it plays, instead of running
            // once per pull.
            repeatCount = LottieDrawable.INFINITE
        }
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        addView(loadingAnimation, layoutParams)
    }

    override fun onStateChanged(refreshLayout: RefreshContainer, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                loadingAnimation?.playAnimation()
            }
            else -> {

            }
        }
    }

    /**
     * The returned 500 is the delay in milliseconds that the refresh layout waits after refresh
     * finishes before it closes the header.
     */
    override fun onFinish(refreshLayout: RefreshContainer, success: Boolean): Int {
        loadingAnimation?.postDelayed({
        }, 1000)
        return 500
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        // Only a visible empty layout is moved, and its top margin is set to the header's current
        // offset; for example, a 120-pixel drag pushes it down 120 pixels. Its layout params must
        // be MarginLayoutParams, or the cast in updateLayoutParams fails.
        emptyLayout?.takeIf { ViewUtils.isVisible(it) }?.let {
            it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = offset
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The composition stays null until an animation is set, so the raw resource is loaded on
        // the first attach only and later reattaches keep it.
        if (loadingAnimation?.composition == null) {
            loadingAnimation?.setAnimation(R.raw.pull_loading)
        }
    }

    /**
     * The view passed here is the one onMoving repositions; passing null stops that tracking.
     */
    fun setEmptyLayout(view: View?) {
        emptyLayout = view
    }
}
