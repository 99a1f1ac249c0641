/*
 * Click listener that passes clicks to the scan activity's onBackPressed, so a tap goes through
 * the same exit handling as the system back action.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.view.View;

public final class DCScanBackClickListener implements View.OnClickListener {
    public final DCScanActivity activity;

    public DCScanBackClickListener(DCScanActivity dCScanActivity) {
        this.activity = dCScanActivity;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = DCScanActivity.REQUEST_CODE_NONE;
        this.activity.onBackPressed();
    }
}
