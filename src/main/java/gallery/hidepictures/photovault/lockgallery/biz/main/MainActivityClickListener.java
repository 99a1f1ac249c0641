/*
 * Sends any click on the view it is attached to to the activity's primary click handler; the
 * clicked view itself is not used.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = MainActivity.stableFlag;
        this.activity.onPrimaryClick();
    }
}
