/*
 * Animator listener with no effect: every callback, onAnimationEnd included, leaves views and
 * state untouched, so it fits anywhere an AnimatorListener is required but nothing should happen.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class DefaultAnimatorListener implements android.animation.Animator.AnimatorListener {
    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        Unit unit = Unit.INSTANCE;
    }
}
