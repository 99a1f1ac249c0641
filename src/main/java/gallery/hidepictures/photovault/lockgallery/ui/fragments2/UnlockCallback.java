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

/**
 * Handles the callbacks from unlocking the selected private folders.
 */
public final class UnlockCallback implements LockController.UnlockListener {
    public final PrivateListFragment fragment;

    public UnlockCallback(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onLockStart(String str) {
        PrivateListFragment privateListFragment = this.fragment;
        if (!privateListFragment.isAttached()) {
            return;
        }
        // This assumes onUnlockComplete has already made the progress dialog; a null dialog would
        // throw here.
        privateListFragment.progressDialog.dismiss();
        LockController lockController = privateListFragment.contentStore;
        if (lockController != null) {
            LockFilesManager.Companion.attachHost(privateListFragment);
        }
    }

    @Override
    public final void onUnlockFailed() {
        PrivateListFragment privateListFragment = this.fragment;
        Logger2.log(privateListFragment.getContext(), privateListFragment.logTag + "Unlock文件夹失败");
        // The lock controller is released whether or not the fragment is still attached.
        privateListFragment.contentStore = null;
        if (!privateListFragment.isAttached()) {
            return;
        }
        ToastUtils.showToastIfAttached(R.string.private_create_album_error, privateListFragment.getActivity());
        privateListFragment.progressDialog.dismiss();
        privateListFragment.exitSelectionMode();
    }

    @Override
    public final void onUnlocked(final List<MediumParcel> list) {
        PrivateListFragment privateListFragment = this.fragment;
        // The log line records how many items were unlocked.
        Logger2.log(privateListFragment.getContext(), privateListFragment.logTag + "Unlock文件夹--成功数目: " + list.size());
        for (MediumParcel lockedMedium : list) {
        }
        privateListFragment.contentStore = null;
        // The folder list is updated first. UI cleanup and the media database update run only in
        // the completion callback.
        privateListFragment.viewModel.updateFolders(privateListFragment.selectedIds, privateListFragment.folders, false, new Function0() {
            @Override
            public final Object invoke() {
                UnlockCallback unlockCallback = UnlockCallback.this;
                Unit result;
                // The fragment may have detached while updateFolders was running.
                if (!unlockCallback.fragment.isAttached()) {
                    result = Unit.INSTANCE;
                } else {
                    PrivateListFragment attachedFragment = unlockCallback.fragment;
                    attachedFragment.progressDialog.dismiss();
                    attachedFragment.exitSelectionMode();
                    SwipeRefreshLayout swipeRefreshLayout = attachedFragment.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    attachedFragment.loadFolders(false);
                    UnlockOption option = attachedFragment.unlockOption;
                    // The media database is updated with the unlocked items and the chosen unlock
                    // option.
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
        if (privateListFragment.isAttached()) {
            privateListFragment.progressDialog.setProgress(current, total);
        }
    }

    @Override
    public final void onUnlockComplete() {
        PrivateListFragment privateListFragment = this.fragment;
        if (!privateListFragment.isAttached()) {
            return;
        }
        // Despite its name, this callback creates the progress dialog that later callbacks use.
        privateListFragment.progressDialog = new ProgressDialog2(privateListFragment.getHostActivity(), R.string.restoring_private_files_msg, true);
    }
}
