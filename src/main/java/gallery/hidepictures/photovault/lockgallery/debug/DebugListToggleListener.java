/*
 * Writes a debug switch's checked state as a boolean into the owner's MMKV-backed preferences. The
 * index given at construction picks one of four keys.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugListToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once per instance, so each switch needs its own listener built with its own index.
     */
    public final int caseIndex;
    public final PrefsHolder owner;

    public DebugListToggleListener(PrefsHolder prefsHolder, int i) {
        this.caseIndex = i;
        this.owner = prefsHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 writes debugPublicListBanner, 1 writes debugList and 2 writes debugSaveError. Every
        // other index, negatives included, writes debugOpen.
        switch (caseIndex) {
            case 0:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugPublicListBanner", z);
                return;
            case 1:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugList", z);
                return;
            case 2:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugSaveError", z);
                return;
            default:
                int i = NewDebugActivity.DEFAULT_VALUE;
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugOpen", z);
                return;
        }
    }
}
