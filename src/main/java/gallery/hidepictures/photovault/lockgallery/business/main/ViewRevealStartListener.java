/*
 * Animator listener that, when the animation starts, clears revealDone and makes the view visible
 * through ViewUtils.show. The other callbacks do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.util5.ViewUtils;

public final class ViewRevealStartListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public final View view;

    public ViewRevealStartListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
        // revealDone stays false from here until a listener that sets it true runs, such as the
        // reveal end or cancel listeners.
        this.activity.revealDone = false;
        ViewUtils.show(this.view);
    }
}
