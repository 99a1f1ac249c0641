/*
 * End listener that fixes the view's background on the third colour pair of the shared state as a
 * static top-to-bottom gradient, then clears the state's current animator. It reacts only to the
 * end of the animation; start, repeat and cancel do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import app.holder.AppHolder;

import org.jetbrains.annotations.NotNull;

public final class LastGradientAnimatorListener implements Animator.AnimatorListener {
    public final GradientAnimState state;
    public final LinearLayout view;

    public LastGradientAnimatorListener(GradientAnimState gradientAnimState, LinearLayout linearLayout) {
        state = gradientAnimState;
        view = linearLayout;
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animation) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        GradientAnimState gradientAnimState = state;
        // A new GradientDrawable is built from pair 2's start and end colours; the colours are
        // read from the shared list each time rather than stored here.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, new int[]{gradientAnimState.gradients.get(2).start, gradientAnimState.gradients.get(2).end});
        view.setBackground(gradientDrawable);
        AppHolder.getApp();
        // Clearing the reference marks that no gradient animation is active on the shared state.
        gradientAnimState.animator = null;
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled run still ends on this
     * gradient.
     */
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
