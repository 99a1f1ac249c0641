/*
 * End listener that fixes the view's background on the second colour pair as a static
 * top-to-bottom gradient, clears the shared animator, and then runs the supplied follow-up task.
 * Start, repeat and cancel have no effect of their own.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import app.dispatch7.DeferredActionTask;
import app.holder.AppHolder;

import org.jetbrains.annotations.NotNull;

public final class SecondGradientAnimatorListener implements Animator.AnimatorListener {
    public final GradientAnimState state;
    public final LinearLayout view;
    public final DeferredActionTask onFinish;

    public SecondGradientAnimatorListener(GradientAnimState gradientAnimState, LinearLayout linearLayout, DeferredActionTask deferredActionTask) {
        state = gradientAnimState;
        view = linearLayout;
        onFinish = deferredActionTask;
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animation) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        GradientAnimState gradientAnimState = state;
        // Pair 1 of the shared list supplies the start and end colours, painted top to bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, new int[]{gradientAnimState.gradients.get(1).start, gradientAnimState.gradients.get(1).end});
        view.setBackground(gradientDrawable);
        AppHolder.getApp();
        // Cleared before the follow-up runs: if onFinish starts the next animation and stores it
        // in state.animator, clearing afterwards would wipe that new reference.
        gradientAnimState.animator = null;
        // The follow-up runs on every end, including after a cancel, because Android calls
        // onAnimationEnd then as well.
        onFinish.invoke();
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animation) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animation) {
    }
}
