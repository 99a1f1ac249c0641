/*
 * Animator listener that shows the controller's playViewBg when the animation starts, so the
 * background is visible while the animation runs. ViewHideListener does the opposite, hiding that
 * view at animation end.
 */
package app.playback2;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.util5.ViewUtils;

public final class ViewShowListener implements Animator.AnimatorListener {

    public final PlayListView controller;

    public ViewShowListener(PlayListView controller) {
        this.controller = controller;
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


        View view = this.controller.playViewBg;
        // playViewBg may be null; then starting the animation changes nothing.
        if (view != null) {
            ViewUtils.show(view);
        }
    }
}
