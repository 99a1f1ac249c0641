/*
 * Listens to LockFilesManager while the selected folders are unlocked. On start it creates the
 * fragment's LockFilesManager if needed and attaches the fragment as host. When the unlocked files
 * are ready, it logs their count and passes the selected folders to the view model's
 * deleteEmptyFolders. Once that finishes, it ends the operation, reloads the list and updates the
 * media database for those files using the fragment's unlock option. On finish it logs a failure
 * and ends the operation.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import of.Callback;

import java.util.List;

/**
 * 解锁回调：onStarted 启动解锁；onFilesReady 记录成功数目、更新列表并更新媒体库；onFinished 记录失败并结束操作。
 */
public final class UnlockCallback implements LockFilesManager.LockListener {

    public final PrivateListFragment fragment;

    public UnlockCallback(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStarted() {
        PrivateListFragment fragment = this.fragment;
        if (!fragment.isUiAvailable()) {
            return;
        }
        // The manager is stored on the fragment, so repeated starts reuse one instance.
        if (fragment.lockFilesManager == null) {
            fragment.lockFilesManager = new LockFilesManager(fragment.requireActivity());
        }
        fragment.lockFilesManager.getClass();
        LockFilesManager.Companion.attachHost(fragment);
    }

    @Override
    public final void onFilesReady(List<MediumParcel> list2) {
        PrivateListFragment fragment = this.fragment;
        LogUtils.info(fragment.getContext(), fragment.logTag + "Unlock\u6587\u4ef6\u5939--\u6210\u529f\u6570\u76ee: " + list2.size());
        for (MediumParcel medium : list2) {
        }
        fragment.getViewModel().deleteEmptyFolders(fragment.getSelectedIds(), fragment.getFolders(), false, (kotlin.jvm.functions.Function0) new Callback() {
            @Override
            public final Object invoke() {
                PrivateListFragment fragment = UnlockCallback.this.fragment;
                // This callback runs after deleteEmptyFolders completes, so the UI is checked
                // again here before any view is touched.
                if (!fragment.isUiAvailable()) {
                    return Unit.INSTANCE;
                }
                fragment.finishOperation();
                SwipeRefreshLayout swipeRefreshLayout = fragment.getSwipeRefresh();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                fragment.loadItems(false);
                UnlockOption k1 = fragment.getUnlockOption();
                // The media update uses the list2 captured in onFilesReady and runs after the list
                // reload has been started.
                UpdateMediaDbWhenFilesUnlockedKt.updateMediaDbWhenUnlocked(fragment, list2, k1);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void onFinished() {
        PrivateListFragment fragment = this.fragment;
        LogUtils.info(fragment.getContext(), fragment.logTag + "Unlock\u6587\u4ef6\u5939\u5931\u8d25");
        if (!fragment.isUiAvailable()) {
            return;
        }
        fragment.finishOperation();
    }
}
