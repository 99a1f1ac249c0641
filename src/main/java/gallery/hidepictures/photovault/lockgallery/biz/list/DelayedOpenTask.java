/*
 * Runnable that closes a progress dialog and then asks MediaListActivity for delete permission on
 * the given photo and video paths. The selected items, title and subtitle are not used here.
 * Instead they are packed into a DeletePermissionCallback that goes to the activity along with the
 * request.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import gallery.hidepictures.photovault.lockgallery.biz.DeletePermissionCallback;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3;

import java.util.ArrayList;

public final class DelayedOpenTask implements Runnable {
    public final ProgressDialog3 dialog;
    public final MediaListActivity activity;
    public final ArrayList photoPaths;
    public final ArrayList videoPaths;
    public final ArrayList selectedItems;
    public final String title;
    public final String subtitle;

    public DelayedOpenTask(ProgressDialog3 progressDialog, MediaListActivity mediaListActivity, ArrayList photoPaths, ArrayList videoPaths, ArrayList selectedItems, String title, String subtitle) {
        this.dialog = progressDialog;
        this.activity = mediaListActivity;
        this.photoPaths = photoPaths;
        this.videoPaths = videoPaths;
        this.selectedItems = selectedItems;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final void run() {
        // The dialog is dismissed first, before the permission request is made.
        this.dialog.dismiss();
        ArrayList selectedItems = this.selectedItems;
        String title = this.title;
        String subtitle = this.subtitle;
        MediaListActivity activity = this.activity;


        // A new callback is built on each run, so running the task twice sends two separate
        // requests, each with its own callback.
        DeletePermissionCallback deletePermissionCallback = new DeletePermissionCallback(activity, selectedItems, title, subtitle);

        activity.requestDeletePermission(photoPaths, videoPaths, "", deletePermissionCallback);
    }
}
