/*
 * Animator listener that runs the given UiTask only when the animation is cancelled; start, end
 * and repeat are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.animation.Animator;

import app.deferred.UiTask;

public final class RunOnCancelListener implements Animator.AnimatorListener {
    public final UiTask action;

    public RunOnCancelListener(UiTask uiTask) {
        this.action = uiTask;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android also reports end after a cancel, but this listener acts on cancel alone, so the
        // task runs once per cancellation.
        this.action.invoke();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
