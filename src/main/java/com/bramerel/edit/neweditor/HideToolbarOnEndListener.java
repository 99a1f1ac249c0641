/*
 * Hides the editor's top bar when an animation ends: onAnimationEnd sets binding.topBar to GONE,
 * then invokes the FixRangeClearAction callback. Start, cancel and repeat have empty bodies.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.View;

import com.bramerel.edit.neweditor.adjust.FixRangeClearAction;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

import org.jetbrains.annotations.NotNull;

public final class HideToolbarOnEndListener implements android.animation.Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    public final FixRangeClearAction callback;

    public HideToolbarOnEndListener(ActivityEditorBinding binding, FixRangeClearAction callback) {
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // Visibility changes first, so the callback always runs with the top bar already removed
        // from layout.
        binding.topBar.setVisibility(View.GONE);
        callback.invoke();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
