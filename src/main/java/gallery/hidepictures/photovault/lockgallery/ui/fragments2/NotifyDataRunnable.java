/*
 * A posted Runnable that makes the private folder fragment's adapter redraw all rows.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
public final class NotifyDataRunnable implements Runnable {
    public final PrivateListFragment.PrivateFolderAdapter holder;

    public NotifyDataRunnable(PrivateListFragment.PrivateFolderAdapter privateFolderAdapter) {
        this.holder = privateFolderAdapter;
    }

    @Override
    public final void run() {
        PrivateListFragment.PrivateFolderAdapter privateFolderAdapter = this.holder;
        // Removes any other pending posts of this same instance from the RecyclerView, so queued
        // copies do not cause extra refreshes.
        privateFolderAdapter.fragment.recyclerView.removeCallbacks(this);
        privateFolderAdapter.fragment.adapter.notifyDataSetChanged();
    }
}
