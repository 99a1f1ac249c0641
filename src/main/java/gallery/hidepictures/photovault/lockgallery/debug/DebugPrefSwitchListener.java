/*
 * Writes the checked state of one debug switch into DebugPrefs, with the mode choosing the key.
 * Mode 0 writes debugRecentBack, 1 writes debugPrivateListBanner, 2 writes debugList, and any
 * other value writes debugEditExit.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.events.DebugPrefs;
import prefs.PrefsUtils;

public final class DebugPrefSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Holds the preferences that every key is written into.
     */
    public final DebugPrefs owner;

    public DebugPrefSwitchListener(DebugPrefs debugPrefs, int i) {
        this.mode = i;
        this.owner = debugPrefs;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        boolean z2 = z;
        DebugPrefs debugPrefs = this.owner;
        switch (i) {
            case 0:
                PrefsUtils.putBoolean(debugPrefs.prefs, "debugRecentBack", z2);
                return;
            case 1:
                PrefsUtils.putBoolean(debugPrefs.prefs, "debugPrivateListBanner", z2);
                return;
            case 2:
                PrefsUtils.putBoolean(debugPrefs.prefs, "debugList", z2);
                return;
            default:
                // Any unmatched mode, including a negative one, ends up here and writes
                // debugEditExit.
                PrefsUtils.putBoolean(debugPrefs.prefs, "debugEditExit", z2);
                return;
        }
    }
}
