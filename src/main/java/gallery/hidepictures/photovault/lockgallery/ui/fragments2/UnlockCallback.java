/*
 * Receives LockController unlock events for the private folder fragment and manages its
 * ProgressDialog2. onUnlockComplete creates the dialog, onUnlockProgress updates it, and the other
 * callbacks dismiss it. onUnlocked passes the selected ids and folders to the view model to drop
 * emptied folders. Its completion then dismisses the dialog, leaves selection mode, reloads the
 * list and updates the media database. Both onUnlocked and onUnlockFailed clear the fragment's
 * contentStore.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils;
import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class UnlockCallback implements LockController.UnlockListener {
    public final PrivateListFragment fragment;

    public UnlockCallback(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onLockStart(String str) {
        PrivateListFragment privateListFragment = this.fragment;
        if (!privateListFragment.isAlive()) {
            return;
        }
        // Dismissed without a null check, so a progress dialog must already be set on the
        // fragment, for example by onUnlockComplete.
        privateListFragment.getProgressDialog().dismiss();
        LockController lockController = privateListFragment.contentStore;
        // LockFilesManager attaches the fragment as host only while a LockController is held.
        if (lockController != null) {
            LockFilesManager.Companion.attachHost(privateListFragment);
        }
    }

    @Override
    public final void onUnlockFailed() {
        PrivateListFragment privateListFragment = this.fragment;
        Logger2.log(privateListFragment.getContext(), privateListFragment.logTag + "Unlock文件夹失败");
        // Cleared before the liveness check, so the controller reference is dropped even when the
        // fragment has detached.
        privateListFragment.contentStore = null;
        if (!privateListFragment.isAlive()) {
            return;
        }
        ToastUtils.showToastIfAttached(R.string.private_create_album_error, privateListFragment.getActivity());
        privateListFragment.getProgressDialog().dismiss();
        privateListFragment.exitSelectionMode();
    }

    @Override
    public final void onUnlocked(final List<MediumParcel> list) {
        PrivateListFragment privateListFragment = this.fragment;
        // Logs how many media items came back unlocked, taken from the list size.
        Logger2.log(privateListFragment.getContext(), privateListFragment.logTag + "Unlock文件夹--成功数目: " + list.size());
        for (MediumParcel lockedMedium : list) {
        }
        // Cleared here as in onUnlockFailed, so the fragment holds no LockController once the
        // unlock has finished.
        privateListFragment.contentStore = null;
        // The emptied folders are dropped from the list first. UI cleanup and the media database
        // update run only in the completion callback.
        privateListFragment.getViewModel().deleteEmptyFolders(privateListFragment.getSelectedIds(), privateListFragment.getFolders(), false, new Function0() {
            @Override
            public final Object invoke() {
                UnlockCallback unlockCallback = UnlockCallback.this;
                Unit result;
                // The fragment may have detached while deleteEmptyFolders was running.
                if (!unlockCallback.fragment.isAlive()) {
                    result = Unit.INSTANCE;
                } else {
                    PrivateListFragment attachedFragment = unlockCallback.fragment;
                    // The dialog is dismissed without a null check, so a dialog must have been set
                    // before the view model's callback runs.
                    attachedFragment.getProgressDialog().dismiss();
                    attachedFragment.exitSelectionMode();
                    SwipeRefreshLayout swipeRefreshLayout = attachedFragment.getSwipeRefresh();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    // The list reload starts before the media database update below.
                    attachedFragment.loadFolders(false);
                    UnlockOption option = attachedFragment.getUnlockOption();
                    // The unlocked items and the fragment's current unlock option are passed to
                    // the media database update.
                    UpdateMediaDbWhenFilesUnlockedKt.updateMediaDbWhenUnlocked(attachedFragment, list, option);
                    result = Unit.INSTANCE;
                }
                return result;
            }
        });
    }

    @Override
    public final void onUnlockProgress(int current, int total) {
        PrivateListFragment privateListFragment = this.fragment;
        // Progress is dropped while the fragment is detached. For example, onUnlockProgress(2, 10)
        // sets the dialog to 2 of 10 only when the fragment is alive.
        if (privateListFragment.isAlive()) {
            privateListFragment.getProgressDialog().updateProgress(current, total);
        }
    }

    @Override
    public final void onUnlockComplete() {
        PrivateListFragment privateListFragment = this.fragment;
        if (!privateListFragment.isAlive()) {
            return;
        }
        // Replaces the fragment's dialog with a new one showing the restoring message.
        // onLockStart, onUnlockFailed and the onUnlocked completion later dismiss it, and
        // onUnlockProgress updates it.
        privateListFragment.setProgressDialog(new ProgressDialog2(privateListFragment.requireActivity(), R.string.restoring_private_files_msg, true));
    }
}
