/*
 * Handles frame updates for two unrelated animations, chosen by mode. Mode 0 slides the editor's
 * panel container into place, reading the height from the view held in the AtomicReference. Any
 * other mode watches the deep clean result animation. Once that animation reaches 0.6 progress,
 * this mode reveals the result screen a single time, using the activity's scanAnimator field as
 * the guard.
 */
package com.bramerel.edit.neweditor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import java.util.concurrent.atomic.AtomicReference
import app.stats.AppSession

class EditorAnimationUpdater(
    val mode: Int,
    val target: Any,
    val extra: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val progress = animation.animatedValue as Float
                val binding = target as ActivityEditorBinding
                val ref = extra as AtomicReference<View?>
                // The panel starts one full height below its resting spot and ends at 0. For
                // example, a measured height of 400 at progress 0.25 gives translationY 300. The
                // reference must hold a view by the first frame, or `!!` throws.
                binding.panelContainer.translationY = (1f - progress) * ref.get()!!.measuredHeight
            }
            else -> {
                val activity = target as DCResultActivity
                val binding = extra as ActivityDeepCleanResultBinding
                if (!((animation.animatedValue as Float) >= 0.6f) || activity.scanAnimator != null) return
                
                val successLayout = binding.resultLayout
                // The result layout is made invisible first so that the fade-in below starts from
                // nothing.
                successLayout.alpha = 0f
                binding.doneAnim.playAnimation()
                binding.doneBgAnim.playAnimation()
                
                val toolbar = binding.toolbar
                toolbar.setNavigationIcon(R.drawable.icon_back_album)
                // After the result is shown, the toolbar's back icon closes the whole activity.
                toolbar.setNavigationOnClickListener { activity.finish() }
                
                val set = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(successLayout, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(toolbar, View.ALPHA, 0f, 1f)
                    )
                    duration = 100L
                    interpolator = AccelerateDecelerateInterpolator()
                }
                activity.scanAnimator = set
                set.start()
                
                AppSession.getInstance()
                AdHelper.logSimpleEvent(AppSession.getInstance(), "deep_clean", "action", "deep_clean_finish")
                AppSession.getInstance()
            }
        }
    }
}
