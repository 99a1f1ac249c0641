/*
 * Copies a debug switch's checked state into the owner's MMKV-backed preferences as a boolean. One
 * class serves five switches, and the index each instance gets decides the key.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugEditToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed per instance, and the only thing that tells the five switches apart.
     */
    public final int caseIndex;
    public final PrefsHolder owner;

    public DebugEditToggleListener(PrefsHolder prefsHolder, int i) {
        this.caseIndex = i;
        this.owner = prefsHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 writes debugEditSave, 1 writes debugDetail, 2 writes debugDetailExit and 3 writes
        // debugEditExit. Any other index writes debugShowMoreProp.
        switch (caseIndex) {
            case 0:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugEditSave", z);
                return;
            case 1:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugDetail", z);
                return;
            case 2:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugDetailExit", z);
                return;
            case 3:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugEditExit", z);
                return;
            default:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugShowMoreProp", z);
                return;
        }
    }
}
