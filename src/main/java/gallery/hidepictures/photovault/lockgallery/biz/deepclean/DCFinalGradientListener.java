/*
 * Animator listener that acts only when its animation ends. It sets the layout background to the
 * third gradient pair from the shared DCGradientAnimState, calls AppSession.reset and clears the
 * state's animatorSet. Cancel, repeat and start do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import app.stats.AppSession;

public final class DCFinalGradientListener implements Animator.AnimatorListener {

    public final DCGradientAnimState animState;

    public final LinearLayout layout;

    public DCFinalGradientListener(DCGradientAnimState dCGradientAnimState, LinearLayout linearLayout) {
        this.animState = dCGradientAnimState;
        this.layout = linearLayout;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        DCGradientAnimState dCGradientAnimState = this.animState;
        // Index 2 is the last of the three pairs in gradients, and the drawable runs top to bottom
        // from start to end.
        this.layout.setBackground(new GradientDrawable(orientation, new int[]{dCGradientAnimState.gradients.get(2).start, dCGradientAnimState.gradients.get(2).end}));
        AppSession.reset();
        // Clearing the reference marks the state idle, so a later isRunning check on animatorSet
        // finds no animation.
        dCGradientAnimState.animatorSet = null;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
