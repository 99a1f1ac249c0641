/*
 * Click listener for the deep-clean result screen, chosen by the int given at construction: type 0
 * reports a close event and finishes the activity, and any other type goes through the activity's
 * back handling.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.view.View;

import app.callbacks.SwitchingCallback;

public final class DCResultClickListener implements View.OnClickListener {
    public final DCResultActivity activity;
    public final int type;

    public DCResultClickListener(DCResultActivity dCResultActivity, int i) {
        type = i;
        activity = dCResultActivity;
    }

    @Override
    public final void onClick(View view) {
        DCResultActivity dCResultActivity = activity;
        switch (this.type) {
            case 0:
                int i = DCResultActivity.DEFAULT_VALUE;
                // Reported before finish() so the close event is recorded while the activity is
                // still live.
                SwitchingCallback.reportError("deep_clean", "action", "deep_clean_close");
                dCResultActivity.finish();
                return;
            default:
                int i2 = DCResultActivity.DEFAULT_VALUE;
                // Using onBackPressed instead of finish lets any back handling the activity
                // defines run first.
                dCResultActivity.onBackPressed();
                return;
        }
    }
}
