/*
 * Keeps the activity's anchored popup in place. Each global layout pass of the observed view tree
 * repositions the popup, and nothing happens while the activity holds no popup.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.view.ViewTreeObserver;

import popup.AnchoredPopup;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public GlobalLayoutHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        AnchoredPopup popup = this.activity.anchoredPopup;
        if (popup != null) {
            popup.reposition();
        }
    }
}
