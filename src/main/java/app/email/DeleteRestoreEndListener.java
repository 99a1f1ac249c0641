/*
 * Finishes any animation on a DeleteRestoreView. When the view reports itself not visible it is
 * hidden, then its optional onAnimEnd callback receives the visibility flag.
 */
package app.email;

import android.view.animation.Animation;

import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView;

import app.intent.ViewUtils;

import kotlin.jvm.functions.Function1;

public final class DeleteRestoreEndListener implements Animation.AnimationListener {
    public final DeleteRestoreView view;


    public DeleteRestoreEndListener(DeleteRestoreView deleteRestoreView) {
        this.view = deleteRestoreView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DeleteRestoreView deleteRestoreView = this.view;
        // Hiding comes before the callback, so a callback that runs after a hide already finds the
        // view hidden.
        if (!deleteRestoreView.getVisible()) {
            ViewUtils.hide(deleteRestoreView);
        }
        Function1 function1 = deleteRestoreView.getOnAnimEnd();
        // The callback is optional; a finished hide animation, for example, calls it with false.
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
