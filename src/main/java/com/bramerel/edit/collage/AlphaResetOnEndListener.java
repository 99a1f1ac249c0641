package com.bramerel.edit.collage;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

/**
 * Sets bottomSheet alpha to exactly 1 when the fade ends. With the cancel listener, both
 * outcomes end opaque.
 */
public final class AlphaResetOnEndListener implements Animator.AnimatorListener {
    public final CollageActivity activity;

    public AlphaResetOnEndListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        this.activity.getBinding().bottomSheet.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
