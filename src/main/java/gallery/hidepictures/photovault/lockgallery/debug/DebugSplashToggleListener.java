/*
 * Writes a debug switch's checked state as a boolean into the owner's MMKV-backed preferences. Six
 * keys are covered, and the index given at construction picks one.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

public final class DebugSplashToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    /**
     * Only its prefs field is used, through edit() cast to MmkvPreferences.MmkvEditor.
     */
    public final PrefsHolder owner;

    public DebugSplashToggleListener(PrefsHolder prefsHolder, int i) {
        this.caseIndex = i;
        this.owner = prefsHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 writes debugNewSplash, 1 debugMove, 2 debugClean, 3 debugListBack and 4 debugGpRate.
        // Any other index writes debugShowPropPath.
        switch (caseIndex) {
            case 0:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugNewSplash", z);
                return;
            case 1:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugMove", z);
                return;
            case 2:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugClean", z);
                return;
            case 3:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugListBack", z);
                return;
            case 4:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugGpRate", z);
                return;
            default:
                ((MmkvPreferences.MmkvEditor) this.owner.prefs.edit()).putBoolean("debugShowPropPath", z);
                return;
        }
    }
}
