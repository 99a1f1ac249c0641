/*
 * Click listener that passes a click to the result activity's onBackPressed, so it takes the same
 * path as the system back action.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.view.View;

public final class DCResultBackClickListener implements View.OnClickListener {
    public final DCResultActivity activity;

    public DCResultBackClickListener(DCResultActivity dCResultActivity) {
        this.activity = dCResultActivity;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = DCResultActivity.REQUEST_CODE;
        this.activity.onBackPressed();
    }
}
