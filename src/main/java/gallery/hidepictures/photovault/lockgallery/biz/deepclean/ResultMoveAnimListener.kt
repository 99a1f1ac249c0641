/*
 * When the animation this listener is attached to ends, three views are hidden and fromView is
 * flown onto toView. The flight moves, scales and fades fromView while binding m of the activity
 * slides back to translation 0 and fades in. A bare 0-to-1 ValueAnimator runs alongside and feeds
 * PanelAnimationListener with type 1. All of these play together in a 300 ms linear AnimatorSet
 * that carries PanelAnimatorListener(binding, 1). Before the set starts, if needReportShow is set,
 * one event is sent for each adapter item whose title matches one of four strings.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.callbacks.SwitchingCallback
import com.bramerel.edit.neweditor.PanelAnimationListener
import com.bramerel.edit.neweditor.PanelAnimatorListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * 实现lottie位移动画，将动画移动到指定位置
 */
class ResultMoveAnimListener(
    private val binding: ActivityDeepCleanResultBinding,
    private val activity: DCResultActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        binding.d.hideView()
        binding.c.hideView()
        binding.q.hideView()

        val fromView = binding.h
        val toView = binding.e

        val fromLocation = IntArray(2)
        // getLocationOnScreen fills the array with the x and y of the view's top-left corner in
        // screen pixels.
        fromView.getLocationOnScreen(fromLocation)

        val toLocation = IntArray(2)
        toView.getLocationOnScreen(toLocation)

        // The offset is target minus source. For example, from (100, 800) to (40, 120) gives
        // deltaX = -60 and deltaY = -680, which lands fromView's top-left on toView's top-left.
        val deltaX = toLocation[0] - fromLocation[0]
        val deltaY = toLocation[1] - fromLocation[1]
        LogUtils.log("197DeepClean 开始lottie位移动画， fromLocation = ${fromLocation.contentToString()}, toLocation = ${toLocation.contentToString()}")
        LogUtils.log("197DeepClean 开始lottie位移动画， deltaX = $deltaX, deltaY = $deltaY")
        LogUtils.log("197DeepClean 开始lottie位移动画， fromView大小 = ${fromView.width}, ${fromView.height}, toView大小 = ${toView.width}, ${toView.height}")

        // 1. 创建动画集合
        val animatorSet = AnimatorSet()

        // 以左上角为变换原点
        fromView.pivotX = 0f
        // With a top-left pivot, scaling leaves the translated corner in place. With the default
        // centre pivot, the shrinking view would drift off toView's corner.
        fromView.pivotY = 0f

        // 2. 创建各个属性的动画
        val moveXAnim = ObjectAnimator.ofFloat(fromView, View.TRANSLATION_X, 0f, deltaX.toFloat())
        val moveYAnim = ObjectAnimator.ofFloat(fromView, View.TRANSLATION_Y, 0f, deltaY.toFloat())

        // Scale 补齐终点大小差缩放
        val scaleXAnim = ObjectAnimator.ofFloat(fromView, View.SCALE_X, 1f, toView.width.toFloat() / fromView.width
            .toFloat())
        val scaleYAnim = ObjectAnimator.ofFloat(fromView, View.SCALE_Y, 1f, toView.height.toFloat() / fromView.height
            .toFloat())

        // 透明度渐隐
        val alphaAnim = ObjectAnimator.ofFloat(fromView, View.ALPHA, 1f, 0f)
        // ==========更新第二个流程View================
        val secondMoveUpAnim = ObjectAnimator.ofFloat(activity.getBinding().m, View.TRANSLATION_Y, activity.getBinding().m.translationY, 0f)
        val secondAlphaAnim = ObjectAnimator.ofFloat(activity.getBinding().m, View.ALPHA, 0f, 1f)

        // This animator has no target property, so its fraction is used only by
        // PanelAnimationListener on each frame.
        val nodeAnimator = ValueAnimator.ofFloat(0f, 1f)
        nodeAnimator.addUpdateListener(
            PanelAnimationListener(
                activity,
                binding,
                1
            ))

        // 3. 同时播放所有动画并设置配置项
        animatorSet.playTogether(
            moveXAnim,
            moveYAnim,
            scaleXAnim,
            scaleYAnim,
            alphaAnim,
            secondMoveUpAnim,
            secondAlphaAnim,
            nodeAnimator,
        )
        // Duration and interpolator set on the AnimatorSet override those of all eight children,
        // so every child runs in step for 300 ms.
        animatorSet.duration = 300
        animatorSet.interpolator = LinearInterpolator()

        // --------------------------通报计数数据: 数据收集START-----------------------------
        if (activity.needReportShow) { // 数据收集
            // Each item sends at most one event, chosen by its titleResId. Items sharing a title
            // repeat that event, and items with any other title send nothing.
            activity.adapter.items.forEach { item ->
                when (item.titleResId) {
                    R.string.full_screen_similar_photo_title -> {
                        SwitchingCallback.reportError(
                            "deep_clean",
                            "action", "deep_similar_show"
                        )
                    }

                    R.string.big_video_text -> {
                        SwitchingCallback.reportError(
                            "deep_clean",
                            "action", "deep_bigvideo_show"
                        )
                    }

                    R.string.screenshot -> {
                        SwitchingCallback.reportError(
                            "deep_clean",
                            "action", "deep_screenshot_show"
                        )
                    }

                    R.string.share_poster_recycle -> {
                        SwitchingCallback.reportError(
                            "deep_clean",
                            "action", "deep_bin_show"
                        )
                    }
                }
            }
        }
        // --------------------------通报计数数据: 数据收集END-----------------------------

        animatorSet.addListener(PanelAnimatorListener(binding, 1))
        // The listener is added before start() so it receives all of the set's callbacks.
        animatorSet.start()
    }
}
