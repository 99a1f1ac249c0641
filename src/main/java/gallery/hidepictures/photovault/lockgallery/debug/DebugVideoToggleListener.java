/*
 * Writes a debug switch's checked state as a boolean into the owner's MMKV-backed preferences. The
 * index given at construction picks one of four keys.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugVideoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    /**
     * Only its prefs field is read, and each write goes through edit() as an MmkvEditor.
     */
    public final PrefsHolder owner;

    public DebugVideoToggleListener(PrefsHolder prefsHolder, int i) {
        this.caseIndex = i;
        this.owner = prefsHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 writes debugVideoBanner, 1 debugRecent and 2 debugBlurAiTimeout. Any other index
        // writes debugInsRate.
        switch (caseIndex) {
            case 0:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugVideoBanner", z);
                return;
            case 1:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugRecent", z);
                return;
            case 2:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugBlurAiTimeout", z);
                return;
            default:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugInsRate", z);
                return;
        }
    }
}
