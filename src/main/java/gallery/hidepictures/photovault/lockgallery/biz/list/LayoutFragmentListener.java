/*
 * On every global layout pass, moves the content fragment's more-menu popup to fit the new layout.
 * The listener stays registered, and a pass does nothing when the fragment or its popup is
 * missing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import android.view.ViewTreeObserver;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import app.ui3.MoreMenuPopup;

public final class LayoutFragmentListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MediaListActivity activity;

    public LayoutFragmentListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ContentFragment fragment = activity.getContentFragment();
        if (fragment != null) {
            MoreMenuPopup popup = fragment.getMoreMenuPopup();
            if (popup != null) {
                popup.updatePosition();
            }
        }
    }
}
