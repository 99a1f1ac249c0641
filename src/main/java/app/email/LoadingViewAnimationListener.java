/*
 * Ends a MyLoadingView animation by setting the view to GONE when isHidden was false. With true,
 * the view's visibility is left untouched.
 */
package app.email;

import android.view.View;
import android.view.animation.Animation;

import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;

public final class LoadingViewAnimationListener implements Animation.AnimationListener {
    public final boolean isHidden;
    public final MyLoadingView loadingView;


    public LoadingViewAnimationListener(boolean isHidden, MyLoadingView loadingView) {
        this.isHidden = isHidden;
        this.loadingView = loadingView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The flag is fixed at construction, so a given listener instance always takes the same
        // branch.
        if (!this.isHidden) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
