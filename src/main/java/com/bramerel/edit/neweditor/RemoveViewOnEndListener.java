/*
 * Detaches a view from binding.editorContainer when its animation ends, then runs the callback and
 * touches the owner only through getClass. Start, cancel and repeat are ignored.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class RemoveViewOnEndListener implements android.animation.Animator.AnimatorListener {
    public final ActivityEditorBinding binding;
    public final View view;
    public final Function0 callback;
    public final EditorPanelAnimator owner;

    public RemoveViewOnEndListener(ActivityEditorBinding binding, View view, Function0 callback, EditorPanelAnimator owner) {
        this.binding = binding;
        this.view = view;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        // Removal precedes the callback, so the callback runs with the view already out of the
        // container; ViewGroup.removeView ignores a view that is not its child.
        binding.editorContainer.removeView(view);
        callback.invoke();
        owner.getClass();
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
    }
}
