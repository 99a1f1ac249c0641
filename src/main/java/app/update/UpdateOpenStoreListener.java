/*
 * Handles the update button. It stores the offered version under update_version, opens storeUrl,
 * and then resets update_later_count to 0, so postponements are counted again from zero.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

import config.ConfigStore;

public final class UpdateOpenStoreListener implements DialogInterface.OnClickListener {
    public final int updateVersion;
    public final String storeUrl;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = activity;
        ConfigStore.getPreferences(context).edit().putInt("update_version", updateVersion).apply();
        String url = storeUrl;
        // Prefer the Play Store app, fall back to any app that can open the link
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limiting the intent to com.android.vending makes startActivity throw when that
            // package is missing, which sends control to the plain intent in the catch.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This second start has no handler, so if no app can open the URL its exception leaves
            // onClick.
            context.startActivity(intent);
        }
        // Reached only when one of the two starts returns normally.
        ConfigStore.getPreferences(context).edit().putInt("update_later_count", 0).apply();
    }

    public final MainActivity activity;

    public UpdateOpenStoreListener(MainActivity activity, int updateVersion, String storeUrl) {
        super();
        this.activity = activity;
        this.updateVersion = updateVersion;
        this.storeUrl = storeUrl;
    }
}
