/*
 * Supplies an Animator.AnimatorListener whose four callbacks all do nothing, for code that must
 * pass a listener but has nothing to react to.
 */
package app.helpers;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

/**
 * Being final, it cannot be extended to override just one callback.
 */
public final class EmptyAnimatorListener implements Animator.AnimatorListener {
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
