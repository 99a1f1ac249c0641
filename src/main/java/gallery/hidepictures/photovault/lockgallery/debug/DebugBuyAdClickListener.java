/*
 * Dispatches DebugActivity clicks by a fixed action code. Code 0 flips the "debug_buy_ad"
 * preference, shows it on a switch and records the current time under "start_by_ad_time". Code 1
 * opens PrivateMigrateProgressActivity. Any other code flips "feedback_star" and mirrors it on
 * another switch.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;
import storage.FileWriter;

public final class DebugBuyAdClickListener implements View.OnClickListener {
    public final int action;
    public final DebugActivity activity;

    public DebugBuyAdClickListener(DebugActivity debugActivity, int i) {
        this.action = i;
        this.activity = debugActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugActivity debugActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // Negates the stored flag, which reads as false when missing. The time stamp
                // written below is stored on every click, whether the flag has just turned on or
                // off.
                boolean z = !AppDatabases.getPreferences(debugActivity).getBoolean("debug_buy_ad", false);
                AppDatabases.getPreferences(debugActivity);
                PinnedFolders.putBoolean("debug_buy_ad", z);
                debugActivity.getBinding().switchCompat3.setChecked(z);
                AppDatabases.getPreferences(debugActivity);
                FileWriter.put(System.currentTimeMillis(), "start_by_ad_time");
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                debugActivity.startActivity(new Intent(debugActivity, PrivateMigrateProgressActivity.class));
                return;
            default:
                int i3 = DebugActivity.DEFAULT_INDEX;
                // Same read, negate, write and mirror order as code 0, but without writing a time
                // stamp.
                boolean z3 = !AppDatabases.getPreferences(debugActivity).getBoolean("feedback_star", false);
                AppDatabases.getPreferences(debugActivity);
                PinnedFolders.putBoolean("feedback_star", z3);
                debugActivity.getBinding().switchCompat2.setChecked(z3);
                return;
        }
    }
}
