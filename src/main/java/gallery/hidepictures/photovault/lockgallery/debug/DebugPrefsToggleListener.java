/*
 * Writes one debug toggle to preferences, and the mode fixed at construction picks the target.
 * Modes 0 to 3 each store the checked state as a boolean under their own key, through the holder's
 * MMKV editor. Any other mode edits bit 0 of the integer "fbTestType", starting from the value the
 * fragment's prefs helper returns.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.widget.CompoundButton;

import app.settings.MmkvPreferences;
import app.settings.PrefsHolder;
import prefs.PrefsStore;

public final class DebugPrefsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object altRef;
    public final int mode;

    /**
     * obj must be a PrefsHolder for modes 0 to 3 and a FeatureDebugFragment for any other mode, or
     * the cast throws ClassCastException.
     */
    public DebugPrefsToggleListener(Object obj, int i) {
        this.mode = i;
        this.altRef = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                ((MmkvPreferences.MmkvEditor) ((PrefsHolder) this.altRef).prefs.edit()).putBoolean("debugRecentBack", z);
                return;
            case 1:
                ((MmkvPreferences.MmkvEditor) ((PrefsHolder) this.altRef).prefs.edit()).putBoolean("debugPrivateDetailBanner", z);
                return;
            case 2:
                ((MmkvPreferences.MmkvEditor) ((PrefsHolder) this.altRef).prefs.edit()).putBoolean("debugCleanBack", z);
                return;
            case 3:
                ((MmkvPreferences.MmkvEditor) ((PrefsHolder) this.altRef).prefs.edit()).putBoolean("debugShowPropSize", z);
                return;
            default:
                if (z) {
                    // Checking ORs in bit 0, so a stored 4 becomes 5 and a stored 5 stays 5.
                    PrefsStore.putInt(((FeatureDebugFragment) this.altRef).getPrefsHelper().getFbTestType() | 1, "fbTestType");
                    return;
                } else {
                    // Unchecking XORs bit 0, which flips it, so a stored 5 becomes 4.
                    PrefsStore.putInt(((FeatureDebugFragment) this.altRef).getPrefsHelper().getFbTestType() ^ 1, "fbTestType");
                    return;
                }
        }
    }
}
