/*
 * Click handler that rebuilds the fragment's reusable menuItems list and opens a MoreMenuPopup
 * anchored to the clicked view. A ViewModeCallback receives the chosen entry.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.View;

import cleanup.overview.ActionMenuItem;
import app.ui3.MoreMenuPopup;

import java.util.ArrayList;

public final class PrivateListMenuClickListener implements View.OnClickListener {
    public final PrivateListFragment fragment;

    public PrivateListMenuClickListener(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivateListFragment privateListFragment = this.fragment;
        ArrayList arrayList = privateListFragment.menuItems;
        // The list is shared across clicks, so clearing it stops entries from a previous click
        // from piling up.
        arrayList.clear();
        // The extra entry is offered only while a single folder is shown
        if (privateListFragment.folderIds.size() == 1) {
            arrayList.add(new ActionMenuItem(false, -1, 2131887326, false, false));
        }
        // This entry is always added, so the popup has two entries with one folder and one
        // otherwise.
        arrayList.add(new ActionMenuItem(false, -1, 2131887256, false, false));
        // The popup is kept on the fragment; getDimension returns pixels as a float, and the cast
        // truncates them.
        privateListFragment.morePopup = new MoreMenuPopup(privateListFragment.getContext(), view, null, arrayList, true, (int) privateListFragment.getContext().getApplicationContext().getResources().getDimension(2131165373), false, new ViewModeCallback(privateListFragment));
    }
}
