/*
 * Hides a CollageReplaceView once an animation played on it finishes; the start and repeat
 * callbacks do nothing, so only the end of the animation changes the view.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.animation.Animation;

import app.intent.ViewUtils;
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView;

public final class CollageAnimationEndListener implements Animation.AnimationListener {
    /**
     * The view to hide, fixed at construction.
     */
    public final CollageReplaceView view;

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewUtils.hide(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public CollageAnimationEndListener(CollageReplaceView view) {
        this.view = view;
    }
}
