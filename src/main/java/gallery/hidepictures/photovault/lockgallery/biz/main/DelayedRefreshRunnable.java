/*
 * UI-thread follow-up on a ContentFragment that always leaves select mode and, when the flag is
 * true, also reloads the content.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

public final class DelayedRefreshRunnable implements Runnable {
    public final boolean flag;
    public final ContentFragment fragment;

    public DelayedRefreshRunnable(boolean z, ContentFragment contentFragment) {
        this.flag = z;
        this.fragment = contentFragment;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        ContentFragment contentFragment = this.fragment;
        if (z) {
            contentFragment.getMainView();
            // The true branch does everything the false branch does, then adds a reload.
            contentFragment.exitSelectMode();
            contentFragment.reload();
            return;
        }
        contentFragment.exitSelectMode();
    }
}
