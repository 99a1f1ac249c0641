/*
 * Reacts to the outcome of the delete started by DeleteConfirmCallback2 and reaches the fragment
 * through parent. Success and failure both clear the fragment's delete state first. Success then
 * sends the selected folder ids to a FolderCheckTask on the MediaRepository thread pool, with a
 * DeleteTask for the list cleanup. Failure ends the operation and shows an alert. A stop only
 * makes sure the delete state has a pending request built from its current path.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.util3.AppHelpers;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.FolderCheckTask;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState;

import java.io.File;
import java.util.HashSet;

/**
 * 删除任务回调：停止、成功与失败。
 */
public final class DeleteTaskCallbacks implements DeleteState.DeleteCallback {
    public final DeleteConfirmCallback2 parent;

    public DeleteTaskCallbacks(DeleteConfirmCallback2 p) {
        this.parent = p;
    }

    @Override
    public final void onStopped() {
        PrivateListFragment mPrivateListFragment = this.parent.fragment;
        if (!mPrivateListFragment.isUiAvailable()) {
            return;
        }
        mPrivateListFragment.getClass();
        DeleteState fileDeleteTaskHolder = mPrivateListFragment.getDeleteState();
        if (fileDeleteTaskHolder != null) {
            if (fileDeleteTaskHolder.pendingRequest == null) {
                fileDeleteTaskHolder.pendingRequest = new AppHelpers(fileDeleteTaskHolder.currentPath);
            }
            fileDeleteTaskHolder.pendingRequest.getClass();
        }
    }

    @Override
    public final void onSuccess() {
        PrivateListFragment mPrivateListFragment = this.parent.fragment;
        mPrivateListFragment.setDeleteState(null);
        DeleteTask mPrivateTask = new DeleteTask(this);
        HashSet<Long> mDeleteChecked = mPrivateListFragment.getSelectedIds();
        // The selection is copied into an array here, so later changes to the set do not change
        // what the folder check receives.
        Long[] folderIds = (Long[]) mDeleteChecked.toArray(new Long[mDeleteChecked.size()]);
        File recycleRoot = PrivateFolderManager.recycleFile;
        if (folderIds != null) {
            MediaRepository.threadPool.execute(new FolderCheckTask(folderIds, mPrivateTask));
        } else {
            mPrivateTask.deleteSelectedItems();
        }
    }

    @Override
    public final void onFailure() {
        PrivateListFragment mPrivateListFragment = this.parent.fragment;
        // The state is cleared before the UI check, so the fragment drops the finished delete even
        // when its view is gone.
        mPrivateListFragment.setDeleteState(null);
        if (!mPrivateListFragment.isUiAvailable()) {
            return;
        }
        mPrivateListFragment.getClass();
        mPrivateListFragment.finishOperation();
        // The alert needs an activity; without one the operation is still ended but no dialog
        // appears.
        if (mPrivateListFragment.getActivity() == null) {
            return;
        }
        AlertDialog.Builder aVar = new AlertDialog.Builder(mPrivateListFragment.getActivity());
        aVar.setTitle(2131886450);
        aVar.setMessage(2131886451);
        aVar.setPositiveButton(2131887157, (DialogInterface.OnClickListener) null).show();
    }
}
