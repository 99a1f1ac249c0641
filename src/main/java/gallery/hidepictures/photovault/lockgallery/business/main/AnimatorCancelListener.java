/*
 * Runs a stored deferred action only when an animation is cancelled. The end, repeat and start
 * callbacks are empty, so an animation that finishes normally never triggers the action through
 * this listener.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.animation.Animator;

import app.dispatch7.DeferredActionTask;
import org.jetbrains.annotations.NotNull;

public final class AnimatorCancelListener implements Animator.AnimatorListener {
    public final DeferredActionTask action;

    public AnimatorCancelListener(DeferredActionTask deferredActionTask) {
        this.action = deferredActionTask;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        // Runs again on every cancel notification the animator sends, since nothing here records
        // that it already ran.
        action.invoke();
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
