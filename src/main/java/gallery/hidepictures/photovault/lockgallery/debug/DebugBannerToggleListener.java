/*
 * Writes a debug switch's checked state as a boolean into the owner's MMKV-backed preferences,
 * under a key chosen by the index given at construction.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugBannerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final PrefsHolder owner;

    public DebugBannerToggleListener(PrefsHolder prefsHolder, int i) {
        this.caseIndex = i;
        this.owner = prefsHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Index 0 writes debugMainBanner. Every other value, negatives included, falls to the
        // default and writes debugPrivate.
        switch (caseIndex) {
            case 0:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugMainBanner", z);
                return;
            default:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugPrivate", z);
                return;
        }
    }
}
