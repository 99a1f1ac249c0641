/*
 * Handles three DebugActivity buttons, chosen by mode. Mode 0 reads the stored "debug_low_space"
 * flag with a default of false, writes the inverse back and shows the new value on a switch. Mode
 * 1 and any other value do nothing on click.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.dialogs.ShowHdAdDialog;
import app.deferred.MediaDatabase;

public final class DebugActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugActivity activity;

    public DebugActivityClickListener(DebugActivity debugActivity, int i) {
        this.mode = i;
        this.activity = debugActivity;
    }

    @Override
    public final void onClick(View view) {
        DebugActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int stability = DebugActivity.STABILITY;
                boolean enabled = !MediaDatabase.getInstance(activity).getPrefs().getBoolean("debug_low_space", false);
                MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("debug_low_space", enabled).apply();
                // The switch is set from the value just written, so a first press with no stored
                // key stores true and checks the switch.
                activity.getBinding().switchCompat8.setChecked(enabled);
                return;
            }
            case 1: {
                int stability = DebugActivity.STABILITY;
                // left out: the HD ad dialog with its ActivityCallbacks confirm action (README)
                return;
            }
            default: {
                int stability = DebugActivity.STABILITY;
                // left out: clearing the item container (README)
                return;
            }
        }
    }
}
