/*
 * Click listener shared by two kinds of tabs, chosen by which constructor built it. Mode 0
 * forwards a position to a CollageGuidePagerAdapter's page host. Mode 1 switches the pager of
 * ImgSelectActivity, logging analytics and marking a first-time flag for the collage tab.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

import ads.loader.AdHelper;
import app.stats.AppSession;
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImgSelectBinding;
import app.player.PlayerBundleHelper;
import prefs.PreferenceStore;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Set by the constructor only: 0 for the adapter form, 1 for the activity form. The switch
     * sends any non-zero value to the activity branch.
     */
    public final int mode;
    public final int position;
    /**
     * Either the adapter or the activity, cast back in onClick according to mode.
     */
    public final Object owner;

    public TabClickListener(int i, ImgSelectActivity imgSelectActivity) {
        this.mode = 1;
        this.position = i;
        this.owner = imgSelectActivity;
    }

    public TabClickListener(CollageGuidePagerAdapter collageGuidePagerAdapter, int i) {
        this.mode = 0;
        this.owner = collageGuidePagerAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Using a mode on one class lets both tab kinds share a listener type; owner must match
        // the mode or the cast fails.
        switch (this.mode) {
            case 0:
                CollageGuidePagerAdapter collageGuidePagerAdapter = (CollageGuidePagerAdapter) this.owner;
                collageGuidePagerAdapter.getPageHost().invoke(this.position);
                return;
            default:
                // Defaults to true, so a missing preference counts as the first click.
                Boolean bool = PreferenceStore.getBoolean("collage_first_tab_click", true);
                int i = this.position;
                ImgSelectActivity imgSelectActivity = (ImgSelectActivity) this.owner;
                // Only position 1 is counted as the collage first-click. After the flag is written
                // as false, the event is never logged again.
                if (i == 1 && bool) {
                    PreferenceStore.putValue(Boolean.FALSE, "collage_first_tab_click");
                    AppSession.getContext();
                    AdHelper.logSimpleEvent(AppSession.getContext(), "collage_first", "action", "tab_click");
                    AppSession.getContext();
                }
                // Position 0 logs the edit-tab event. Every other position, not only 1, logs the
                // collage-tab event.
                PlayerBundleHelper.logAndSend("home_edit", "action", i == 0 ? "edit_tab_click" : "collage_tab_click");
                ((ActivityImgSelectBinding) imgSelectActivity.requireViewBinding()).vp.setCurrentItem(i);
                return;
        }
    }
}
