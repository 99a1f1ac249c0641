/*
 * Hides the editor overlay when an animation ends: onAnimationEnd sets binding.overlayView to
 * GONE, then invokes the PanelInitAction callback. The start, cancel and repeat callbacks are
 * empty.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.View;

import com.bramerel.edit.neweditor.adjust.PanelInitAction;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

import org.jetbrains.annotations.NotNull;

public final class HideOverlayOnEndListener implements android.animation.Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    public final PanelInitAction callback;

    public HideOverlayOnEndListener(ActivityEditorBinding binding, PanelInitAction callback) {
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // Hidden before the callback, so the callback runs with the overlay already out of the
        // layout.
        binding.overlayView.setVisibility(View.GONE);
        callback.invoke();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
