/*
 * Runs an ImageSelectView's showAnimStart callback, which must be non-null, when the animation
 * starts. End and repeat do nothing.
 */
package app.email;

import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {
    public final ImageSelectView view;


    public ShowAnimationListener(ImageSelectView imageSelectView) {
        this.view = imageSelectView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.view.getShowAnimStart().invoke();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
