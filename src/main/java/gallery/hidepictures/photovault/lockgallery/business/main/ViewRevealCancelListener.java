/*
 * Animator listener that finishes the reveal only when the animation is cancelled, by marking
 * revealDone and calling onRevealFinished. The end, repeat and start callbacks are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ViewRevealCancelListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public final View view;

    public ViewRevealCancelListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        MainActivity mainActivity = this.activity;
        // The flag is set before onRevealFinished, so that call already sees revealDone as true.
        mainActivity.revealDone = true;
        mainActivity.onRevealFinished();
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
