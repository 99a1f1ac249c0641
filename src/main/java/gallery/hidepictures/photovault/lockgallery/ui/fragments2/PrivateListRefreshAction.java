/*
 * Zero-argument callback with two kinds: kind 0 refreshes the folder list, and any other kind
 * passes the current selected ids to deleteEmptyFolder. Both return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivateListRefreshAction implements Function0 {
    public final int kind;
    public final PrivateListFragment fragment;

    public PrivateListRefreshAction(PrivateListFragment privateListFragment, int i) {
        this.kind = i;
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PrivateListFragment privateListFragment = this.fragment;
                // Skipped once the fragment's UI is gone, so a late call touches no views.
                if (!privateListFragment.isAlive()) {
                    return Unit.INSTANCE;
                }
                // Selection ends before the reload, so the refreshed list is not shown in
                // selection mode, and the spinner turns on during loading if the layout exists.
                privateListFragment.exitSelectionMode();
                SwipeRefreshLayout swipeRefreshLayout = privateListFragment.getSwipeRefresh();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                privateListFragment.loadFolders(false);
                return Unit.INSTANCE;
            default:
                PrivateListFragment privateListFragment2 = this.fragment;
                // This path has no liveness check.
                privateListFragment2.deleteEmptyFolder(privateListFragment2.getSelectedIds());
                return Unit.INSTANCE;
        }
    }

}
