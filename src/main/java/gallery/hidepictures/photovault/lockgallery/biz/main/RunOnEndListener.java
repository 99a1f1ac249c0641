/*
 * Animator listener that runs the given UiTask when the animation ends; cancel, start and repeat
 * are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.animation.Animator;

import app.deferred.UiTask;

public final class RunOnEndListener implements Animator.AnimatorListener {
    public final UiTask action;

    public RunOnEndListener(UiTask uiTask) {
        this.action = uiTask;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android reports end after a cancel too, so the task also runs when the animation is
        // cancelled.
        this.action.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
