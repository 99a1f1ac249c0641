/*
 * Animator listener that, when the animation ends, marks the main activity's animation as finished
 * and calls finishViewAnimation for the given view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.animation.Animator;
import android.view.View;

public final class ShowViewEndListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public final View view;

    public ShowViewEndListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MainActivity mainActivity = this.activity;
        // Android also calls onAnimationEnd after a cancel, so this path covers cancelled
        // animations as well.
        mainActivity.animationFinished = true;
        mainActivity.finishViewAnimation(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
