/*
 * Click handler that closes a WallpaperSetActivity; when that screen was opened from a URI it
 * first starts MainActivity with the application context, and otherwise it only finishes.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final WallpaperSetActivity activity;

    public ExitClickListener(WallpaperSetActivity wallpaperSetActivity) {
        this.activity = wallpaperSetActivity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperSetActivity wallpaperSetActivity = activity;
        if (wallpaperSetActivity.fromUri) {
            wallpaperSetActivity.startActivity(new Intent(wallpaperSetActivity.getApplicationContext(), MainActivity.class));
        }
        wallpaperSetActivity.finish();
    }

}
