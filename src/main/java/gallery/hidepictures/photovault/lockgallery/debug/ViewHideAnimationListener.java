/*
 * Hides the given collage view once an animation it listens to ends; the start and repeat
 * callbacks do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.animation.Animation;

import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView;
import app.util5.ViewUtils;

public final class ViewHideAnimationListener implements Animation.AnimationListener {
    public final CollageReplaceView view;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Not called on repeats, so a repeating animation hides the view only after its last run.
        ViewUtils.hide(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public ViewHideAnimationListener(CollageReplaceView view) {
        this.view = view;
    }
}
