package com.bramerel.edit

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.neweditor.EmptyAnimatorListener
import com.bramerel.edit.neweditor.EditorPanelSlideListener2
import com.bramerel.edit.neweditor.RunAdjustAnimatorListener
import com.bramerel.edit.neweditor.SlideAnimationListener
import gallery.hidepictures.photovault.lockgallery.biz.showView

/**
 * Switches the editor into drawing mode and animates the panels.
 */
internal class EditorActivityDrawClickClosure4(
    private val activity: EditorActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        val panelAnimator = activity.panelTransition
        val binding = activity.binding
        val drawPanel = activity.binding.drawingPanel
        // Index 3 shows the drawing panel once the bars are out of the way.
        val callback = EditorBlurFactory2(activity, 3)

        // Reset the bars, then slide them out, followed by the drawing panel sliding in
        binding.topBar.translationY = 0f
        binding.bottomBar.translationY = 0f
        val slidingView = binding.drawingPanel
        // The draw panel starts one full measured height down, so the slide brings it up into
        // view.
        slidingView.translationY = drawPanel.measuredHeight.toFloat()

        val anim = ValueAnimator.ofFloat(1f, 0f)
        anim.duration = 200L
        anim.addUpdateListener(EditorPanelSlideListener2(binding, 1))

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 200L
        valueAnimator.addUpdateListener(SlideAnimationListener(1, slidingView, drawPanel))

        val animatorSet = AnimatorSet()
        // The two slides each take 200 ms and run one after the other, so about 400 ms in
        // total.
        animatorSet.play(anim).before(valueAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()

        // The panel and the visibility flow are updated right away; the listeners added next only
        // act when the animator set finishes.
        activity.binding.drawingPanel.showView()
        panelAnimator.isVisible.value = false
        animatorSet.addListener(RunAdjustAnimatorListener(callback, panelAnimator))
        animatorSet.addListener(EmptyAnimatorListener())

        (activity.photoEditor as RealPhotoEditor).startEdit(EditType.DRAWING, null)
        activity.getDrawingHelper().initViews()
    }
}
