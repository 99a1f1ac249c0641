/*
 * Runs the stored callback only when the animation is cancelled; start, end and repeat are
 * ignored. Unlike ClearOnCancelListener, it changes no owner state.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class InvokeOnCancelListener implements android.animation.Animator.AnimatorListener {
    /**
     * Must be non-null, because it is invoked without a check when a cancellation arrives.
     */
    public final Function0 callback;

    public InvokeOnCancelListener(Function0 callback) {
        this.callback = callback;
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
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }
}
