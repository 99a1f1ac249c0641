/*
 * Callback for a DeleteOperation over a list of items that reports back to
 * PrivateListFileFragment. On success it clears the fragment's deleteOperation, leaves select
 * mode, refreshes the data and shows a confirmation dialog. On partial success it clears
 * deleteOperation and hands the captured items and toast task to
 * PrivateFolderManager.runInBatches. On failure it only dismisses the progress dialog. The success
 * and failure paths skip UI work once the fragment is no longer alive.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import androidx.appcompat.app.AlertDialog;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation;
import app.callbacks2.DelayedToastTask;
import app.events.Analytics;

import java.util.List;

public final class PrivateListFileDialogCallback implements DeleteOperation.Callback {
    public final PrivateListFileFragment fragment;
    /**
     * Declared as Object but holds the List from the constructor; onPartialSuccess casts it back.
     */
    public final Object items;
    public final DelayedToastTask toastTask;

    public PrivateListFileDialogCallback(PrivateListFileFragment privateListFileFragment, List list, DelayedToastTask delayedToastTask) {
        this.fragment = privateListFileFragment;
        this.items = list;
        this.toastTask = delayedToastTask;
    }

    @Override
    public final void onFailure() {
        PrivateListFileFragment privateListFileFragment = this.fragment;
        // Nothing runs once the UI is gone; the dialog is then gone with the
        // fragment.
        if (!privateListFileFragment.isAlive()) {
            return;
        }
        DeleteOperation deleteOperation = privateListFileFragment.deleteOperation;
        if (deleteOperation != null) {
            // DeleteFilesTask stops at the failed path before it posts its dismiss, so the failure
            // callback closes the batch's progress dialog itself.
            if (deleteOperation.dialog != null) {
                deleteOperation.dialog.dismissSafely();
            }
        }
    }

    @Override
    public final void onPartialSuccess() {
        // Unlike the other two paths, this one does not check isAlive, so the batch runs even
        // after the UI is gone.
        this.fragment.deleteOperation = null;
        PrivateFolderManager.runInBatches((List) this.items, this.toastTask);
    }

    @Override
    public final void onSuccess() {
        PrivateListFileFragment privateListFileFragment = this.fragment;
        // Cleared before the liveness check, so a dead fragment does not keep a finished
        // operation.
        privateListFileFragment.deleteOperation = null;
        if (!privateListFileFragment.isAlive()) {
            return;
        }
        ContentFragment contentFragment = privateListFileFragment.contentFragment;
        if (contentFragment != null) {
            contentFragment.exitSelectMode();
        }
        privateListFileFragment.notifyData();
        AlertDialog.Builder builder = new AlertDialog.Builder(privateListFileFragment.requireActivity());
        builder.setTitle(2131886393);
        builder.setMessage(2131886394);
        // A null listener lets the positive button just close the dialog.
        builder.setPositiveButton(2131887085, null).show();
    }

}
