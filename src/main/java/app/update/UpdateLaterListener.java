/*
 * Handles the update dialog's later button by adding one to the stored update_later_count
 * preference and then closing the dialog.
 */
package app.update;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

import config.ConfigStore;

public final class UpdateLaterListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads the current count, defaulting to 0, and writes it plus one, so a stored 2 becomes
        // 3; apply() saves asynchronously.
        ConfigStore.getPreferences(activity).edit().putInt("update_later_count", ConfigStore.getPreferences(activity).getInt("update_later_count", 0) + 1).apply();
        dialogInterface.dismiss();
    }

    public final MainActivity activity;

    public UpdateLaterListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
