/*
 * Reacts to the outcome of a DeleteOperation on the private recycle screen. A failure dismisses
 * the progress dialog only while the activity still holds a dataHelper. A partial success clears
 * dataHelper and hands the photos and deleteTask to PrivateFolderManager.runInBatches. Full
 * success clears dataHelper, dismisses the progress dialog and shows a one-button alert.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy;

import androidx.appcompat.app.AlertDialog;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation;

import java.util.ArrayList;

public final class DeleteProgressCallback implements DeleteOperation.Callback {
    public final PrivateRecycleNewActivity activity;
    public final ArrayList photos;
    public final DeletePhotosTask deleteTask;

    public DeleteProgressCallback(PrivateRecycleNewActivity activity, ArrayList photos, DeletePhotosTask deleteTask) {
        this.activity = activity;
        this.photos = photos;
        this.deleteTask = deleteTask;
    }

    @Override
    public final void onFailure() {
        PrivateRecycleNewActivity activity = this.activity;
        // Because onSuccess and onPartialSuccess set dataHelper to null, a failure reported after
        // either of them skips the dismiss.
        if (activity.dataHelper != null) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public final void onPartialSuccess() {
        // Cleared before the batch run so that a later onFailure skips its dismiss.
        this.activity.dataHelper = null;
        PrivateFolderManager.runInBatches(this.photos, this.deleteTask);
    }

    @Override
    public final void onSuccess() {
        PrivateRecycleNewActivity activity = this.activity;
        activity.dataHelper = null;
        activity.dismissProgressDialog();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(2131886393);
        alertDialogBuilder.setMessage(2131886394);
        // With a null click listener, the positive button only closes the alert.
        alertDialogBuilder.setPositiveButton(2131886113, null).show();
    }
}
