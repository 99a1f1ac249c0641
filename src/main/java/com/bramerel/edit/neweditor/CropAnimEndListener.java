/*
 * Runs a SwitchProvider callback when an animation it is attached to finishes, and ignores the
 * other animator events. The CropAnimUseCase it receives is stored but not used by any callback.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import app.factory.SwitchProvider;

import org.jetbrains.annotations.NotNull;

public final class CropAnimEndListener implements Animator.AnimatorListener {
    public final CropAnimUseCase host;
    public final SwitchProvider onEnd;

    public CropAnimEndListener(CropAnimUseCase cropPanelAnimator, SwitchProvider switchProvider) {
        this.host = cropPanelAnimator;
        this.onEnd = switchProvider;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@NotNull Animator animator) {
        // Android also calls onAnimationEnd after onAnimationCancel, so onEnd runs whether the
        // animation completed or was cancelled.
        this.onEnd.invoke();
    }

    /**
     * Left empty because the end callback that follows a cancel already runs onEnd.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
