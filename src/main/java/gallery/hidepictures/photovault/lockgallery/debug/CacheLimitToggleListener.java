/*
 * Mode picks what a checked-state change does. Modes 0 and 1 set the shared App.debugCacheLimit
 * string to "2000" or "6000" when the button turns checked. Any other mode stores the checked
 * state under a preference key.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;
import prefs.PreferenceStore;

public final class CacheLimitToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public CacheLimitToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0: {
                int stability = DebugActivity.STABILITY;
                // Unchecking writes nothing, so the limit set by the last button that was checked
                // stays in force.
                if (z) {
                    App.debugCacheLimit = "2000";
                }
                return;
            }
            case 1: {
                int stability = DebugActivity.STABILITY;
                if (z) {
                    App.debugCacheLimit = "6000";
                }
                return;
            }
            default:
                PreferenceStore.put(z, "debug_organize_empty");
                return;
        }
    }
}
