package com.bramerel.edit.collage;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

/**
 * Restores bottomSheet to full opacity when the fade is cancelled, so an interrupted fade
 * never leaves it half transparent.
 */
public final class AlphaResetOnCancelListener implements Animator.AnimatorListener {
    public final CollageActivity activity;

    public AlphaResetOnCancelListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        this.activity.getBinding().bottomSheet.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
