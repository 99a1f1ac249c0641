/*
 * End listener for the gradient-switch animation that DCScanObserver starts. When the second
 * animator finishes, it sets the layout background to the middle gradient pair, calls
 * AppSession.reset, clears the state's animatorSet and then runs the deferred action it was given.
 * Cancel, repeat and start do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.Animator;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import app.deferred.DeferredActionTask;

import app.stats.AppSession;

public final class DCGradientListener implements Animator.AnimatorListener {

    public final DCGradientAnimState animState;

    public final LinearLayout layout;
    public final DeferredActionTask onFinished;

    public DCGradientListener(DCGradientAnimState dCGradientAnimState, LinearLayout linearLayout, DeferredActionTask deferredActionTask) {
        this.animState = dCGradientAnimState;
        this.layout = linearLayout;
        this.onFinished = deferredActionTask;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        DCGradientAnimState dCGradientAnimState = this.animState;
        // Index 1 selects the second of the three gradient pairs.
        this.layout.setBackground(new GradientDrawable(orientation, new int[]{dCGradientAnimState.gradients.get(1).start, dCGradientAnimState.gradients.get(1).end}));
        AppSession.reset();
        // animatorSet is cleared before onFinished runs, so the deferred action already sees no
        // running animation.
        dCGradientAnimState.animatorSet = null;
        this.onFinished.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
