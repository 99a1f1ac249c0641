/*
 * Delete callback that holds a PrivateListFileFragment, the selected items and a MultiTask.
 * Success and failure both clear the fragment's deleteState. Success then runs the items through
 * PrivateFolderManager.runInBatches with the completion task. Failure, if the fragment is still
 * active, leaves select mode, reloads the files and shows an alert. Stop only makes sure an active
 * fragment's delete state has a pending request built from its current path.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import app.util3.AppHelpers;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState;
import app.tasks3.MultiTask;

import java.util.List;

public final class PrivateListFileCallback implements DeleteState.DeleteCallback {
    public final PrivateListFileFragment fragment;
    /**
     * Stored as Object; onSuccess casts it back to the List given to the constructor.
     */
    public final Object selectedItems;

    public final MultiTask completion;

    public PrivateListFileCallback(PrivateListFileFragment privateListFileFragment, List list, MultiTask multiTask) {
        this.fragment = privateListFileFragment;
        this.selectedItems = list;
        this.completion = multiTask;
    }

    @Override
    public final void onStopped() {
        PrivateListFileFragment privateListFileFragment = this.fragment;
        // An inactive fragment is left untouched, with no request created.
        if (!privateListFileFragment.isActive()) {
            return;
        }
        DeleteState deleteState = privateListFileFragment.deleteState;
        if (deleteState != null) {
            // The request is created once and reused on later stops.
            if (deleteState.pendingRequest == null) {
                deleteState.pendingRequest = new AppHelpers(deleteState.currentPath);
            }
            deleteState.pendingRequest.getClass();
        }
    }

    @Override
    public final void onSuccess() {
        // Unlike the other two callbacks, success does not check whether the fragment is active
        // before starting the batch run.
        this.fragment.deleteState = null;
        PrivateFolderManager.runInBatches((List) selectedItems, completion);
    }

    @Override
    public final void onFailure() {
        PrivateListFileFragment privateListFileFragment = this.fragment;
        // deleteState is cleared before the activity check, so a failed delete leaves no state
        // behind even on an inactive fragment.
        privateListFileFragment.deleteState = null;
        if (!privateListFileFragment.isActive()) {
            return;
        }
        ContentFragment contentFragment = privateListFileFragment.contentFragment;
        if (contentFragment != null) {
            contentFragment.exitSelectMode();
        }
        privateListFileFragment.reloadFiles();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(privateListFileFragment.requireActivity());
        builder.setTitle(2131886450);
        builder.setMessage(2131886451);
        builder.setPositiveButton(2131887157, null).show();
    }
}
