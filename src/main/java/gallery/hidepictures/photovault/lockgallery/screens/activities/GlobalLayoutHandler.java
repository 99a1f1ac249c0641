/*
 * Layout listener that asks the ViewPagerActivity's popup holder to reposition itself on every
 * global layout pass. It does nothing while no holder is set.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.view.ViewTreeObserver;

import popups.PopupHolder;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewPagerActivity activity;

    public GlobalLayoutHandler(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // Read on each pass, since the holder can be set or cleared between layouts.
        PopupHolder popupHolder = this.activity.popupHolder;
        if (popupHolder != null) {
            popupHolder.updatePosition();
        }
    }
}
