package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.WaterRippleButton
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView

// mode selects how target is cast and which property of it is animated
class ModeAnimatorUpdateListener(val target: Any, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A target that does not match its mode throws ClassCastException, and every mode above 2
        // expects a WaterRippleButton.
        when (mode) {
            0 -> {
                val current = animation.animatedValue as Float
                (target as EditorAdjustPanelBinding).root.alpha = current
            }

            1 -> {
                val current = animation.animatedValue as Float
                (target as ViewGroup).alpha = current
            }

            2 -> {
                val current = animation.animatedValue as Float
                (target as FloatDataView).alpha = current
            }

            else -> {
                // Going through toString accepts any numeric animated value, not only a Float.
                val current = animation.animatedValue.toString().toFloat()
                // As current runs from 0 to 1, the ripple rect grows outward by offsetX and offsetY on
                // each side while the outer paint fades from 255 to 0.
                val btn = target as WaterRippleButton
                //根据插值器计算矩形的坐标
                btn.rippleLeft =
                    btn.offsetX + 0f - btn.offsetX * current
                // Example: with offsetX 10 and current 0.5, rectLeft is 5 and rectRight is
                // innerWidth plus 15.
                btn.rippleTop =
                    0f + btn.offsetY - btn.offsetY * current
                btn.rippleRight =
                    btn.innerWidth + btn.offsetX + btn.offsetX * current
                btn.rippleBottom =
                    btn.innerHeight + btn.offsetY + btn.offsetY * current
                //改变外圈画笔透明度
                btn.bubblePaint.alpha = ((1 - current) * 255).toInt()
                //刷新视图
                btn.invalidate()
            }
        }
    }
}
