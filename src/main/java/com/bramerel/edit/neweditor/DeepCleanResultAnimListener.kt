/*
 * Handles the end or cancel of two unrelated animations, choosing one by type and casting source
 * and target to match. Type 0 is the saved-success animation: on either event it hides
 * saveDoneLayout and runs the CompositeEditAction. The cancelled flag stops the work from running
 * a second time when onAnimationEnd follows a cancel. Any other type belongs to the deep-clean
 * result screen: at the end it hides the cleaning texts and moves, scales and fades lottieView
 * onto lottieTarget. At the same time it brings the recycler view in, may report which result
 * kinds are shown, then passes control to PanelAnimatorListener.
 */
package com.bramerel.edit.neweditor

import app.player.PlayerBundleHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import logging.Logger2
import java.util.Arrays

class DeepCleanResultAnimListener(val type: Int, val source: Any, val target: Any) : AnimatorListenerAdapter() {

    /**
     * This flag is only set and read on the type 0 path.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        when (this.type) {
            0 -> {
                DebugLog.logAndSave("showSavedSuccess-onAnimationCancel", true)
                // Android calls onAnimationEnd after onAnimationCancel. The flag makes that end
                // call skip the hide and invoke, which have already run here.
                cancelled = true
                hide((this.source as PhotoSaver).binding.saveDoneLayout)
                (this.target as CompositeEditAction).invoke()
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (this.type) {
            0 -> {
                if (cancelled) {
                    // The flag is reset so that a later run of the same animation, using this
                    // listener, ends normally.
                    cancelled = false
                    return
                }
                hide((this.source as PhotoSaver).binding.saveDoneLayout)
                (this.target as CompositeEditAction).invoke()
            }
            else -> {
                // These casts throw ClassCastException if the source and target do not match the
                // type-1 layout.
                val binding = this.source as ActivityDeepCleanResultBinding
                hide(binding.cleaningTitle)
                hide(binding.cleaningDesc)
                hide(binding.cleaningTip)
                val activity = this.target as DCResultActivity
                val fromView = binding.lottieView
                val toView = binding.lottieTarget
                val fromLocation = IntArray(2)
                fromView.getLocationOnScreen(fromLocation)
                val toLocation = IntArray(2)
                toView.getLocationOnScreen(toLocation)
                // Example: from [100, 400] to [40, 120] gives deltaX = -60 and deltaY = -280.
                val deltaX = toLocation[0] - fromLocation[0]
                val deltaY = toLocation[1] - fromLocation[1]
                val fromText = Arrays.toString(fromLocation)
                val toText = Arrays.toString(toLocation)
                Logger2.log("197DeepClean 开始lottie位移动画， fromLocation = " + fromText + ", toLocation = " + toText)
                Logger2.log("197DeepClean 开始lottie位移动画， deltaX = " + deltaX + ", deltaY = " + deltaY)
                val width = fromView.getWidth()
                val height = fromView.getHeight()
                val toWidth = toView.getWidth()
                val toHeight = toView.getHeight()
                val sb = StringBuilder()
                sb.append("197DeepClean 开始lottie位移动画， fromView大小 = ")
                sb.append(width)
                sb.append(", ")
                sb.append(height)
                sb.append(", toView大小 = ")
                sb.append(toWidth)
                sb.append(", ")
                sb.append(toHeight)
                Logger2.log(sb.toString())
                val animatorSet = AnimatorSet()
                // With the pivot at the top-left corner, scaling keeps that corner in place, so
                // the translation lands it on the target's top-left screen location.
                fromView.setPivotX(0.0f)
                fromView.setPivotY(0.0f)
                val objectAnimatorOfFloat = ObjectAnimator.ofFloat(fromView, View.TRANSLATION_X, 0.0f, deltaX.toFloat())
                val objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(fromView, View.TRANSLATION_Y, 0.0f, deltaY.toFloat())
                // The scale is the ratio of target to source size, for example 120 / 480 = 0.25.
                // toFloat prevents integer division from truncating it to 0.
                val objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(fromView, View.SCALE_X, 1.0f, toView.getWidth().toFloat() / fromView.getWidth())
                val objectAnimatorOfFloat4 = ObjectAnimator.ofFloat(fromView, View.SCALE_Y, 1.0f, toView.getHeight().toFloat() / fromView.getHeight())
                val objectAnimatorOfFloat5 = ObjectAnimator.ofFloat(fromView, View.ALPHA, 1.0f, 0.0f)
                // The recycler view moves from wherever it currently sits back to 0 while it fades
                // from invisible to opaque.
                val objectAnimatorOfFloat6 = ObjectAnimator.ofFloat(activity.getBinding().recyclerView, View.TRANSLATION_Y, activity.getBinding().recyclerView.getTranslationY(), 0.0f)
                val objectAnimatorOfFloat7 = ObjectAnimator.ofFloat(activity.getBinding().recyclerView, View.ALPHA, 0.0f, 1.0f)
                val valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f)
                valueAnimatorOfFloat.addUpdateListener(EditorAnimationUpdater(1, activity, binding))
                // setDuration on the set overrides each child's duration, so all eight animators
                // run together for 300 ms with linear timing.
                animatorSet.playTogether(objectAnimatorOfFloat, objectAnimatorOfFloat2, objectAnimatorOfFloat3, objectAnimatorOfFloat4, objectAnimatorOfFloat5, objectAnimatorOfFloat6, objectAnimatorOfFloat7, valueAnimatorOfFloat)
                animatorSet.setDuration(300L)
                animatorSet.setInterpolator(LinearInterpolator())
                // Reporting happens before the animation starts. Each item is matched by its title
                // resource id, and any id not listed sends nothing.
                if (activity.needReportShow) {
                    // report which result items are shown
                    for (item in activity.adapter.items) {
                        when (item.titleResId) {
                            2131887218 -> PlayerBundleHelper.logAndSend("deep_clean", "action", "deep_bigvideo_show")
                            2131886466 -> PlayerBundleHelper.logAndSend("deep_clean", "action", "deep_bin_show")
                            2131887309 -> PlayerBundleHelper.logAndSend("deep_clean", "action", "deep_screenshot_show")
                            2131886671 -> PlayerBundleHelper.logAndSend("deep_clean", "action", "deep_similar_show")
                        }
                    }
                }
                // The listener is attached before start, so it receives this set's end.
                animatorSet.addListener(PanelAnimatorListener(binding, 1))
                animatorSet.start()
            }
        }
    }
}
