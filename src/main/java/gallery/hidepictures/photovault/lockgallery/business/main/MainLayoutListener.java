/*
 * Global layout listener that repositions the activity's more-menu popup after each layout pass.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import android.view.ViewTreeObserver;

import app.ui3.MoreMenuPopup;

public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        MoreMenuPopup moreMenuPopup = this.activity.moreMenuPopup;
        // The popup may be absent, and then a layout pass does nothing here.
        if (moreMenuPopup != null) {
            moreMenuPopup.updatePosition();
        }
    }
}
