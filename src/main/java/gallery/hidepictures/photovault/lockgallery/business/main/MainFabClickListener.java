/*
 * Click listener that opens the main activity's video screen on every tap; the clicked view is
 * ignored.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import android.view.View;

public final class MainFabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = MainActivity.REQUEST_CODE;
        this.activity.openVideo();
    }
}
