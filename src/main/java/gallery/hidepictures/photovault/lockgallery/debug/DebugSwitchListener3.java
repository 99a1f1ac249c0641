/*
 * Reacts to four debug switches, chosen by mode. Mode 0 sets App.defaultDelay to "5000" when
 * turned on. Modes 1 and 2 store the checked state under their own PreferenceStore keys. Other
 * modes update the log release setting and save the switch state.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.dispatch3.AppUtils;
import gallery.hidepictures.photovault.lockgallery.App;
import prefs.PreferenceStore;

public final class DebugSwitchListener3 implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public DebugSwitchListener3(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        boolean z2 = z;
        switch (i) {
            case 0:
                int i2 = DebugActivity.ZERO;
                // Turning the switch off leaves the delay as it was.
                if (z2) {
                    App.defaultDelay = "5000";
                    return;
                }
                return;
            case 1:
                PreferenceStore.put(z2, "story_notify_test_switcher");
                return;
            case 2:
                PreferenceStore.put(z2, "debug_organize_recycle_99");
                return;
            default:
                // The logging helper is updated before the flag is saved.
                logging.DebugLogHelper.setPrefsReleaseMode(z2);
                PreferenceStore.put(z2, "debug_log_switch_enabled");
                return;
        }
    }
}
