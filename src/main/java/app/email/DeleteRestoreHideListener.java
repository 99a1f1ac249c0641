/*
 * Ends an animation on a DeleteRestoreView by hiding the view when it reports not visible, then
 * passing that visibility flag to its onAnimEnd callback if one is set.
 */
package app.email;

import android.view.animation.Animation;

import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView;

import app.intent.ViewUtils;

import kotlin.jvm.functions.Function1;

public final class DeleteRestoreHideListener implements Animation.AnimationListener {
    public final DeleteRestoreView view;


    public DeleteRestoreHideListener(DeleteRestoreView deleteRestoreView) {
        this.view = deleteRestoreView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DeleteRestoreView deleteRestoreView = this.view;
        if (!deleteRestoreView.getVisible()) {
            // Hiding runs before the callback, so the callback sees the final on-screen state.
            ViewUtils.hide(deleteRestoreView);
        }
        Function1 function1 = deleteRestoreView.getOnAnimEnd();
        // A null callback skips notification; for example, a view left visible reports true.
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(deleteRestoreView.getVisible()));
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
