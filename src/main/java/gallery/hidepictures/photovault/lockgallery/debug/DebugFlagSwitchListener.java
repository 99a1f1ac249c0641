/*
 * Saves debug switch states. Modes 0 to 3 each write the checked state under their own boolean key
 * in a DebugPrefs store. Any other mode treats the target as a DebugActivity and, only when the
 * switch turns on, sets the media database's debug full-ad value to "0".
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.deferred.MediaDatabase;
import app.events.DebugPrefs;
import prefs.PrefsUtils;

public final class DebugFlagSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Holds a DebugPrefs for modes 0 to 3 and a DebugActivity otherwise. A target that does not
     * match its mode fails with ClassCastException on the first change.
     */
    public final Object target;

    public DebugFlagSwitchListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        boolean z2 = z;
        Object obj = this.target;
        switch (i) {
            case 0:
                PrefsUtils.putBoolean(((DebugPrefs) obj).prefs, "debugClean", z2);
                return;
            case 1:
                PrefsUtils.putBoolean(((DebugPrefs) obj).prefs, "debugPrivateDetailBanner", z2);
                return;
            case 2:
                PrefsUtils.putBoolean(((DebugPrefs) obj).prefs, "debugDetail", z2);
                return;
            case 3:
                PrefsUtils.putBoolean(((DebugPrefs) obj).prefs, "debugShowPropModified", z2);
                return;
            default:
                int i2 = DebugActivity.ZERO;
                // Switching off does nothing here, so the database value stays as it was last set.
                if (z2) {
                    MediaDatabase.getInstance(((DebugActivity) obj)).setDebugFullAdAb("0");
                    return;
                }
                return;
        }
    }
}
