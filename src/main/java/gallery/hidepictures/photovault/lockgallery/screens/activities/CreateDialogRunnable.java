/*
 * Runnable that, when run, stores a new ProgressDialog bound to the given ViewPagerActivity in
 * that activity's progressDialog field.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog;

public final class CreateDialogRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public CreateDialogRunnable(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        ViewPagerActivity viewPagerActivity = this.activity;
        // Serves only as a null check: it throws NullPointerException if no activity was given.
        viewPagerActivity.getClass();
        // Replaces any earlier dialog reference; the delete runnables read this field to update
        // and dismiss it.
        viewPagerActivity.progressDialog = new gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog(viewPagerActivity);
    }
}
