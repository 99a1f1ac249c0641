/*
 * Click listener that rebuilds the fragment's shared menuItems list and opens a MoreMenuPopup
 * anchored at the clicked view.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import android.view.View;

import app.ui3.MoreMenuPopup;
import cleanup.overview.ActionMenuItem;

public final class PrivateListPopupClickListener implements View.OnClickListener {
    public final PrivateListFragment fragment;

    public PrivateListPopupClickListener(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivateListFragment privateListFragment = this.fragment;
        // menuItems belongs to the fragment and is reused on each click, so it is cleared first to
        // avoid duplicate entries.
        privateListFragment.menuItems.clear();
        // The extra first entry appears only when exactly one item is selected. With zero or two
        // or more selected, the popup has just the one entry that is always added.
        if (privateListFragment.getSelectedIds().size() == 1) {
            privateListFragment.menuItems.add(new ActionMenuItem(false, -1, 2131887244, false, false));
        }
        privateListFragment.menuItems.add(new ActionMenuItem(false, -1, 2131887177, false, false));
        // The popup is kept in moreMenu (a touch outside dismisses it), and its choices go through
        // FragmentActionHandler with kind 2.
        privateListFragment.setMoreMenu(new MoreMenuPopup(privateListFragment.getContext(), view, null, privateListFragment.menuItems, true, (int) privateListFragment.getContext().getApplicationContext().getResources().getDimension(2131165370), false, new FragmentActionHandler(2, privateListFragment)));
    }
}
