package gallery.hidepictures.photovault.lockgallery.biz.privacy;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState;

import java.util.ArrayList;

/**
 * Handles the outcome of the file delete task. Success sends the photos through runInBatches with the
 * shared runnable; a stop (first failed file) and failure close the progress dialog.
 */
public final class DeleteDialogCallback implements DeleteState.DeleteCallback {
    public final PrivateRecycleNewActivity activity;
    public final ArrayList photos;
    public final DeletePhotosRunnable deleteRunnable;

    public DeleteDialogCallback(PrivateRecycleNewActivity activity, ArrayList photos, DeletePhotosRunnable deleteRunnable) {
        this.activity = activity;
        this.photos = photos;
        this.deleteRunnable = deleteRunnable;
    }

    @Override
    public final void onStopped() {
        PrivateRecycleNewActivity privateRecycleNewActivity;
        privateRecycleNewActivity = this.activity;
        // A stop does nothing once progressHelper is null, so a late stop after success or
        // failure has cleared it is ignored.
        if (privateRecycleNewActivity.progressHelper == null) {
            return;
        }
        privateRecycleNewActivity.dismissProgressDialog();
    }

    @Override
    public final void onSuccess() {
        PrivateRecycleNewActivity privateRecycleNewActivity;
        ArrayList arrayList;
        DeletePhotosRunnable deletePhotosRunnable;
        privateRecycleNewActivity = this.activity;
        // progressHelper is cleared first, so any later onStopped returns early.
        privateRecycleNewActivity.progressHelper = null;
        arrayList = this.photos;
        deletePhotosRunnable = this.deleteRunnable;
        PrivateFolderManager.runInBatches(arrayList, deletePhotosRunnable);
    }

    @Override
    public final void onFailure() {
        PrivateRecycleNewActivity privateRecycleNewActivity;
        privateRecycleNewActivity = this.activity;
        // Cleared before dismissing, so a following onStopped will not dismiss a second time.
        privateRecycleNewActivity.progressHelper = null;
        privateRecycleNewActivity.dismissProgressDialog();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(privateRecycleNewActivity);
        builder.setTitle(2131886450);
        builder.setMessage(2131886451);
        builder.setPositiveButton(2131886113, null).show();
    }
}
