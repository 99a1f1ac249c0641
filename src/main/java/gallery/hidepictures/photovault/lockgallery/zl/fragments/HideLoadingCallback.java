/*
 * Callback that reloads the fragment's list with loadItems(false) when invoked and returns null
 * rather than Unit.INSTANCE.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import of.Callback;

/**
 * 重新加载列表。
 */
public final class HideLoadingCallback implements Callback {

    public final PrivateListFragment fragment;

    public HideLoadingCallback(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.loadItems(false);
        return null;
    }
}
