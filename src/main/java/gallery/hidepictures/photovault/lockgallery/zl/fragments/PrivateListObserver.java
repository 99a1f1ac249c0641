/*
 * LiveData observer in which kind decides how an emitted value refreshes a PrivateListFragment.
 * Kind 0 takes a folder id and passes it in a one-element set to deleteEmptyFolder, ignoring -1.
 * Kind 1 takes a LockSnapshot. A null snapshot, a negative folder id, or the single selected id
 * each reset selection, show the refresh spinner and reload folders; any other id goes to the view
 * model's loadFolder with state and refresh callbacks. Other kinds reload folders on every
 * emission.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import analytics.UsageTracker;

import java.util.HashSet;

public final class PrivateListObserver implements Observer {

    public final int kind;

    public final PrivateListFragment fragment;

    public PrivateListObserver(PrivateListFragment privateListFragment, int kind) {
        this.kind = kind;
        this.fragment = privateListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // A null id would throw here on unboxing.
                Long folderId = (Long) obj;
                PrivateListFragment privateListFragment = this.fragment;
                privateListFragment.getClass();
                // -1 means no folder. Example: 42 becomes the set {42}.
                if (folderId.longValue() != -1) {
                    HashSet<Long> hashSet = new HashSet<>();
                    hashSet.add(folderId);
                    privateListFragment.deleteEmptyFolder(hashSet);
                    return;
                }
                return;
            case 1:
                LockSnapshot lockSnapshot = (LockSnapshot) obj;
                PrivateListFragment listFragment = this.fragment;
                // With no snapshot, the list falls back to a full reload.
                if (lockSnapshot == null) {
                    listFragment.exitSelectionMode();
                    SwipeRefreshLayout swipeRefreshLayout = listFragment.getSwipeRefresh();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    listFragment.loadFolders(false);
                    return;
                }
                listFragment.getClass();
                long snapshotFolderId = lockSnapshot.folderId;
                // Any negative id, not only -1, is handled like a missing snapshot.
                if (snapshotFolderId < 0) {
                    listFragment.exitSelectionMode();
                    SwipeRefreshLayout invalidRefreshLayout = listFragment.getSwipeRefresh();
                    if (invalidRefreshLayout != null) {
                        invalidRefreshLayout.setRefreshing(true);
                    }
                    listFragment.loadFolders(false);
                    return;
                }
                HashSet<Long> currentFolderIds = listFragment.getSelectedIds();
                // The snapshot points to the only folder already shown: just reload it
                if (currentFolderIds.size() == 1 && currentFolderIds.contains(Long.valueOf(lockSnapshot.folderId))) {
                    listFragment.exitSelectionMode();
                    SwipeRefreshLayout sameRefreshLayout = listFragment.getSwipeRefresh();
                    if (sameRefreshLayout != null) {
                        sameRefreshLayout.setRefreshing(true);
                    }
                    listFragment.loadFolders(false);
                    return;
                }
                long targetFolderId = lockSnapshot.folderId;
                UsageTracker.ensureInitialized();
                // The view model receives the current folders and the selected ids together with
                // two callbacks bound to this fragment.
                listFragment.getViewModel().loadFolder(targetFolderId, listFragment.getFolders(), currentFolderIds, new gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListStateHandler(listFragment, 0), new gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListRefreshAction(listFragment, 1));
                return;
            default:
                // The Boolean is never read; true, false and null all trigger the same reload.
                Boolean value = (Boolean) obj;
                this.fragment.loadFolders(false);
                return;
        }
    }
}
