/*
 * Handles three debug switches. Indices 0 and 1 write booleans into a PrefsHolder's MMKV
 * preferences. Any other index records the state as a string flag through FileWriter.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.dispatch7.AppDatabases;
import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;

import storage.FileWriter;

public final class DebugMiscToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    /**
     * Typed as Object because the required class depends on caseIndex: PrefsHolder for 0 and 1,
     * DebugActivity otherwise. A mismatch throws ClassCastException.
     */
    public final Object owner;

    public DebugMiscToggleListener(Object obj, int i) {
        this.caseIndex = i;
        this.owner = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 writes debugPublicDetailBanner and 1 writes debugVideo. Every other index goes to the
        // string flag.
        switch (caseIndex) {
            case 0:
                PrefsHolder prefsHolder = (PrefsHolder) owner;
                ((MmkvPreferences.MmkvEditor) prefsHolder.prefs.edit()).putBoolean("debugPublicDetailBanner", z);
                return;
            case 1:
                PrefsHolder prefsHolder2 = (PrefsHolder) owner;
                ((MmkvPreferences.MmkvEditor) prefsHolder2.prefs.edit()).putBoolean("debugVideo", z);
                return;
            default:
                int i = DebugActivity.DEFAULT_INDEX;
                // Checking the switch stores "1" under debug_full_ad_ab; unchecking stores "0".
                AppDatabases.getPreferences((DebugActivity) owner);
                FileWriter.saveValue(z ? "1" : "0", "debug_full_ad_ab");
                return;
        }
    }
}
