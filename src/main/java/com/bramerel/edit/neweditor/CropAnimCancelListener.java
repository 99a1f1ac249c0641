/*
 * Implements every animator callback as a no-op while holding a reference to a CropAnimUseCase, so
 * attaching it to an Animator changes nothing about how the animation runs.
 */
package com.bramerel.edit.neweditor;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

public final class CropAnimCancelListener implements Animator.AnimatorListener {
    /**
     * Kept only for reference; none of the callbacks below read it.
     */
    public final CropAnimUseCase host;

    public CropAnimCancelListener(CropAnimUseCase cropPanelAnimator) {
        this.host = cropPanelAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
