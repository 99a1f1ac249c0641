/*
 * Runnable that first removes its own pending posts from the folder fragment's RecyclerView, so
 * queued copies do not run again, then calls notifyDataSetChanged on the adapter.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

public final class RefreshListRunnable implements Runnable {
   public final PrivateListFragment.FolderAdapter adapter;

   public RefreshListRunnable(PrivateListFragment.FolderAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      PrivateListFragment.FolderAdapter adapter = this.adapter;
      adapter.getFragment().getRecyclerView().removeCallbacks(this);
      adapter.notifyDataSetChanged();
   }
}
