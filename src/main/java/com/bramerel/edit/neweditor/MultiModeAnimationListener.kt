/*
 * Runs one of four frame updates chosen by kind, casting target and extra to what that kind needs.
 * Kinds 0 and 1 slide a view by the height of a layout held in an AtomicReference. Kind 2 hands a
 * rect to a callback, and any other kind turns Int steps into ViewPager2 fake drags.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.croprotateperspective.crop.model.AnimatableRectF
import java.util.concurrent.atomic.AtomicReference

/**
 * 动画更新监听器，按 [kind] 处理不同的更新逻辑
 */
class MultiModeAnimationListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (kind != 0) {
            if (kind == 1) {
                val progress = animator.animatedValue as Float
                val container = target as ViewGroup
                // At value 1 the container sits in place and at 0 it is one full layout height
                // lower, so with height 400 and value 0.25 it moves down 300.
                container.translationY =
                    ((extra as AtomicReference<*>).get() as ConstraintLayout).measuredHeight * (1 - progress)
                return
            }
            if (kind == 2) {
                val rect = extra as AnimatableRectF
                @Suppress("UNCHECKED_CAST")
                val callback = target as (AnimatableRectF) -> Unit  // 传递动画更新后的矩形
                // The animated value is not read here, and the callback gets the same rect object
                // on every frame.
                callback.invoke(rect)
                return
            }
            // 计算滑动距离并通过 fakeDragBy 同步到 ViewPager2
            val currX = animator.animatedValue as Int
            @Suppress("UNCHECKED_CAST")
            val stateRef = target as AtomicReference<Int?>
            // The reference must hold the starting value before the first frame or !! throws, and
            // each frame stores the new value so that only the step is dragged.
            val prevX = stateRef.get()!!
            val diff = currX - prevX
            val panel = extra as ViewPager2
            // In left-to-right layouts the step is negated: moving from 100 to 160 drags by -60,
            // or by 60 in right-to-left.
            val distance =
                if (LanguageUtils.isRtl(panel.context)) diff.toFloat() else (-diff).toFloat()
            panel.fakeDragBy(distance)
            stateRef.set(currX)
            return
        }
        val progress = animator.animatedValue as Float
        val panelContainer = target as FrameLayout
        panelContainer.translationY =
            (1 - progress) * ((extra as AtomicReference<*>).get() as ConstraintLayout).measuredHeight
    }

}
