/*
 * Runs a stored deferred action when an animation ends. The cancel, repeat and start callbacks are
 * empty, so the end callback is the only trigger.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.animation.Animator;

import app.dispatch7.DeferredActionTask;
import org.jetbrains.annotations.NotNull;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final DeferredActionTask action;

    public AnimatorEndListener(DeferredActionTask deferredActionTask) {
        this.action = deferredActionTask;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        // Android also calls onAnimationEnd after onAnimationCancel when an animator is cancelled,
        // so the action runs for cancelled animations as well as completed ones.
        action.invoke();
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
    }
}
