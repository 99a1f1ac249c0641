/*
 * Animator listener that tears down a PlayListView once its animation ends. It does this only
 * while the view's activity passes Strings.isActive. It then hides the view and invokes the view's
 * itemTouchHelper provider, if one is set.
 */
package app.playback2;

import android.animation.Animator;

import org.jetbrains.annotations.NotNull;

import resources.Strings;

import app.factory.SwitchProvider;
import app.util5.ViewUtils;

public final class AnimationFinishListener implements Animator.AnimatorListener {

    public final PlayListView controller;

    public AnimationFinishListener(PlayListView controller, boolean visible, boolean inverse) {
        this.controller = controller;
    }

    /**
     * Left empty: a cancelled Animator still reports onAnimationEnd afterwards, so the teardown
     * below also runs on cancel.
     */
    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {

    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {


        PlayListView _this = this.controller;
        // While the activity is not active, nothing is hidden and the provider is not invoked.
        if (Strings.isActive(_this.activity)) {
            ViewUtils.hide(_this);
            SwitchProvider provider = _this.itemTouchHelper;
            // The provider is optional; when it is null, only the hide happens.
            if (provider != null) {
                provider.invoke();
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
