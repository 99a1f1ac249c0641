/*
 * Writes a debug switch's checked state as a boolean into the owner's MMKV-backed preferences. The
 * index given at construction selects between two keys.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugPrivateListToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final PrefsHolder owner;

    public DebugPrivateListToggleListener(PrefsHolder prefsHolder, int i) {
        this.caseIndex = i;
        this.owner = prefsHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Index 0 writes debugPrivateListBanner. Every other value, negatives included, writes
        // debugGuideShow.
        switch (caseIndex) {
            case 0:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugPrivateListBanner", z);
                return;
            default:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugGuideShow", z);
                return;
        }
    }
}
