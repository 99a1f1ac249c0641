/*
 * Click listener that switches the recycle-bin content fragment into or out of selection mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

public final class RecycleBinClickListener implements View.OnClickListener {

    public final OrganizeRecycleBinActivity activity;

    public RecycleBinClickListener(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final void onClick(View view) {
        ContentFragment contentFragment = this.activity.getContentFragment();
        // getContentFragment can return null, and the click is then ignored instead of failing.
        if (contentFragment != null) {
            contentFragment.toggleSelectMode();
        }
    }
}
