/*
 * Handles a tap on a tab of the image-select screen: it logs analytics, then switches the pager vp
 * to this tab's position. Position 1 also fires a one-time collage_first event guarded by a stored
 * flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import android.view.View;

import app.callbacks.SwitchingCallback;
import app.holder.AppHolder;
import app.util3.AppHelpers;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImgSelectBinding;
import storage.FileWriter;

public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final ImgSelectActivity activity;

    public TabClickListener(int position, ImgSelectActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Boolean firstClick = FileWriter.get("collage_first_tab_click", true);
        int position = this.position;
        if (position == 1 && firstClick.booleanValue()) {
            // The flag is stored as false before logging, so later taps on tab 1 skip this block.
            FileWriter.put(Boolean.FALSE, "collage_first_tab_click");
            AppHolder.getApp();
            AppHelpers.logAnalyticsParam(AppHolder.getApp(), "collage_first", "action", "tab_click");
            AppHolder.getApp();
        }
        // Any position other than 0 is reported as collage_tab_click.
        SwitchingCallback.reportError("home_edit", "action", position == 0 ? "edit_tab_click" : "collage_tab_click");
        ((ActivityImgSelectBinding) this.activity.getActivityBinding()).vp.setCurrentItem(position);
    }
}
