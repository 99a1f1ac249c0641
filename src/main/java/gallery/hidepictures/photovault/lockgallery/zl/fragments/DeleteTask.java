/*
 * Finishes a successful delete once DeleteTaskCallbacks hands it over, either through a
 * FolderCheckTask or by a direct call. It removes every item whose folderId is among the
 * fragment's selected ids, shows a toast, logs the delete event, ends the operation and reloads
 * the list with the spinner on.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsConstants;

import analytics.EventLogger;
import app.util5.ContextKt;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;

/**
 * 删除完成后的收尾：从列表移除已选条目、提示并刷新。
 */
public final class DeleteTask {
    public final DeleteTaskCallbacks callbacks;

    public DeleteTask(DeleteTaskCallbacks c) {
        this.callbacks = c;
    }

    public final void deleteSelectedItems() {
        DeleteTaskCallbacks bVar = this.callbacks;
        // If the fragment is no longer usable, nothing is touched, not even the reload.
        if (!bVar.parent.fragment.isUiAvailable()) {
            return;
        }
        DeleteConfirmCallback2 oVar = bVar.parent;
        PrivateListFragment mPrivateListFragment = oVar.fragment;
        mPrivateListFragment.getClass();
        if (mPrivateListFragment.items != null) {
            for (int i_inner_fast = 0; i_inner_fast < mPrivateListFragment.items.size(); i_inner_fast++) {
                LockSnapshot medium = mPrivateListFragment.items.get(i_inner_fast);
                if (mPrivateListFragment.getSelectedIds().contains(medium.folderId)) {
                    mPrivateListFragment.items.remove(i_inner_fast);
                    // Stepping the index back after a removal keeps the element that shifted into
                    // this slot from being skipped. For example, removing index 2 of [a,b,c,d]
                    // moves d to index 2, and the next pass checks d.
                    i_inner_fast--;
                }
            }
        }
        ContextKt.showToastRes(mPrivateListFragment.getContext(), 2131886461, 0, true, true, false);
        EventLogger.reportEvent("delete", "action", "delete_permanently_toast_2", "SendGA: delete -> delete_permanently_toast_2");
        mPrivateListFragment.finishOperation();
        SwipeRefreshLayout swipeRefreshLayout = mPrivateListFragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        mPrivateListFragment.loadItems(false);
        AnalyticsConstants.track();
    }
}
