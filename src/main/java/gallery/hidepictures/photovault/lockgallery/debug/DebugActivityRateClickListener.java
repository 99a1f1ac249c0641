/*
 * Dispatches three DebugActivity buttons by type: 0 shows the DebugDialogLauncher dialog, 1 flips
 * feedback_star, and any other type flips debug_show_rate. Each toggle reads the current flag
 * (false when missing) from MediaDatabase preferences, stores its negation with apply(), and
 * copies that value into switchCompat2 or switchCompat4.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.deferred.MediaDatabase;
import app.dialogs.DebugDialogLauncher;

public final class DebugActivityRateClickListener implements View.OnClickListener {
    public final int type;
    public final DebugActivity activity;

    public DebugActivityRateClickListener(DebugActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DebugActivity activity = this.activity;
        switch (type) {
            case 0: {
                int zero = DebugActivity.ZERO;
                (new DebugDialogLauncher()).show(activity);
                return;
            }
            case 1: {
                int zero = DebugActivity.ZERO;
                boolean value = MediaDatabase.getInstance(activity).getPrefs().getBoolean("feedback_star", false);
                boolean newValue = !value;
                // apply() updates the in-memory preferences at once and writes to disk later, so a
                // quick second click reads the new value and flips it back.
                MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("feedback_star", newValue).apply();
                activity.getBinding().switchCompat2.setChecked(newValue);
                return;
            }
        }

        // Reached for any type other than 0 and 1.
        int zero = DebugActivity.ZERO;
        boolean showRate = MediaDatabase.getInstance(activity).getPrefs().getBoolean("debug_show_rate", false);
        boolean enabled = !showRate;
        MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("debug_show_rate", enabled).apply();
        activity.getBinding().switchCompat4.setChecked(enabled);
    }
}
