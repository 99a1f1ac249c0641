package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.View;

/**
 * Click of the list's pin button (selectAllButton, see updatePinButtons): pins the selected folders.
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final PrivateListFragment fragment;

    public RefreshClickListener(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every click pins the current selection.
        fragment.pinSelectedFolders(true);
    }
}
