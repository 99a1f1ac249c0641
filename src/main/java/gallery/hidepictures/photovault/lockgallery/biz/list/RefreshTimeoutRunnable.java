/*
 * Ends a refresh that has run too long. If the swipe-refresh indicator is still spinning, it logs
 * a list refresh timeout and stops it; if the refresh has already ended, it does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

public final class RefreshTimeoutRunnable implements Runnable {
    public final MediaListActivity activity;

    public RefreshTimeoutRunnable(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stops the refresh indicator if it is still showing
        if (((ActivityMediaListBinding) activity.getBinding()).swipeRefreshLayout.isRefreshing()) {
            LogUtils.info(App.Companion.getAppContext(), "list refresh timeout");
            ((ActivityMediaListBinding) activity.getBinding()).swipeRefreshLayout.setRefreshing(false);
        }
    }
}
