/*
 * Animator listener that, at animation end, hides the controller's playViewBg when it was built
 * with visible false. It does nothing when visible is true.
 */
package app.playback2;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.util5.ViewUtils;

public final class ViewHideListener implements Animator.AnimatorListener {

    public final boolean visible;

    public final PlayListView controller;

    public ViewHideListener(PlayListView controller, boolean visible) {
        this.visible = visible;

        this.controller = controller;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {

    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {

        if (!this.visible) {
            View view = this.controller.playViewBg;
            // playViewBg may be null, in which case nothing is hidden.
            if (view != null) {
                ViewUtils.hide(view);
            }

        }

    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {

    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {

    }
}
