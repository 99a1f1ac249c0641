/*
 * Animator listener that acts only when an animation starts: it marks the main activity's
 * animation as unfinished and hides the given view at once.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.animation.Animator;
import android.view.View;

import app.intent.ViewUtils;

public final class HideViewStartListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public final View view;

    public HideViewStartListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Cleared here and set back to true by ShowViewAnimatorListener on cancel or
        // ShowViewEndListener on end.
        this.activity.animationFinished = false;
        ViewUtils.hide(this.view);
    }
}
