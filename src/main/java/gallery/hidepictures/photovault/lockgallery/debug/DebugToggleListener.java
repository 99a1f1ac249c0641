/*
 * Stores a debug switch's state under a preference key chosen by kind, or, for the default kind,
 * sets debug option 1 on MediaDatabase through the DebugActivity context.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import app.codec.DebugPrefs;
import app.deferred.MediaDatabase;

/**
 * Cases 0–2 need a app.events.DebugPrefs owner; the default case needs a DebugActivity owner, and
 * only a checked switch sets debug option 1.
 */
public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public DebugToggleListener(Object obj, int i2) {
        this.kind = i2;
        this.owner = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.owner;
        // Each boolean case passes z unchanged, so the key follows both checked and unchecked
        // states.
        switch (this.kind) {
            case 0:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugNewSplash", z);
                return;
            case 1:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugSettingBack", z);
                return;
            case 2:
                DebugPrefs.putBooleanPref(((app.events.DebugPrefs) obj).prefs, "debugShowPropPath", z);
                return;
            default:
                if (z) {
                    // MediaDatabase.getInstance takes the activity as its context; an unchecked
                    // switch leaves the stored type as it was.
                    MediaDatabase.getInstance((DebugActivity) obj).setDebugAbtestType(1);
                    return;
                }
                return;
        }
    }
}
