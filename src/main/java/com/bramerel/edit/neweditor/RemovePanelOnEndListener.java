/*
 * Takes the drawing operator panel out of binding.editorContainer once its animation ends, then
 * runs the callback; the start, cancel and repeat callbacks are empty.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;
import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

import org.jetbrains.annotations.NotNull;

public final class RemovePanelOnEndListener implements android.animation.Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    public final DrawingOperatorPanelView panel;
    public final Function0<?> callback;

    public RemovePanelOnEndListener(ActivityEditorBinding binding, DrawingOperatorPanelView panel, Function0<?> callback, EditorPanelAnimator owner) {
        this.binding = binding;
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // Detaching before the callback means the callback never sees the panel in the container;
        // a panel that is not a child there is simply left alone by removeView.
        binding.editorContainer.removeView(panel);
        callback.invoke();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
