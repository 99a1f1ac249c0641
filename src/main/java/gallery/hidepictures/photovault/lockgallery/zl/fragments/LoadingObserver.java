/*
 * Observes a Boolean value and, each time it is true, reloads the fragment's list with
 * loadItems(false); a false value leaves the list as it is.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.lifecycle.Observer;

/**
 * 值为 true 时重新加载列表。
 */
public final class LoadingObserver implements Observer {

    public final PrivateListFragment fragment;

    public LoadingObserver(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object isLoading) {
        Boolean bool = (Boolean) isLoading;
        PrivateListFragment fragment = this.fragment;
        fragment.getClass();
        if (bool) {
            fragment.loadItems(false);
        }
    }
}
