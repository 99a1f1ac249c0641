/*
 * Removes a layout from the editor when its animation ends: onAnimationEnd takes the
 * ConstraintLayout out of binding.editorContainer, then runs the DispatchTask callback. Start,
 * cancel and repeat do nothing.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.factory.DispatchTask;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

import org.jetbrains.annotations.NotNull;

public final class RemoveLayoutOnEndListener implements android.animation.Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    public final ConstraintLayout layout;
    public final DispatchTask callback;

    public RemoveLayoutOnEndListener(ActivityEditorBinding binding, ConstraintLayout layout, DispatchTask callback, CropAnimUseCase cropPanelAnimator) {
        this.binding = binding;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // Removal comes first so the callback runs with the layout detached; ViewGroup.removeView
        // does nothing if the layout is not a child of editorContainer.
        binding.editorContainer.removeView(layout);
        callback.invoke();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
