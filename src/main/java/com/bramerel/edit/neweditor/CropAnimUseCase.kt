/*
 * Opens the crop panel inside the editor's panel container with a two-stage animation.
 * showThisPanel hides undo, redo and compare, makes the crop root the container's child, then
 * suspends so measured heights can be read. Those heights set the edit view's bottom safe area and
 * the container's starting offset. A 200 ms animator running 1→0 plays first, then a 200 ms
 * animator running 0→1 drives the slide, so the whole sequence takes 400 ms. It is a suspend
 * function and must be called from a coroutine.
 */
package com.bramerel.edit.neweditor

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.lanbetec.photoeditor.util.awaitViewPost
import com.lanbetec.photoeditor.PhotoEditor
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CropAnimUseCase(val viewBinding: ActivityEditorBinding, val cropNewPanelBinding: EditorCropNewBinding, editor: PhotoEditor) {
    val panelVisible = MutableStateFlow(false)

    init {
        this.panelVisible.asStateFlow()
    }

    suspend fun showThisPanel() {
        val binding = this.viewBinding
        // Undo, redo and compare are hidden while the crop panel is open.
        hide(binding.undoButton)
        hide(binding.redoButton)
        hide(binding.compareButton)
        val container = binding.panelContainer
        show(container)
        val rootView = this.cropNewPanelBinding.root
        val resources = container.getResources()
        val dimensionPixelSize = resources.getDimensionPixelSize(2131165840)
        container.setTranslationY(dimensionPixelSize.toFloat())
        // Clearing first keeps the crop root as the only child, and removes it if an earlier call
        // added it here, because addView throws for a child that still has a parent.
        container.removeAllViews()
        container.addView(rootView)
        // The heights below are read only after this suspension, once the newly added root can
        // have been measured; read earlier, they could still be 0.
        awaitViewPost(container)
        // Example: a 600 px panel over a 150 px bottom bar gives a safe area of 450 px.
        this.viewBinding.compositeEditView.editModeBottomSafeArea = rootView.getMeasuredHeight() - this.viewBinding.bottomBar.getMeasuredHeight()
        val animBinding = this.viewBinding
        animBinding.topBar.setTranslationY(0.0f)
        animBinding.bottomBar.setTranslationY(0.0f)
        // This replaces the dimension-based offset with the real panel height, for example 600 px.
        container.setTranslationY(rootView.getMeasuredHeight().toFloat())
        val valueAnimatorOfFloat = ValueAnimator.ofFloat(1.0f, 0.0f)
        valueAnimatorOfFloat.setDuration(200L)
        valueAnimatorOfFloat.addUpdateListener(CurvePanelListener(animBinding, 0))
        val valueAnimatorOfFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimatorOfFloat2.setDuration(200L)
        valueAnimatorOfFloat2.addUpdateListener(FrameSlideListener(container, rootView, 0))
        val animatorSet = AnimatorSet()
        // The two animators run one after the other, not together; the interpolator on the set
        // applies to both.
        animatorSet.play(valueAnimatorOfFloat).before(valueAnimatorOfFloat2)
        animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet.start()
        container.setVisible(true)
        // The flag becomes true as soon as the animation starts, not when it ends.
        this.panelVisible.value = true
        animatorSet.addListener(EmptyAnimatorListener())
        animatorSet.addListener(CropAnimCancelListener(this))
    }
}
