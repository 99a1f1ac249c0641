/*
 * Handles the welcome screen's start button: it logs a welcome_start_click event, opens the next
 * screen and closes the welcome activity. On Android 11 or later without storage access the next
 * screen is ApplyFileManagerActivity. Otherwise, including on every older release, it is
 * MainActivity.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity;
import android.content.Intent;
import android.view.View;

import analytics.EventLogger;
import app.stats.AppSession;
import app.util3.SdkChecks;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity;
import app.actions.StoragePermissionUtils;

public final class WelcomeStartClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeStartClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity;
        int i = WelcomeActivity.INITIAL_STATE;
        AppSession.getContext();
        EventLogger.logSimpleEvent(AppSession.getContext(), "welcome", "action", "welcome_start_click");
        WelcomeActivity welcomeActivity2 = this.activity;
        // Below Android 11 the storage check is skipped and MainActivity opens directly.
        if (SdkChecks.isAndroid11OrLater()) {
            if (!StoragePermissionUtils.hasStorageAccess()) {
                // The extras sent with the request are sources set to 1, where set to an empty
                // string and stay set to false.
                Intent intent = new Intent(welcomeActivity2, ApplyFileManagerActivity.class);
                intent.putExtra("sources", 1);
                intent.putExtra("where", "");
                intent.putExtra("stay", false);
                welcomeActivity2.startActivity(intent);
                welcomeActivity = welcomeActivity2;
            } else {
                welcomeActivity2.startActivity(new Intent(welcomeActivity2, (Class<?>) MainActivity.class));
                welcomeActivity = welcomeActivity2;
            }
        } else {
            welcomeActivity = welcomeActivity2;
            welcomeActivity2.startActivity(new Intent(welcomeActivity2, (Class<?>) MainActivity.class));
        }
        // Every branch reaches this call after starting the next activity, so the welcome screen
        // is removed from the back stack in each case.
        welcomeActivity.finish();
    }
}
