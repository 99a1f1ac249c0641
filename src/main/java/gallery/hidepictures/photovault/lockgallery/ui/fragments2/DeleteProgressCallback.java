/*
 * Receives DeleteOperation results for a private folder deletion started by DeleteListCallback,
 * reaching the fragment through the owner's back-reference. A failure closes the batch's progress
 * dialog. A partial success clears the stored operation and runs a CheckAndNotifyTask over the
 * selected folder ids on FolderMediaHelper's executor, passing a DeleteCompletion to it.
 * DeleteCompletion prunes the selected folders, shows toasts, sends analytics and reloads the
 * list. A success clears the operation, leaves selection mode and shows an alert.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsConstants;
import app.events.Analytics;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.backup.content.CheckAndNotifyTask;
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import toast.ToastHelper;

import java.io.File;

public final class DeleteProgressCallback implements DeleteOperation.Callback {
    public final DeleteListCallback owner;

    /**
     * Holds the progress callback so the later completion step can reach the fragment through
     * owner.fragment.
     */
    public static final class DeleteCompletion {
        public final DeleteProgressCallback progressCallback;

        public DeleteCompletion(DeleteProgressCallback progressCallback2) {
            this.progressCallback = progressCallback2;
        }

        public final void onDeleteFinished() {
            DeleteProgressCallback progressCallback2 = this.progressCallback;
            // The completion can run after the fragment is gone, and then it does nothing at all.
            if (progressCallback2.owner.fragment.isAlive()) {
                PrivateListFragment privateListFragment = progressCallback2.owner.fragment;
                privateListFragment.getClass();
                if (privateListFragment.getFolders() != null) {
                    // Removes selected folders in place, and i-- keeps the element that shifts
                    // into slot i from being skipped. With [A, B, C] and A and B selected: A is
                    // removed at i=0, i drops to -1 and then rises to 0, B is removed there too,
                    // and C stays.
                    for (int i = 0; i < privateListFragment.getFolders().size(); i++) {
                        LockSnapshot lockedItem = privateListFragment.getFolders().get(i);
                        if (privateListFragment.getSelectedIds().contains(lockedItem.folderId)) {
                            privateListFragment.getFolders().remove(i);
                            i--;
                        }
                    }
                }
                ToastHelper.show(privateListFragment.getContext(), R.string.deleted_additionally, 0, true, true, false);
                Analytics.sendEvent("delete", "action", "delete_permanently_toast_2", "SendGA: delete -> delete_permanently_toast_2");
                privateListFragment.exitSelectionMode();
                if (privateListFragment.getSwipeRefresh() != null) {
                    privateListFragment.getSwipeRefresh().setRefreshing(true);
                }
                privateListFragment.loadFolders(false);
                // A second toast with the same deleted message follows the ToastHelper one shown
                // above.
                ToastUtils.showToast(privateListFragment.getContext(), privateListFragment.getString(R.string.deleted_additionally), true, false, false);
                AnalyticsConstants.notifyChanged();
            }
        }
    }

    public DeleteProgressCallback(DeleteListCallback deleteListCallback) {
        this.owner = deleteListCallback;
    }

    /**
     * DeleteOperation.Callback's names follow DeleteFilesTask: onFailure is the stop at the first
     * failed path (stopOnFailure), onPartialSuccess the end after some files went, onSuccess the
     * end when none went (as biz/privacy's DeleteProgressCallback and PrivateListFileDialogCallback
     * implement them).
     */
    @Override
    public final void onFailure() {
        PrivateListFragment privateListFragment = this.owner.fragment;
        // A detached fragment gets no dialog handling.
        if (!privateListFragment.isAlive()) {
            return;
        }
        privateListFragment.getClass();
        DeleteOperation deleteOperation = privateListFragment.fileCache;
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
        PrivateListFragment privateListFragment = this.owner.fragment;
        // Cleared before any other step, so the fragment no longer holds the finished operation.
        privateListFragment.fileCache = null;
        DeleteCompletion deleteCompletion = new DeleteCompletion(this);
        // Copies the selected folder ids into a Long array sized to the selection, for example
        // three ids give a Long[3].
        Long[] ids = (Long[]) privateListFragment.getSelectedIds().toArray(new Long[privateListFragment.getSelectedIds().size()]);
        File file = PrivateFolderManager.recycleFile;
        if (ids != null) {
            // The task runs on FolderMediaHelper's executor, so the UI cleanup in DeleteCompletion
            // is handed off to it.
            FolderMediaHelper.executor.execute(new CheckAndNotifyTask(ids, deleteCompletion));
        } else {
            deleteCompletion.onDeleteFinished();
        }
    }

    @Override
    public final void onSuccess() {
        PrivateListFragment privateListFragment = this.owner.fragment;
        // Cleared first for the same reason as in onPartialSuccess.
        privateListFragment.fileCache = null;
        // The stored operation is already cleared even if the fragment is detached.
        if (!privateListFragment.isAlive()) {
            return;
        }
        privateListFragment.getClass();
        privateListFragment.exitSelectionMode();
        if (privateListFragment.getActivity() == null) {
            return;
        }
        // Uses the same title and message resource ids as PrivateListDialogCallback's error alert.
        // The positive button has no listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(privateListFragment.getActivity());
        builder.setTitle(2131886393);
        builder.setMessage(2131886394);
        builder.setPositiveButton(R.string.attaching_image_server_warning, null).show();
    }
}
