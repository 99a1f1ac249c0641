/*
 * Drives an ImageSelectView through a hide animation. The view's hideAnimStart callback runs when
 * the animation starts, and the view is hidden when it ends.
 */
package app.email;

import android.view.animation.Animation;

import app.intent.ViewUtils;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final ImageSelectView view;


    public HideAnimationListener(ImageSelectView imageSelectView) {
        this.view = imageSelectView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewUtils.hide(this.view);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // getHideAnimStart() is invoked without a null check, so the view must supply it.
        this.view.getHideAnimStart().invoke();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
