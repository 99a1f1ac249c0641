/*
 * When the animation it listens to ends, clears the StarAnimator's animator field so that
 * setRating no longer ends a finished animator.
 */
package ui.stars.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndListener extends AnimatorListenerAdapter {
    public final StarAnimator host;

    public EndListener(StarAnimator host) {
        super();
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.animator = null;
    }
}
