/*
 * Mode picks what a checked-state change does. Modes 0, 1 and 2 set App.debugCacheLimit to
 * "10000", "4000" and "1000" when their button turns checked. Any other mode stores the checked
 * state under the fake restore storage-full preference key.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import prefs.PreferenceStore;

public final class DebugFlagToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public DebugFlagToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0: {
                int stability = DebugActivity.STABILITY;
                // Only a check writes the limit; unchecking keeps whatever value was last set, by
                // this toggle or any other.
                if (z) {
                    App.debugCacheLimit = "10000";
                }
                return;
            }
            case 1: {
                int stability = DebugActivity.STABILITY;
                if (z) {
                    App.debugCacheLimit = "4000";
                }
                return;
            }
            case 2: {
                int stability = DebugActivity.STABILITY;
                if (z) {
                    App.debugCacheLimit = "1000";
                }
                return;
            }
            default:
                PreferenceStore.put(z, "debug_fake_restore_storage_full_enabled");
                return;
        }
    }
}
