/*
 * Provides an Animator.AnimatorListener that ignores start, end, cancel and repeat, behaving the
 * same as EmptyAnimatorListener.
 */
package app.helpers;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

/**
 * Being final, it serves only as a ready no-op listener, not as a base for overriding one
 * callback.
 */
public final class SilentAnimatorListener implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@NotNull Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@NotNull Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@NotNull Animator animation) {
    }
}
