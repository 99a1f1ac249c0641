/*
 * Click listener that returns a selection to the calling screen. It caches the activity's selected
 * paths under a fixed key, puts the current path and a flag in a result intent, sets the result to
 * OK and finishes.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

public final class ResultOkClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ResultOkClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = ViewPagerActivity.DEFAULT_INDEX;
        // The selected paths go through ObjectCache rather than the intent, so the receiver has to
        // read them under the same key.
        ObjectCache.getInstance().put(this.activity.selectedPaths, "select_detail_back");
        Intent intent = new Intent();
        intent.putExtra("path", this.activity.currentPath);
        intent.putExtra("is_third_ok_click", true);
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
