/*
 * Handles the welcome screen's start button: it logs a welcome_start_click analytics event, then
 * opens the next screen and finishes the welcome activity. On Android R or later without all-files
 * access, the next screen is ApplyFileManagerActivity; otherwise it is MainActivity.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import app.helpers.VersionUtils;
import app.holder.AppHolder;
import app.util3.AppHelpers;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity;

public final class WelcomeStartClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeStartClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = WelcomeActivity.INITIAL_FLAG;
        AppHolder.getApp();
        AppHelpers.logAnalyticsParam(AppHolder.getApp(), "welcome", "action", "welcome_start_click");

        boolean isAndroidR = VersionUtils.isAndroidR();
        WelcomeActivity activity = this.activity;
        if (isAndroidR && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(activity, ApplyFileManagerActivity.class);
            intent.putExtra("sources", 1);
            intent.putExtra("where", "");
            intent.putExtra("stay", false);
            activity.startActivity(intent);
            // Both paths finish the welcome activity right after starting the next one, so
            // pressing back does not return to it.
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
