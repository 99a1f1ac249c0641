package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.R

/**
 * Lottie 角标动画播放结束后交换静态图标与动画视图的监听器。
 *
 * 1. 动画结束后停止并隐藏 Lottie 视图
 * 2. 在 [imageView] 上展示对应图标，完成"动画 → 静态图标"的视觉衔接
 *
 * [lottieView] - 播放动画的 LottieAnimationView（播完后隐藏）
 * [imageView] - 角标静态 ImageView（播完后显示）
 */
class LottieViewSwapListener(
    val lottieView: LottieAnimationView,
    val imageView: ImageView
) : AnimatorListenerAdapter(),
    Animator.AnimatorListener {
    /**
     * Lottie 动画播放结束回调。
     * 停止并隐藏 Lottie 视图，在 ImageView 上切换显示图标。
     */
    override fun onAnimationEnd(animation: Animator) {
        // The animation is stopped and hidden before the image is shown, so the two never appear
        // together. The drawable is the same one that showStaticBadge sets.
        lottieView.cancelAnimation()
        lottieView.removeAllAnimatorListeners()
        lottieView.setVisibility(View.GONE)
        imageView.setImageResource(
            R.drawable.ic_empty_private_private_recycle_bottom_guide_blue
        )
        imageView.setVisibility(View.VISIBLE)
    }
}
