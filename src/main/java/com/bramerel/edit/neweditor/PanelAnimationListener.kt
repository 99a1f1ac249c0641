/*
 * Drives two unrelated animations from ValueAnimator frames, chosen by kind. Kind 0 slides a
 * DrawingOperatorPanelView up by scaling its measured height with the animated value. Any other
 * kind waits for the value to reach 0.6 and then runs the deep-clean result reveal once: it starts
 * the done animations, sets up the toolbar back button, fades the result layout and toolbar in,
 * and logs an analytics event.
 */
package com.bramerel.edit.neweditor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.dispatch6.MultiClickListener
import app.holder.AppHolder
import app.util3.AppHelpers
import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding

class PanelAnimationListener(
    receiver: KeyEvent.Callback,
    target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The parameters are swapped on storage: receiver becomes target and the target parameter
     * becomes owner, and the casts below depend on this mapping.
     */
    private val target: KeyEvent.Callback = receiver
    private val owner: Any = target

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Translation is height times (1 − value); for example, a height of 400 at value
                // 0.25 gives translationY 300, and value 1 brings the panel to 0.
                val v = (owner as DrawingOperatorPanelView).measuredHeight *
                    (1f - (animation.animatedValue as Float))
                (target as DrawingOperatorPanelView).translationY = v
            }
            else -> {
                // Frames below 0.6 return early, so the first frame at or past 0.6 triggers the
                // reveal.
                if (!((animation.animatedValue as Float) >= 0.6f)) return
                val activity = target as DCResultActivity
                // Updates arrive every frame, so a non-null scanAnimator makes the reveal run at
                // most once.
                if (activity.scanAnimator != null) return
                val binding = owner as ActivityDeepCleanResultBinding
                // The layout is made transparent so the set below can fade it in from 0.
                binding.resultLayout.alpha = 0f
                // The result animations start with the reveal, as in the built twin
                // EditorAnimationUpdater (kind 1).
                binding.doneAnim.playAnimation()
                binding.doneBgAnim.playAnimation()
                val toolbar = binding.toolbar
                toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_ed)
                toolbar.setNavigationOnClickListener(MultiClickListener(activity, 9))
                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(binding.resultLayout, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(binding.toolbar, View.ALPHA, 0f, 1f)
                )
                set.duration = 100L
                set.interpolator = AccelerateDecelerateInterpolator()
                // Stored before start() so that every following frame hits the scanAnimator guard.
                activity.scanAnimator = set
                set.start()
                AppHolder.app
                // Logged inside the once-only branch, so each reveal records a single finish
                // event.
                AppHelpers.logAnalyticsParam(AppHolder.app, "deep_clean", "action", "deep_clean_finish")
                AppHolder.app
            }
        }
    }
}
