/*
 * Animator listener that reacts only to cancellation: it runs the callback, then sets the owner's
 * currentAnimator to null, so the EditorPanelAnimator stops holding the cancelled animator. The
 * other callbacks are empty.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ClearOnCancelListener implements android.animation.Animator.AnimatorListener {
    public final Function0 callback;
    public final EditorPanelAnimator owner;

    public ClearOnCancelListener(Function0 callback, EditorPanelAnimator owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        callback.invoke();
        // Cleared after the callback, so code in the callback still sees the cancelled animator in
        // currentAnimator.
        owner.currentAnimator = null;
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }
}
