/*
 * Hides a FastStickView through ViewUtils.hide once the animation it listens to ends. Start and
 * repeat events are ignored.
 */
package app.email;

import android.view.animation.Animation;

import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;

import app.intent.ViewUtils;

public final class FastStickAnimListener implements Animation.AnimationListener {
    public final FastStickView stickView;


    public FastStickAnimListener(FastStickView fastStickView) {
        this.stickView = fastStickView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewUtils.hide(this.stickView);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
