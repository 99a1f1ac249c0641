/*
 * Writes a switch's checked state to a preference: mode 0 uses the "close_s3_preload" key and
 * every other mode uses "show_clean_organize_new".
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import prefs.PreferenceStore;

public final class PrefSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public PrefSwitchListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            // Each change is written at once, so the stored value follows the switch on both check
            // and uncheck.
            case 0:
                PreferenceStore.put(z, "close_s3_preload");
                return;
            default:
                PreferenceStore.put(z, "show_clean_organize_new");
                return;
        }
    }
}
