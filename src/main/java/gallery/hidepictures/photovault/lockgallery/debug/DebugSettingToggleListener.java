/*
 * Writes one debug switch's state to preferences, with the key fixed by kind at construction, so
 * one class can serve several switches.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;
import app.deferred.MediaDatabase;

/**
 * Cases 0–4 write boolean debug keys through a app.events.DebugPrefs; any other kind expects a
 * DebugActivity and sets debug option 2 only when checked.
 */
public final class DebugSettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast in run to app.events.DebugPrefs, whose prefs field is handed to the
     * app.codec.DebugPrefs helper; the two classes share a simple name, so the owner type is
     * written fully qualified.
     */
    public final Object owner;
    public final int kind;

    public DebugSettingToggleListener(Object obj, int i2) {
        this.kind = i2;
        this.owner = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.owner;
        // Cases 0–4 pass z as is, so each key follows the switch in both directions.
        switch (this.kind) {
            case 0:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugMainBanner", z);
                return;
            case 1:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugMove", z);
                return;
            case 2:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugRename", z);
                return;
            case 3:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugVideoBack", z);
                return;
            case 4:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugBlurAiTimeout", z);
                return;
            default:
                // Unchecking writes nothing, so the type set earlier stays until another value is
                // set.
                if (z) {
                    MediaDatabase.getInstance((DebugActivity) obj).setDebugAbtestType(2);
                    return;
                }
                return;
        }
    }


}
