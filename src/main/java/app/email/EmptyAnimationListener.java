/*
 * Animation listener whose three callbacks do nothing, for places that need a listener but no
 * reaction to start, end or repeat.
 */
package app.email;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
