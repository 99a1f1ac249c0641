/*
 * Animator listener that acts only on cancellation: it marks the main activity's animation as
 * finished and calls finishViewAnimation for the given view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.animation.Animator;
import android.view.View;

public final class ShowViewAnimatorListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public final View view;

    public ShowViewAnimatorListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        MainActivity mainActivity = this.activity;
        // Restores the flag that HideViewStartListener clears on start, setting it before
        // finishViewAnimation runs.
        mainActivity.animationFinished = true;
        mainActivity.finishViewAnimation(this.view);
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
