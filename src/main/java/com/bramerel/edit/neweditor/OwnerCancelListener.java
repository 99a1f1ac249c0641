/*
 * Animator listener that holds an EditorPanelAnimator. Only onAnimationCancel has a body, and it
 * does nothing with the owner beyond getClass, which throws NullPointerException if the owner is
 * null.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

public final class OwnerCancelListener implements android.animation.Animator.AnimatorListener {
    public final EditorPanelAnimator owner;

    public OwnerCancelListener(EditorPanelAnimator owner) {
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
        owner.getClass();
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }
}
