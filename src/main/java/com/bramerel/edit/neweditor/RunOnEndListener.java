/*
 * Runs the UiActionTask callback from onAnimationEnd and does nothing on start, repeat or cancel.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import app.dispatch7.UiActionTask;

import org.jetbrains.annotations.NotNull;

public final class RunOnEndListener implements Animator.AnimatorListener {
    /**
     * Must be non-null, since onAnimationEnd invokes it without a check.
     */
    public final UiActionTask callback;

    public RunOnEndListener(UiActionTask callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        callback.invoke();
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }
}
