/*
 * Global-layout listener that repositions the content fragment's MoreMenuPopup after a layout
 * pass. The kind given at construction picks the host's concrete type: 0 casts host to
 * MediaListActivity and any other value casts it to VideoActivity, so a mismatched pair throws
 * ClassCastException. If the fragment or the popup is missing, the call returns without doing
 * anything.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import android.view.ViewTreeObserver;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity;
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity;

import app.ui3.MoreMenuPopup;

public final class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final BaseActivity host;

    /**
     * The parameters come in a different order from the fields: host is first here.
     */
    public ContentLayoutListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        // For example, kind 0 with a MediaListActivity whose fragment has no popup returns at the
        // inner null check without calling updatePosition.
        switch (kind) {
            case 0:
                ContentFragment contentFragment = ((MediaListActivity) host).getContentFragment();
                if (contentFragment != null) {
                    MoreMenuPopup backPressHandler = contentFragment.getMoreMenuPopup();
                    if (backPressHandler != null) {
                        backPressHandler.updatePosition();
                        return;
                    }
                    return;
                }
                return;
            // Every non-zero kind, such as 1, takes the VideoActivity path.
            default:
                ContentFragment contentFragment2 = ((VideoActivity) host).getContentFragment();
                if (contentFragment2 != null) {
                    MoreMenuPopup backPressHandler2 = contentFragment2.getMoreMenuPopup();
                    if (backPressHandler2 != null) {
                        backPressHandler2.updatePosition();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
