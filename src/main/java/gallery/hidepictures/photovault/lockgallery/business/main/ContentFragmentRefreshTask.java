/*
 * Applies the Boolean outcome of a fragment action. Both outcomes exit select mode; only true also
 * reloads the content.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

public final class ContentFragmentRefreshTask implements Runnable {
    public final boolean $flag;
    public final ContentFragment fragment;

    public ContentFragmentRefreshTask(ContentFragment contentFragment, boolean z) {
        this.$flag = z;
        this.fragment = contentFragment;
    }

    @Override
    public final void run() {
        boolean z = this.$flag;
        ContentFragment contentFragment = this.fragment;
        if (z) {
            contentFragment.getMainView();
            // Exits select mode before reloading. ContentPageSupplier's other kind uses the
            // reverse order.
            contentFragment.exitSelectMode();
            contentFragment.reload();
        } else {
            contentFragment.exitSelectMode();
        }
    }
}
